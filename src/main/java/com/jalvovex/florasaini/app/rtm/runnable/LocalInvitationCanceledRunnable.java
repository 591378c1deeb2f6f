/*
 * Holds the LocalInvitation passed in so it can be posted as a Runnable; the listener argument is
 * not stored, and run contains no statements.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import io.agora.rtm.LocalInvitation;

public class LocalInvitationCanceledRunnable implements Runnable {
    public final LocalInvitation invitation;

    public LocalInvitationCanceledRunnable(LiveRoomActivity.CallInvitationListener listener, LocalInvitation invitation) {
        this.invitation = invitation;
    }

    @Override
    public void run() {
    }
}
