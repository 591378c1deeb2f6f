package app.rtm;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** The RTM client's one listener: hands each event on to the listeners the screens added to the manager. */
public class RtmEventHandler implements RtmClientListener {
    public final RtmManager manager;

    public RtmEventHandler(RtmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        for (Object listener : RtmManager.getListeners(manager).toArray()) ((RtmClientListener) listener).onConnectionStateChanged(state, reason);
    }

    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {
        RtmManager.getMessageStore(manager).addMessage(message, peerId);
        for (Object listener : RtmManager.getListeners(manager).toArray()) ((RtmClientListener) listener).onMessageReceived(message, peerId);
    }
}
