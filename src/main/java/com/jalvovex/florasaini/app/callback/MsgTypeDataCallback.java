/*
 * Delivers a MsgType and a message string together with one extra data object.
 */
package com.jalvovex.florasaini.app.callback;

import com.jalvovex.florasaini.models.MsgType;

public interface MsgTypeDataCallback {
    void onMessageWithData(MsgType type, String message, Object data);
}
