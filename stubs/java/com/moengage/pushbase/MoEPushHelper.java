// Stand-in for MoEngage push (not served): holds the app's push listener; a push arrives only when a test delivers one
// (deliver: shown unless the listener declines it; tap: the shown push opened, as the SDK's tap activity does).
package com.moengage.pushbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.ArrayList;
import java.util.List;

public class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    public PushMessageListener listener;
    public final List<Bundle> shown = new ArrayList<>();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public void registerMessageListener(PushMessageListener listener, String appId) {
        this.listener = listener;
    }

    public boolean deliver(Context context, Bundle payload) {
        if (listener == null || !listener.isNotificationRequired(context, payload)) return false;
        shown.add(payload);
        listener.onNotificationReceived(context, payload);
        return true;
    }

    public void tap(Activity activity, Bundle payload) {
        listener.onHandleRedirection(activity, payload);
    }
}
