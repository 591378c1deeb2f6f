/*
 * Runnable that LoginCallback posts to the UI thread when RTM login fails.
 */
package app.rtm.session;

import io.agora.rtm.ErrorInfo;

public class LoginFailureTask implements Runnable {

    public LoginFailureTask(LoginCallback callback, ErrorInfo info) {
    }

    @Override
    public void run() {
    }
}
