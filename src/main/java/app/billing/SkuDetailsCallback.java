/*
 * Receives the store's SKU details for the packages the backend returned. On an OK result with at
 * least one SKU, it stores the raw details and a merged package list in the manager. It then posts
 * ApplySkuListRunnable so onPackagesLoaded receives the merged list on the UI thread. Otherwise it
 * reports an error and logs analytics with the response code.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.jalvovex.florasaini.models.coinpackages.CoinsPackItem;

import app.ui.AppUtils;
import app.ui.Analytics;

import java.util.List;

public class SkuDetailsCallback implements SkuDetailsResponseListener {

    public final CoinsPackItem[] items;
    public final BillingManager manager;

    public SkuDetailsCallback(BillingManager manager, CoinsPackItem[] items) {
        this.manager = manager;
        this.items = items;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if ((billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) && (skuDetailsList != null) && (skuDetailsList.size() > 0)) {
            // Both lists are stored in the manager before the UI runnable is posted, so they are
            // already in place when onPackagesLoaded runs.
            BillingManager.setSkuDetailsList(manager, skuDetailsList);
            List packages = BillingManager.mergeSkuList(manager, skuDetailsList, items);
            BillingManager.setPackagesList(manager, packages);
            BillingManager.getActivity(manager).runOnUiThread(new ApplySkuListRunnable(this, packages));
        } else {
            // A null or empty SKU list counts as a failure even when the response code is OK.
            BillingManager.getCallback(manager).onBillingError("An error occurred while loading packages");
            AppUtils.sendAnalyticsEvent(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - queryProductsOnPlayStore -> onSkuDetailsResponse, message - " + "An error occurred while loading packages", "Response code - " + billingResult.getResponseCode());
            Analytics.sendUiClickedWithLabel(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - queryProductsOnPlayStore -> onSkuDetailsResponse, response code - " + billingResult.getResponseCode());
        }
    }
}
