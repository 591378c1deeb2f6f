/*
 * Dismisses the given manager's progress dialog when one is set, and does nothing when the manager
 * has no dialog.
 */
package app.billing;

public class DismissDialogRunnable implements Runnable {

    public final BillingManager manager;

    public DismissDialogRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (BillingManager.getProgress(manager) != null) {
            BillingManager.getProgress(manager).dismiss();
        }
    }
}
