/*
 * Dismisses the manager's progress dialog after a failed purchase save, and skips the call when no
 * dialog is set. SavePurchaseCallback posts it to the UI thread.
 */
package app.billing;

public class DismissDialogOnFailure implements Runnable {

    public final SavePurchaseCallback callback;

    public DismissDialogOnFailure(SavePurchaseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (BillingManager.getProgress(callback.manager) != null) {
            BillingManager.getProgress(callback.manager).dismiss();
        }
    }
}
