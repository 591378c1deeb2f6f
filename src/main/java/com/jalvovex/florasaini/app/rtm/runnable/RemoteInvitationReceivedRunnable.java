/*
 * Handles an incoming remote invitation. It first marks the one-on-one call as not connected, and
 * when the invitation's content is exactly "endCall" it also switches the room out of broadcaster
 * mode.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.text.TextUtils;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import io.agora.rtm.RemoteInvitation;

public class RemoteInvitationReceivedRunnable implements Runnable {
    public final LiveRoomActivity.CallInvitationListener listener;
    public final RemoteInvitation invitation;

    public RemoteInvitationReceivedRunnable(LiveRoomActivity.CallInvitationListener listener, RemoteInvitation invitation) {
        this.listener = listener;
        this.invitation = invitation;
    }

    @Override
    public void run() {
        // The connected flag is cleared for every invitation, whatever its content.
        LiveRoomActivity.setOneOnOneConnected(listener.liveRoomActivity, false);
        // A null invitation or empty content skips the switch. The comparison is case-sensitive,
        // so only the exact text "endCall" ends broadcasting.
        if (invitation != null && !TextUtils.isEmpty(invitation.getContent()) && invitation.getContent().equals("endCall")) {
            LiveRoomActivity.callSwitchToBroadcaster(listener.liveRoomActivity, false);
        }
    }
}
