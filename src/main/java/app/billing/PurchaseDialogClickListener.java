/*
 * Handles a click on a purchase dialog. It closes the dialog first. When the network is up, it
 * resubmits the stored purchase to the backend with its matching package; otherwise it shows a
 * connectivity toast and leaves the purchase unsubmitted.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;

import app.ui.AppUtils;

public class PurchaseDialogClickListener implements View.OnClickListener {

    public final Purchase purchase;
    public final BillingManager manager;
    public final Dialog dialog;

    public PurchaseDialogClickListener(BillingManager manager, Dialog dialog, Purchase purchase) {
        this.manager = manager;
        this.dialog = dialog;
        this.purchase = purchase;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (AppUtils.isNetworkAvailable(BillingManager.getActivity(manager))) {
            // Only the purchase's first SKU is used to find the matching package.
            BillingManager.submitPurchase(manager, purchase, BillingManager.findPackageForSku(manager, purchase.getSkus().get(0)));
        } else {
            Toast.makeText(BillingManager.getActivity(manager), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
