// Stand-in for MoEngage push (not served): holds the app's push listener; no push arrives here.
package com.moengage.pushbase;

import com.moengage.pushbase.push.PushMessageListener;

public class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();
    public PushMessageListener listener;

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public void registerMessageListener(PushMessageListener listener, String appId) {
        this.listener = listener;
    }
}
