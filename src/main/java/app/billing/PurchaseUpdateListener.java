/*
 * Receives the result of consuming a purchase and decides what comes next. An OK result submits
 * the purchase to the backend, together with the package matched by its first SKU. A disconnected
 * billing service leads to a message dialog on the UI thread. Any other code shows a toast,
 * reports the error through the manager's callback, and sends two analytics events with the
 * library's debug message and response code.
 */
package app.billing;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import app.ui.AppUtils;
import app.ui.Analytics;

public class PurchaseUpdateListener implements ConsumeResponseListener {

    public final BillingManager manager;
    public final Purchase purchase;

    public PurchaseUpdateListener(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String message) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Submission happens only after the consume succeeds, so a failed consume never
            // reaches the backend.
            BillingManager.submitPurchase(manager, purchase, BillingManager.findPackageForSku(manager, purchase.getSkus().get(0)));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            // billing service disconnected
            BillingManager.getActivity(manager).runOnUiThread(new ShowDisconnectedRunnable(this));
        } else {
            // The toast is shown on the thread that delivered the consume result, unlike the
            // disconnected branch, which posts to the UI thread.
            Toast.makeText(BillingManager.getActivity(manager), "Error occurred while processing purchase", Toast.LENGTH_SHORT).show();
            BillingManager.getCallback(manager).onBillingError("Error occurred while processing purchase");
            AppUtils.sendAnalyticsEvent(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - onPurchasesUpdated -> onConsumeResponse, message - " + billingResult.getDebugMessage(), "Response code - " + billingResult.getResponseCode());
            Analytics.sendUiClickedWithLabel(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - onPurchasesUpdated -> onConsumeResponse, response code - " + billingResult.getResponseCode());
        }
    }
}
