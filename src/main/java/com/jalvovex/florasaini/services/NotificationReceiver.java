/*
 * Posts a local notification that opens SplashActivity, unless the "last_visit_time" preference
 * flag is set. When the flag is set, the receiver only clears it, so the flag suppresses exactly
 * one broadcast and the next one posts normally.
 */
package com.jalvovex.florasaini.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.jalvovex.florasaini.activity.SplashActivity;
import com.fans.shivangiverma.R;

import androidx.core.app.NotificationManagerCompat;

import app.common.PrefsManager;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Defaults to false when the key is absent, so without the flag the notification is
        // posted.
        boolean is_last_visit_time = PrefsManager.getInstance().getPreferences().getBoolean("last_visit_time", false);

        if (is_last_visit_time) {
            PrefsManager.getInstance().getPreferences().edit().putBoolean("last_visit_time", false).apply();
        } else {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle("Nova Star");
            builder.setContentText("");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }


            // Request code 2 with FLAG_UPDATE_CURRENT reuses one PendingIntent, updating its
            // extras each time it is posted.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 2, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setSound(alarmSound);
            // Vibration pattern: wait 1000 ms, then vibrate for 1000 ms.
            builder.setVibrate(new long[]{1000, 1000});
            builder.setContentIntent(contentIntent);

            Notification builderNotification = builder.build();
            NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
            // The fixed id 3 makes each post replace the previous notification from this receiver
            // rather than stacking.
            mNotificationManager.notify(3, builderNotification);
        }
    }
}
