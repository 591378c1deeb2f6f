/*
 * Adds a super-send item to LiveRoomActivity's queue and then calls callShowNextSuperSend, so the
 * item is already queued when the show step runs.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import java.util.Map;

public class SuperSendRunnable implements Runnable {
    public final LiveRoomActivity.RoomEventListener listener;
    public final Map item;

    public SuperSendRunnable(LiveRoomActivity.RoomEventListener listener, Map item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        LiveRoomActivity.getSuperSendQueue(listener.liveRoomActivity).add(item);
        LiveRoomActivity.callShowNextSuperSend(listener.liveRoomActivity);
    }
}
