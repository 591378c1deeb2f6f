/*
 * Posted to a Handler after a consume run, it hands the single-item listener the task's first
 * purchase and the first consume result, index 0 of each list.
 */
package app.iab;

import java.util.List;

/**
 * Notifies the single-item consume listener of the first result.
 */
public class ConsumeFinishedNotifier implements Runnable {
    public final ConsumeTask task;
    public final List results;

    public ConsumeFinishedNotifier(ConsumeTask task, List results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void run() {
        task.listener.onConsumeFinished((BillingPurchase) task.skus.get(0), (BillingResult) results.get(0));
    }

}
