/*
 * Receives the RTM login result and reposts it to the UI thread of the Activity it was given. On
 * success it runs LoginSuccessTask, which calls the caller's listener. On failure it runs
 * LoginFailureTask with the error info.
 */
package app.rtm.session;

import android.app.Activity;
import android.content.Context;

import com.jalvovex.florasaini.app.callback.VoidCallback;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class LoginCallback implements ResultCallback<Void> {
    /**
     * Must be an Activity; both result methods cast it, and the cast throws ClassCastException
     * otherwise.
     */
    public final Context context;
    /**
     * May be null; LoginSuccessTask checks for that before calling it.
     */
    public final VoidCallback listener;

    public LoginCallback(Context context, VoidCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void responseInfo) {
        HomeNavigator.getTag();
        ((Activity) context).runOnUiThread(new LoginSuccessTask(this));
    }

    @Override
    public void onFailure(ErrorInfo info) {
        HomeNavigator.getTag();
        String failureMessage = "login failed: " + info.getErrorCode();
        ((Activity) context).runOnUiThread(new LoginFailureTask(this, info));
    }
}
