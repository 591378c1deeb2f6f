/*
 * Keeps a draggable floating image on screen while the service runs, with FloatingViewManager
 * handling the window overlay. onStartCommand builds the overlay only when no controller exists,
 * so repeated starts reuse the one already shown. Tapping the image opens ActivityGoLiveAgora.
 * Dismissing the view makes the library call onFinishFloatingView, which stops the service, and
 * onDestroy then detaches the overlay through releaseChatHead. On API 26 and above the service
 * also moves itself to the foreground with an ongoing notification.
 */
package com.jalvovex.florasaini.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.fans.shivangiverma.R;

import androidx.core.app.NotificationCompat;

import app.ui.Analytics;

import jp.co.recruit_mp.android.floatingview.FloatingViewListener;
import jp.co.recruit_mp.android.floatingview.FloatingViewManager;

public class ChatHeadService extends Service implements FloatingViewListener {
    /**
     * Non-null exactly while the overlay is attached: set in onStartCommand and cleared by
     * releaseChatHead, so it also serves as the "already showing" check.
     */
    public FloatingViewManager chatHeadController;

    public ChatHeadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not offered, so callers get null.
        return null;
    }

    @Override
    public void onTouchFinished(boolean saveX, int saveXPosition, int saveYPosition) {

    }

    @Override
    public void onFinishFloatingView() {
        // Stopping here leads to onDestroy, which removes the overlay views.
        stopSelf();
    }

    /**
     * Builds the ongoing notification passed to startForeground and also posts it directly with id
     * 1. On API 26+ the channel must exist before a notification on it can show, so it is
     * registered before notify is called.
     */
    public final Notification buildForegroundNotification(Context context) {
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";

        NotificationCompat.Builder b = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

        b.setWhen(System.currentTimeMillis());
        b.setSmallIcon(R.mipmap.ic_launcher);
        b.setContentTitle("I am Live On my App");
        b.setContentText("Stay Tuned");
        b.setOngoing(true);
        b.setPriority(-2);
        b.setCategory("service");
        Notification notification = b.build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    "channel_name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(chan);
        }
        manager.notify(1, notification);

        return notification;
    }

    public void releaseChatHead() {
        if (chatHeadController != null) {
            chatHeadController.removeAllViewToWindow();
            // Clearing the reference lets a later onStartCommand build a fresh overlay instead of
            // returning early.
            chatHeadController = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseChatHead();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Guards against a second start adding another overlay; the existing one is kept.
        if (chatHeadController != null) {
            return START_STICKY;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // These screen metrics feed the margin and starting position set below.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Step 2: initialize and create view.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ImageView contentView = (ImageView) layoutInflater.inflate(R.layout.widget_chathead, null, false);
        // Captured so the anonymous listener can pass the service as the Intent's context.
        final ChatHeadService service = this;
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.sendUiClicked("Live_ChatHead");
                Intent i = new Intent(service, ActivityGoLiveAgora.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is needed to start an activity from a non-activity context such as a
                // service.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        chatHeadController = new FloatingViewManager(this, this);
        chatHeadController.setFixedTrashIconImage(R.drawable.ic_trash_fixed);
        chatHeadController.setActionTrashIconImage(R.drawable.ic_trash_action);

        // Step 3: optional customize view.
        FloatingViewManager.Options c = new FloatingViewManager.Options();
        chatHeadController.setDisplayMode(1);

        // overMargin is 16 dp converted to pixels; for example, a density of 2.0 gives 32 px.
        c.overMargin = (int) (16 * displayMetrics.density);
        // Starts the view halfway down the screen: a 1920 px tall display gives a Y of 960.
        c.floatingViewY = displayMetrics.heightPixels / 2;

        // Step 4: Add to window
        chatHeadController.addViewToWindow(contentView, c);

        if (Build.VERSION.SDK_INT >= 26) {
            // Foreground status keeps the service running on API 26+, where background services
            // are limited.
            startForeground(9083150, buildForegroundNotification(this));
        }

        // START_REDELIVER_INTENT asks the system to restart the service and resend the last intent
        // if it is killed, while the early return above reports START_STICKY.
        return Service.START_REDELIVER_INTENT;
    }
}
