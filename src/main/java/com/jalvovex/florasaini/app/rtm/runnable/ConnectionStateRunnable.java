/*
 * Reacts to an RTM connection state code for the live room. State 1 shows the home dialog after a
 * 500 ms delay. State 5 first logs out through HomeNavigator and then shows the same dialog after
 * the delay. Other states are ignored.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.os.Handler;

import app.rtm.session.HomeNavigator;
import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class ConnectionStateRunnable implements Runnable {
    public final LiveRoomActivity.RtmClientEventListener listener;
    public final int state;
    /**
     * Delay in milliseconds before the home dialog is shown.
     */
    private static final int RETRY_DELAY = 500;

    public ConnectionStateRunnable(LiveRoomActivity.RtmClientEventListener listener, int state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public void run() {
        switch (state) {
            case 1:
                // A Handler made without a Looper binds to the current thread's Looper, so run
                // must execute on a thread that has one, such as the main thread, or the
                // constructor throws.
                new Handler().postDelayed(this::scheduleRefresh, RETRY_DELAY);
                break;

            case 5:
                HomeNavigator.logout(LiveRoomActivity.getActivityContext(listener.liveRoomActivity));
                new Handler().postDelayed(this::scheduleRefreshAlt, RETRY_DELAY);
                break;
        }
    }

    private void scheduleRefresh() {
        LiveRoomActivity.callShowHomeDialog(listener.liveRoomActivity);
    }

    private void scheduleRefreshAlt() {
        LiveRoomActivity.callShowHomeDialog(listener.liveRoomActivity);
    }
}
