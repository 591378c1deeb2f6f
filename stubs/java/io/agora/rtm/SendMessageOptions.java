// Stand-in for Agora RTM (io.agora.rtm, not served): options of a peer message (none kept).
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}
