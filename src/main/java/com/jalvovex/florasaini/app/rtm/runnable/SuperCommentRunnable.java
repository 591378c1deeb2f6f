/*
 * Shows or hides the live room's super-send control according to visible, and keeps
 * LiveRoomActivity's super-send-pending flag in step with it.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.view.View;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class SuperCommentRunnable implements Runnable {
    public final LiveRoomActivity.RoomEventListener listener;
    public final boolean visible;

    public SuperCommentRunnable(LiveRoomActivity.RoomEventListener listener, boolean visible) {
        this.listener = listener;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The pending flag acts as a guard: repeated show events while it is set do nothing, so
        // VISIBLE is applied once until a hide clears it.
        if (visible && !LiveRoomActivity.isSuperSendPending(listener.liveRoomActivity)) {
            LiveRoomActivity.setSuperSendPending(listener.liveRoomActivity, true);
            LiveRoomActivity.callSetSuperSendVisible(listener.liveRoomActivity, View.VISIBLE);
        }
        // A hide is always applied, clearing the flag and making the control INVISIBLE while
        // keeping its layout space.
        if (!visible) {
            LiveRoomActivity.setSuperSendPending(listener.liveRoomActivity, false);
            LiveRoomActivity.callSetSuperSendVisible(listener.liveRoomActivity, View.INVISIBLE);
        }
    }
}
