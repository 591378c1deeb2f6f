/*
 * Shows or hides the live room's comment control according to visible, and keeps
 * LiveRoomActivity's sending-gift flag in step with it.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.view.View;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class CommentBoxRunnable implements Runnable {
    public final LiveRoomActivity.RoomEventListener listener;
    public final boolean visible;

    public CommentBoxRunnable(LiveRoomActivity.RoomEventListener listener, boolean visible) {
        this.listener = listener;
        this.visible = visible;
    }

    @Override
    public void run() {
        // The flag acts as a guard: repeated show events while it is already set do nothing, so
        // VISIBLE is applied once until a hide clears it.
        if (visible && !LiveRoomActivity.isSendingGift(listener.liveRoomActivity)) {
            LiveRoomActivity.setSendingGift(listener.liveRoomActivity, true);
            LiveRoomActivity.callSetCommentEnabled(listener.liveRoomActivity, View.VISIBLE);
        }
        // A hide is always applied. INVISIBLE keeps the control's layout space, unlike GONE.
        if (!visible) {
            LiveRoomActivity.setSendingGift(listener.liveRoomActivity, false);
            LiveRoomActivity.callSetCommentEnabled(listener.liveRoomActivity, View.INVISIBLE);
        }
    }
}
