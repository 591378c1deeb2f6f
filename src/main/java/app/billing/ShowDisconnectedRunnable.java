/*
 * Shows a message dialog saying the billing service disconnected. PurchaseUpdateListener posts it
 * to the UI thread when consuming a purchase reports SERVICE_DISCONNECTED.
 */
package app.billing;

import app.ui.AppUtils;

public class ShowDisconnectedRunnable implements Runnable {

    public final PurchaseUpdateListener listener;

    public ShowDisconnectedRunnable(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppUtils.showMessageDialog(BillingManager.getActivity(listener.manager), "Service disconnected. Please try after sometime. If your amount got debited please contact to support.");
    }
}
