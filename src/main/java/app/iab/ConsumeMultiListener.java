package app.iab;

import java.util.List;

/**
 * Callback that notifies when a multi-item consumption operation finishes.
 */
public interface ConsumeMultiListener {

    /**
     * Called to notify that a multi-item consumption operation finished.
     *
     * @param purchases The purchases which were consumed.
     * @param results The results of each consumption operation, corresponding to each sku.
     */
    void onConsumeMultiFinished(List<BillingPurchase> purchases, List<BillingResult> results);
}
