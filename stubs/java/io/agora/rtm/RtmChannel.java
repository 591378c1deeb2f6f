// Stand-in for Agora RTM (io.agora.rtm, not served): a channel of the process-wide network that RtmClient keeps.
package io.agora.rtm;

/**
 * Has no getMembers, unlike the library's channel; the member list lives in RtmClient.membersOf
 * instead.
 */
public class RtmChannel {
    final RtmClient client;
    final String channelId;
    final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        if (client.userId == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(102, "not logged in"));
            return;
        }
        if (!RtmClient.membersOf(channelId).contains(this)) RtmClient.membersOf(channelId).add(this);
        for (RtmChannel other : RtmClient.others(this)) other.listener.onMemberJoined(new RtmChannelMember(client.userId, channelId));
        if (callback != null) callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        if (RtmClient.membersOf(channelId).remove(this) && client.userId != null)
            for (RtmChannel other : RtmClient.others(this)) other.listener.onMemberLeft(new RtmChannelMember(client.userId, channelId));
        if (callback != null) callback.onSuccess(null);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (client.userId == null || !RtmClient.membersOf(channelId).contains(this)) {
            if (callback != null) callback.onFailure(new ErrorInfo(5, "not in the channel"));
            return;
        }
        RtmChannelMember from = new RtmChannelMember(client.userId, channelId);
        for (RtmChannel other : RtmClient.others(this)) other.listener.onMessageReceived(message, from);
        if (callback != null) callback.onSuccess(null);
    }

    public void release() {
        RtmClient.membersOf(channelId).remove(this);
    }
}
