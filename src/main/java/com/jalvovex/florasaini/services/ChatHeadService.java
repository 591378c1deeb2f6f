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

import d.h.e.f0;

import app.ui.EventTracker;

import m.a.a.a.a.j_2;
import m.a.a.a.a.k_2;

public class ChatHeadService extends Service implements j_2 {
    public k_2 chatHeadController;

    public ChatHeadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void a(boolean saveX, int saveXPosition, int saveYPosition) {

    }

    @Override
    public void b() {
        stopSelf();
    }

    public final Notification buildForegroundNotification(Context context) {
        String NOTIFICATION_CHANNEL_ID = "my_channel_01";

        f0.c_2 b = new f0.c_2(context, NOTIFICATION_CHANNEL_ID);

        b.E(System.currentTimeMillis());
        b.x(R.mipmap.ic_launcher);
        b.m("I am Live On my App");
        b.l("Stay Tuned");
        b.u(true);
        b.v(-2);
        b.h("service");
        Notification notification = b.c();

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
            chatHeadController.g();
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
        if (chatHeadController != null) {
            return START_STICKY;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Step 2: initialize and create view.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ImageView contentView = (ImageView) layoutInflater.inflate(R.layout.widget_chathead, null, false);
        final ChatHeadService service = this;
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.sendUiClicked("Live_ChatHead");
                Intent i = new Intent(service, ActivityGoLiveAgora.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        chatHeadController = new k_2(this, this);
        chatHeadController.k(R.drawable.ic_trash_fixed);
        chatHeadController.i(R.drawable.ic_trash_action);

        // Step 3: optional customize view.
        k_2.a c = new k_2.a();
        chatHeadController.j(1);

        c.b = (int) (16 * displayMetrics.density);
        c.d = displayMetrics.heightPixels / 2;

        // Step 4: Add to window
        chatHeadController.e(contentView, c);

        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(9083150, buildForegroundNotification(this));
        }

        return Service.START_REDELIVER_INTENT;
    }
}
