/*
 * Holds the RemoteInvitation passed in so it can be posted as a Runnable; the listener argument is
 * not stored, and run contains no statements.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import io.agora.rtm.RemoteInvitation;

public class RemoteInvitationRefusedRunnable implements Runnable {
    public final RemoteInvitation invitation;

    public RemoteInvitationRefusedRunnable(LiveRoomActivity.CallInvitationListener listener, RemoteInvitation invitation) {
        this.invitation = invitation;
    }

    @Override
    public void run() {
    }
}
