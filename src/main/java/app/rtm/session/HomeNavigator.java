/*
 * Static helpers that log the shared LiveRoomActivity.rtmClient in or out. The outcome is wrapped
 * in LoginCallback or LogoutCallback, so it reaches the UI thread of the given context. That
 * context must be an Activity.
 */
package app.rtm.session;

import android.content.Context;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import com.jalvovex.florasaini.app.callback.VoidCallback;

public abstract class HomeNavigator {
    public static final String TAG = "h";

    public static String getTag() {
        return TAG;
    }

    public static void logout(Context context) {
        LiveRoomActivity.rtmClient.logout(new LogoutCallback(context));
    }

    /**
     * Passes token before user_id to the client's login.
     */
    public static void login(Context context, String user_id, String token,
                             VoidCallback listener) {
        LiveRoomActivity.rtmClient.login(token, user_id, new LoginCallback(context, listener));
    }

}
