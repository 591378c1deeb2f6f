/*
 * Consumes each purchase in turn through the helper on whichever thread runs it, collecting one
 * BillingResult per purchase in list order. Afterwards it ends the helper's async operation and,
 * unless the helper is disposed, posts a single-item notifier, a multi-item notifier, or both to
 * the handler, so listeners run on the handler's thread.
 */
package app.iab;

import android.os.Handler;

import com.jalvovex.florasaini.util.IabException;
import com.jalvovex.florasaini.util.IabHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Consumes the given purchases and reports the results.
 */
public class ConsumeTask implements Runnable {
    public final IabHelper helper;
    /**
     * Holds BillingPurchase objects despite its name; the run loop casts it and both notifiers
     * read purchases back from it.
     */
    public final List skus;
    public final IabHelper.OnConsumeFinishedListener listener;
    public final Handler handler;
    public final ConsumeMultiListener multiListener;

    public ConsumeTask(IabHelper helper, List purchases, IabHelper.OnConsumeFinishedListener singleListener, Handler handler, ConsumeMultiListener multiListener) {
        this.helper = helper;
        this.skus = purchases;
        this.listener = singleListener;
        this.handler = handler;
        this.multiListener = multiListener;
    }

    @Override
    public void run() {
        List<BillingResult> res = new ArrayList<BillingResult>();

        for (BillingPurchase purchase : (List<BillingPurchase>) skus) {
            try {
                helper.consume(purchase);
                res.add(new BillingResult(0, "Successful consume of sku " + purchase.getSku()));
            } catch (IabException ex) {
                res.add(ex.getResult());
            }
        }

        // Runs for every outcome, after all consumes and before any callback is posted.
        helper.endAsyncOperation();

        // When both listeners are set, both notifiers are posted and share the same result list.
        if (!helper.disposed && listener != null) {
            handler.post(new ConsumeFinishedNotifier(this, res));
        }
        if (!helper.disposed && multiListener != null) {
            handler.post(new ConsumeMultiNotifier(this, res));
        }
    }
}
