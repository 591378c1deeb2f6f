package app.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards any received broadcast to the listener without reading the intent.
 */
public class PurchasesUpdatedReceiver extends BroadcastReceiver {

    public final PurchasesUpdatedListener listener;

    public PurchasesUpdatedReceiver(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the broadcast is ignored.
        if (listener!=null) {
            listener.onReceived();
        }
    }


    /**
     * Listener notified when a purchase update broadcast is received.
     */
    public interface PurchasesUpdatedListener {

        /**
         * Called when the broadcast is received.
         */
        void onReceived();
    }
}
