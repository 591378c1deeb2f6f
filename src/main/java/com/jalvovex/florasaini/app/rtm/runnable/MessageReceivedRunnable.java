/*
 * Carries an RTM message and a live id so they can be run later; run compares the given live id
 * with the live room's current id from LiveRoomActivity.getLiveId.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import io.agora.rtm.RtmMessage;

public class MessageReceivedRunnable implements Runnable {
    public final LiveRoomActivity.RtmClientEventListener listener;
    public final RtmMessage message;
    public final String liveId;

    public MessageReceivedRunnable(LiveRoomActivity.RtmClientEventListener listener, RtmMessage message, String liveId) {
        this.listener = listener;
        this.message = message;
        this.liveId = liveId;
    }

    @Override
    public void run() {
        message.getText();
        // liveId must be non-null, because equals is called on it.
        if (liveId.equals(LiveRoomActivity.getLiveId(listener.liveRoomActivity))) {

        }
    }
}
