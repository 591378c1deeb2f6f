// Stand-in for Agora RTM (io.agora.rtm, not served; its cloud can't be had): the clients of this process are the
// whole network. A login puts the user on line (a second login of the same user aborts the first), channel messages
// go to the channel's other members, peer messages and call invitations to the named user; callbacks are called
// on the sender's thread.
package io.agora.rtm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RtmClient {
    public static final int CONNECTION_STATE_DISCONNECTED = 1, CONNECTION_STATE_CONNECTED = 3, CONNECTION_STATE_ABORTED = 5;
    static final Map<String, RtmClient> online = new ConcurrentHashMap<>();
    static final Map<String, List<RtmChannel>> channels = new ConcurrentHashMap<>();

    final String appId;
    final RtmClientListener listener;
    final RtmCallManager callManager = new RtmCallManager(this);
    String userId;

    RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("invalid app id");
        return new RtmClient(appId, listener);
    }

    /**
     * The token is ignored here; the SDK checks it when the project uses tokens.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.trim().isEmpty()) {
            if (callback != null) callback.onFailure(new ErrorInfo(3, "invalid user id"));
            return;
        }
        RtmClient before = online.put(userId, this);
        if (before != null && before != this) {
            before.userId = null;
            before.listener.onConnectionStateChanged(CONNECTION_STATE_ABORTED, 7);
        }
        this.userId = userId;
        listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, 2);
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId != null) online.remove(userId, this);
        for (List<RtmChannel> members : channels.values()) members.removeIf(ch -> ch.client == this);
        userId = null;
        listener.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, 8);
        if (callback != null) callback.onSuccess(null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        return new RtmChannel(this, channelId, channelListener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmMessage createMessage(String text) {
        RtmMessage message = new RtmMessage();
        message.setText(text);
        return message;
    }

    /**
     * The options are ignored; the SDK can hold a message for an offline peer.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        RtmClient peer = peerId == null ? null : online.get(peerId);
        if (userId == null || peer == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(userId == null ? 102 : 3, "peer unreachable"));
            return;
        }
        peer.listener.onMessageReceived(message, userId);
        if (callback != null) callback.onSuccess(null);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    public void release() {
        if (userId != null) logout(null);
    }

    /** The members of a channel now (a channel's own answer to getMembers). */
    static List<RtmChannel> membersOf(String channelId) {
        return channels.computeIfAbsent(channelId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    static List<RtmChannel> others(RtmChannel self) {
        List<RtmChannel> list = new ArrayList<>(membersOf(self.channelId));
        list.remove(self);
        return list;
    }
}
