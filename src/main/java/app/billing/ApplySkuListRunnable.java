/*
 * Passes a merged package list to the manager's callback through onPackagesLoaded.
 * SkuDetailsCallback posts it to the UI thread after a successful SKU query.
 */
package app.billing;

import java.util.List;

public class ApplySkuListRunnable implements Runnable {

    public final List skus;
    public final SkuDetailsCallback owner;

    public ApplySkuListRunnable(SkuDetailsCallback owner, List skus) {
        this.owner = owner;
        this.skus = skus;
    }

    @Override
    public void run() {
        BillingManager.getCallback(owner.manager).onPackagesLoaded(skus);
    }
}
