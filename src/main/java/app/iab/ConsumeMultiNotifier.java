/*
 * Posted to a Handler, it passes the consume task's whole purchase list and the matching
 * per-purchase result list to the multi-item listener.
 */
package app.iab;

import java.util.List;

public class ConsumeMultiNotifier implements Runnable {
    public final ConsumeTask task;
    public final List results;

    public ConsumeMultiNotifier(ConsumeTask task, List results) {
        this.task = task;
        this.results = results;
    }

    @Override
    public void run() {
        task.multiListener.onConsumeMultiFinished(task.skus, results);
    }
}
