/*
 * Shows the manager's progress dialog without the null, visibility and finishing checks that
 * ShowProgressIfActive makes.
 */
package app.billing;

public class ShowProgressRunnable implements Runnable {

    public final BillingManager manager;

    public ShowProgressRunnable(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        BillingManager.getProgress(manager).show();
    }
}
