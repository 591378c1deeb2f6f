/*
 * Queries the helper's inventory, optionally with sku details and extra item and subscription
 * skus, on whatever thread runs it. It ends the helper's async operation whatever the outcome,
 * then, if the helper is not disposed and a listener exists, posts a RefreshCallbackRunner to the
 * handler carrying the result and the inventory.
 */
package app.iab;

import android.os.Handler;

import com.jalvovex.florasaini.util.IabException;
import com.jalvovex.florasaini.util.IabHelper;

import java.util.List;

/**
 * Inventory refresh task.
 */
public class InventoryRefreshTask implements Runnable {

    public final IabHelper helper;
    public final boolean querySkuDetails;
    public final List moreItemSkus;
    public final List moreSubsSkus;
    public final IabHelper.QueryInventoryFinishedListener listener;
    public final Handler handler;

    public InventoryRefreshTask(IabHelper helper, boolean querySkuDetails, List moreSkus, List moreSubsSkus, IabHelper.QueryInventoryFinishedListener listener, Handler handler) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.moreItemSkus = moreSkus;
        this.moreSubsSkus = moreSubsSkus;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        BillingResult result = new BillingResult(
                0, "Inventory refresh successful.");
        // Stays null when the query throws, so the listener then gets a null inventory together
        // with the exception's failure result.
        BillingInventory inventory = null;
        try {
            inventory = helper.queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus);
        } catch (IabException ex) {
            result = ex.getResult();
        }

        helper.endAsyncOperation();

        if (!helper.disposed && listener != null) {
            handler.post(new RefreshCallbackRunner(this, result, inventory));
        }
    }
}
