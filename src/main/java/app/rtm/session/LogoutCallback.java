/*
 * Result callback that HomeNavigator passes to the RTM client's logout. On either success or
 * failure it posts a Runnable to the UI thread of the Activity it holds.
 */
package app.rtm.session;

import android.app.Activity;
import android.content.Context;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class LogoutCallback implements ResultCallback<Void> {
    /**
     * Must be an Activity, because both onSuccess and onFailure cast it before calling
     * runOnUiThread.
     */
    public final Context context;

    public LogoutCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void responseInfo) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
}
