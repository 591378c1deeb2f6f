/*
 * When run, passes gift data from a room event to LiveRoomActivity.callShowGiftCombo, so the
 * display step happens on the thread that executes this runnable.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import java.util.Map;

public class GiftReceivedRunnable implements Runnable {
    public final LiveRoomActivity.RoomEventListener listener;
    public final Map giftData;

    public GiftReceivedRunnable(LiveRoomActivity.RoomEventListener listener, Map giftData) {
        this.listener = listener;
        this.giftData = giftData;
    }

    @Override
    public void run() {
        LiveRoomActivity.callShowGiftCombo(listener.liveRoomActivity, giftData);
    }
}
