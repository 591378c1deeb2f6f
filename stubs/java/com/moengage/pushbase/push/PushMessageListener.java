// Stand-in for MoEngage push (not served): the base of the app's push listener.
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class PushMessageListener {
    public boolean isNotificationRequired(Context context, Bundle payload) {
        return true;
    }

    public void onHandleRedirection(Activity activity, Bundle payload) {
    }

    public void onNotificationReceived(Context context, Bundle payload) {
    }
}
