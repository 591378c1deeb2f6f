/*
 * Dismisses the progress dialog after the package-list request fails. PackageListCallback posts it
 * only after checking that the dialog is non-null.
 */
package app.billing;

public class DismissProgressOnFailure implements Runnable {

    public final PackageListCallback callback;

    public DismissProgressOnFailure(PackageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BillingManager.getProgress(callback.manager).dismiss();
    }
}
