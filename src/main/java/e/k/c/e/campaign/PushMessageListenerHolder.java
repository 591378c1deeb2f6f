/*
 * Holds one mutable PushMessageListener reference behind a getter and a setter. The reference is
 * null until it is set, and setting null clears it.
 */
package e.k.c.e.campaign;

import com.moengage.pushbase.push.PushMessageListener;

public final class PushMessageListenerHolder {
    public PushMessageListener pushMessageListener;

    public final PushMessageListener getPushMessageListener() {
        return this.pushMessageListener;
    }

    public final void setPushMessageListener(PushMessageListener pushMessageListener) {
        this.pushMessageListener = pushMessageListener;
    }
}
