/*
 * Delivers a message string, tagged with its MsgType, to the listener.
 */
package com.jalvovex.florasaini.app.callback;

import com.jalvovex.florasaini.models.MsgType;

public interface MessageListener {
    void onMessage(MsgType msgType, String message);
}
