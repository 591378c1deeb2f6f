/*
 * Handles the reply to the coin-package list request for one BillingManager. Both outcomes first
 * hide the progress dialog on the UI thread. A body with status 200 and a non-empty package array
 * goes to querySkuDetails, which continues with the store lookup. Every other case reports an
 * error through the manager's callback and sends two analytics events that carry the status code.
 */
package app.billing;

import com.jalvovex.florasaini.models.coinpackages.CoinsAllPackages;

import api.ApiCallback;
import app.ui.AppUtils;
import app.ui.Analytics;
import retrofit2.Response;

public class PackageListCallback extends ApiCallback<CoinsAllPackages> {

    public final BillingManager manager;

    public PackageListCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponseFailure(int statusCode, String message) {
        // The dismiss runnable has no null check of its own, so this check must stay ahead of
        // posting it.
        if (BillingManager.getProgress(manager) != null) {
            BillingManager.getActivity(manager).runOnUiThread(new DismissProgressOnFailure(this));
        }
        // The error callback runs on the thread that delivered the response, not through
        // runOnUiThread.
        BillingManager.getCallback(manager).onBillingError(message);
        AppUtils.sendAnalyticsEvent(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - callPackageListApi -> onResponseFailure, message - " + message, "Response code - " + statusCode);
        Analytics.sendUiClickedWithLabel(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - callPackageListApi -> onResponseFailure, response code - " + statusCode);
    }

    @Override
    public void onResponseSuccess(Response<CoinsAllPackages> response) {
        if (BillingManager.getProgress(manager) != null) {
            BillingManager.getActivity(manager).runOnUiThread(new DismissProgressOnSuccess(this));
        }
        // Each test guards the next dereference. A null body, a status other than 200, a missing
        // data object or an empty list all fall through to the error branch.
        if ((response.body() != null) && (response.body().status_code == 200) && response.body().data != null && (response.body().data.list.length > 0)) {
            manager.querySkuDetails(response.body().data.list);
        } else {
            // These are fallback values for a null body. A non-null body replaces them with its
            // own status_code and message, so a reply with status 401 is logged with 401 and the
            // server's text.
            int statusCode = 9999;
            String message = "Error occurred while loading packages";
            if (response.body() != null) {
                statusCode = response.body().status_code;
                message = response.body().message;
                BillingManager.getCallback(manager).onBillingError(message);
            } else {
                BillingManager.getCallback(manager).onBillingError("Error occurred while loading packages");
            }
            AppUtils.sendAnalyticsEvent(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - callPackageListApi -> onResponseSuccess, message - " + message, "Response code - " + statusCode);
            Analytics.sendUiClickedWithLabel(BillingManager.getActivity(manager).getLocalClassName(), "Google Play Billing Library Error - callPackageListApi -> onResponseSuccess, response code - " + statusCode);
        }
    }
}
