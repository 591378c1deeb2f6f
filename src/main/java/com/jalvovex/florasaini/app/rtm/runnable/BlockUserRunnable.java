/*
 * Handles a block event in a live room: if the blocked uid matches the current user's uid, the
 * room is closed through LiveRoomActivity.callFinishLiveRoom; otherwise nothing happens.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class BlockUserRunnable implements Runnable {
    public final LiveRoomActivity.RoomEventListener listener;
    public final String uid;

    public BlockUserRunnable(LiveRoomActivity.RoomEventListener listener, String uid) {
        this.listener = listener;
        this.uid = uid;
    }

    @Override
    public void run() {
        // uid must be non-null, because equals is called on it.
        if (uid.equals(LiveRoomActivity.getUserUid(listener.liveRoomActivity))) {
            LiveRoomActivity.callFinishLiveRoom(listener.liveRoomActivity);
        }
    }
}
