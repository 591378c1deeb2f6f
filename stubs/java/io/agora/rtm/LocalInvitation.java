// Stand-in for Agora RTM (io.agora.rtm, not served): a call invitation this client sends.
package io.agora.rtm;

/**
 * Keeps no invitation state, unlike the library's class, whose getState reports how the invitation
 * stands.
 */
public class LocalInvitation {
    final RtmClient caller;
    private final String calleeId;
    private String content, channelId, response;

    LocalInvitation(RtmClient caller, String calleeId) {
        this.caller = caller;
        this.calleeId = calleeId;
    }

    public String getCalleeId() { return calleeId; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getResponse() { return response; }

    void setResponse(String response) { this.response = response; }
}
