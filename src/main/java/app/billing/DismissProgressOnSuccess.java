/*
 * Dismisses the progress dialog after the package-list request succeeds. PackageListCallback posts
 * it only after checking that the dialog is non-null.
 */
package app.billing;

public class DismissProgressOnSuccess implements Runnable {

    public final PackageListCallback callback;

    public DismissProgressOnSuccess(PackageListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BillingManager.getProgress(callback.manager).dismiss();
    }
}
