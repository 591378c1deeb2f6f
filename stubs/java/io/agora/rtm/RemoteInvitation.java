// Stand-in for Agora RTM (io.agora.rtm, not served): a call invitation another client sent to this one.
package io.agora.rtm;

public class RemoteInvitation {
    final LocalInvitation local;
    private String response;

    RemoteInvitation(LocalInvitation local) {
        this.local = local;
    }

    public String getCallerId() { return local.caller.userId; }

    public String getContent() { return local.getContent(); }

    public String getChannelId() { return local.getChannelId(); }

    public String getResponse() { return response; }

    public void setResponse(String response) { this.response = response; }
}
