// Stand-in for Agora RTM (io.agora.rtm, not served): what a client hears about its connection and peer messages.
package io.agora.rtm;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);
}
