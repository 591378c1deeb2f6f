// Stand-in for Agora RTM (io.agora.rtm, not served): call invitations between the process's logged-in users; the
// callee's listener hears the invitation, and its accept or refuse is told to the caller's listener.
package io.agora.rtm;

/**
 * Every listener call runs at once on the sending thread rather than later from the SDK,
 * invitations never expire, and cancelLocalInvitation tells only the caller, while real Agora RTM
 * also tells the callee through onRemoteInvitationCanceled.
 */
public class RtmCallManager {
    final RtmClient client;
    RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(client, calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient callee = RtmClient.online.get(invitation.getCalleeId());
        if (client.userId == null || callee == null || callee.callManager.listener == null) {
            if (callback != null) callback.onSuccess(null);
            if (listener != null) listener.onLocalInvitationFailure(invitation, 4); // the peer is offline
            return;
        }
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onLocalInvitationReceivedByPeer(invitation);
        callee.callManager.listener.onRemoteInvitationReceived(new RemoteInvitation(invitation));
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        if (callback != null) callback.onSuccess(null);
        if (listener != null) listener.onLocalInvitationCanceled(invitation);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, true, callback);
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        answer(invitation, false, callback);
    }

    private void answer(RemoteInvitation invitation, boolean accept, ResultCallback<Void> callback) {
        invitation.local.setResponse(invitation.getResponse());
        if (callback != null) callback.onSuccess(null);
        if (listener != null) {
            if (accept) listener.onRemoteInvitationAccepted(invitation);
            else listener.onRemoteInvitationRefused(invitation);
        }
        RtmCallEventListener caller = invitation.local.caller.callManager.listener;
        if (caller != null) {
            if (accept) caller.onLocalInvitationAccepted(invitation.local, invitation.getResponse());
            else caller.onLocalInvitationRefused(invitation.local, invitation.getResponse());
        }
    }
}
