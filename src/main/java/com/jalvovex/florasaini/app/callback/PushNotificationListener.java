/*
 * Customizes MoEngage push handling in two places. For display, the library decides first whether
 * a notification is needed, and the app then drops it if the user has turned notifications off in
 * shared preferences. For taps, users with stored session details and a deeplink extra are sent to
 * HomeScreen with the deeplink and content_id passed on, while users without stored details are
 * sent to the login screen.
 */
package com.jalvovex.florasaini.app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jalvovex.florasaini.activity.HomeScreen;
import app.common.UserSession;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.moengage.pushbase.push.PushMessageListener;

import com.fans.shivangiverma.R;

public class PushNotificationListener extends PushMessageListener {
    @Override
    public boolean isNotificationRequired(Context context, Bundle payload) {
        boolean status = super.isNotificationRequired(context, payload);
        // The preference is only checked when the library already wants to show the notification,
        // so it can suppress a notification but never force one.
        if (status) {
            // Preferences are stored under the app_name string. "notification_preference" defaults
            // to true, so users who never changed the setting still get notifications.
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            return pref.getBoolean("notification_preference", true);
        }
        return status;
    }

    @Override
    public void onHandleRedirection(Activity activity, Bundle bundle) {
        // The library's own redirection runs first; the app's navigation below is added on top of
        // it.
        super.onHandleRedirection(activity, bundle);

        Intent intent;
        if (UserSession.getInstance().hasUserDetails()) {
            // A signed-in user who taps a notification without a deeplink extra is not navigated
            // anywhere by this method.
            if (bundle.get("deeplink") != null) {
                String deeplink = bundle.getString("deeplink");
                String content_id = bundle.getString("content_id");
                if (deeplink.equalsIgnoreCase("live")) {
                    intent = new Intent(activity, HomeScreen.class);
                } else {
                    intent = new Intent(activity, HomeScreen.class);
                }
                intent.putExtra("deeplink", deeplink);
                intent.putExtra("content_id", content_id);
                activity.startActivity(intent);
            }

        } else {
            // Users without stored details always go to login, whatever the payload contains.
            intent = new Intent(activity, LoginActivityV2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onNotificationReceived(Context context, Bundle bundle) {
        super.onNotificationReceived(context, bundle);
        String bundle_data = "onHandleRedirection -> " + bundle.toString();
    }
}
