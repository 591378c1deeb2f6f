/*
 * Runs on the UI thread after a successful login and calls onDone on the listener held by its
 * LoginCallback. Nothing is called when that listener is null.
 */
package app.rtm.session;

import com.jalvovex.florasaini.app.callback.VoidCallback;

public class LoginSuccessTask implements Runnable {
    public final LoginCallback callback;

    public LoginSuccessTask(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        VoidCallback listener = callback.listener;
        if (listener != null) {
            listener.onDone();
        }
    }
}
