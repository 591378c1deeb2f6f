/*
 * When run, re-enables the live room's broadcast button, restores its full opacity and sets its
 * click handler to a CallPopupClickListener built around this runnable.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class InvitationTimeoutRunnable implements Runnable {
    public final LiveRoomActivity.VideoRequestCallback callback;

    public InvitationTimeoutRunnable(LiveRoomActivity.VideoRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LiveRoomActivity.getBroadcastButton(callback.liveRoomActivity).setEnabled(true);
        LiveRoomActivity.getBroadcastButton(callback.liveRoomActivity).setAlpha(1.0f);
        // The new listener reaches the activity only through this runnable's callback field.
        LiveRoomActivity.getBroadcastButton(callback.liveRoomActivity).setOnClickListener(new CallPopupClickListener(this));
    }
}
