/*
 * Keeps RTM messages grouped by account in a map of per-account lists, in the order they were
 * added. A list is created the first time a message arrives for an account.
 */
package app.rtm;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageStore {
    public Map<String, List<RtmMessage>> messages = new HashMap<>();

    /**
     * Appends the message to the account's list. If the account is already a key but maps to null,
     * the message is dropped, because containsKey is true while the list is null.
     */
    public void addMessage(RtmMessage message, String account) {
        boolean containsKey = messages.containsKey(account);
        List<RtmMessage> messageList = containsKey ? messages.get(account) : new ArrayList<RtmMessage>();

        if (messageList != null) {
            messageList.add(message);
        }

        if (!containsKey) {
            messages.put(account, messageList);
        }
    }
}
