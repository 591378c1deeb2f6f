/*
 * Completion callback that shows a "Success" toast in the manager's activity when onComplete is
 * called.
 */
package app.billing;

import app.ui.AppUtils;

public class PurchaseSuccessCallback implements AppUtils.Callback2 {

    public final BillingManager manager;

    public PurchaseSuccessCallback(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete() {
        AppUtils.showSuccessToast(BillingManager.getActivity(manager), "Success");
    }
}
