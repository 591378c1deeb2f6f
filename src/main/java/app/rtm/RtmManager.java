/*
 * Holds the RTM client for a context, along with a listener list and a MessageStore. createClient
 * must run before getClient returns anything but null. The event handler built there is given this
 * manager. The static getListeners and getMessageStore hand the list and the store to any code
 * that holds a manager.
 */
package app.rtm;

import android.content.Context;
import android.util.Log;

import app.common.UserSession;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.List;

public class RtmManager {
    public static final String TAG = "b";
    public Context context;
    public RtmClient client;
    /**
     * A plain ArrayList: the same listener can be added twice, and each remove drops only the
     * first equal entry.
     */
    public List<RtmClientListener> listeners = new ArrayList<>();

    public MessageStore messageStore = new MessageStore();

    public RtmManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw, live list rather than a copy, so callers see later adds and removes.
     */
    public static List getListeners(RtmManager manager) {
        return manager.listeners;
    }

    public static MessageStore getMessageStore(RtmManager manager) {
        return manager.messageStore;
    }

    public RtmClient getClient() { return client; }

    /**
     * Reads app_id from the UserSession config and creates the client with an RtmEventHandler
     * bound to this manager.
     */
    public void createClient() {

        String appID = UserSession.getInstance().getAgoraConfig().app_id;

        try {
            client = RtmClient.createInstance(context, appID, new RtmEventHandler(this));
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtm sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        new SendMessageOptions();
    }

    public void addListener(RtmClientListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RtmClientListener listener) {
        listeners.remove(listener);
    }
}
