/*
 * Runs on the handler's thread and forwards the refresh task's result and inventory, which is null
 * after a failed query, to the task's inventory listener.
 */
package app.iab;

public class RefreshCallbackRunner implements Runnable {

    public final InventoryRefreshTask task;
    public final BillingResult result;
    public final BillingInventory inventory;

    public RefreshCallbackRunner(InventoryRefreshTask task, BillingResult result, BillingInventory inventory) {
        this.task = task;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        task.listener.onQueryInventoryFinished(result, inventory);
    }
}
