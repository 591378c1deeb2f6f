/*
 * Handles the backend's reply after a purchase is saved. On success, the response and its package
 * go to BillingManager.onOrderStatusReceived. On failure, it hides the progress dialog on the UI
 * thread, records a failed coin-package purchase, offers a retry dialog for the same purchase, and
 * sends an analytics event.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.jalvovex.florasaini.models.coinpackages.InAppOrderStatus;
import com.jalvovex.florasaini.models.sqlite.InAppPackages;

import api.ApiCallback;
import app.ui.AppUtils;
import app.ui.Analytics;
import retrofit2.Response;

public class SavePurchaseCallback extends ApiCallback<InAppOrderStatus> {

    public final BillingManager manager;
    public final InAppPackages packages;
    public final Purchase purchase;

    public SavePurchaseCallback(BillingManager manager, InAppPackages packages, Purchase purchase) {
        this.manager = manager;
        this.packages = packages;
        this.purchase = purchase;
    }

    @Override
    public void onResponseFailure(int statusCode, String message) {
        BillingManager.getActivity(manager).runOnUiThread(new DismissDialogOnFailure(this));
        Analytics.sendCoinPackagePurchase(packages.productId, "Failed", 9999, "Api Response Failed :" + message);

        // The stored purchase lets the retry dialog resubmit this exact purchase.
        BillingManager.showRetryDialogFor(manager, purchase);

        AppUtils.sendAnalyticsEvent(BillingManager.getActivity(manager).getLocalClassName(), "Save Purchase Internal API : " + (packages != null ? packages.productId : ""), "Api Response Failed : " + message);
    }

    @Override
    public void onResponseSuccess(Response<InAppOrderStatus> response) {
        BillingManager.onOrderStatusReceived(manager, response, packages);
    }
}
