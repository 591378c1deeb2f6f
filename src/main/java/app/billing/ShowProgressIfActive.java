/*
 * Shows the manager's progress dialog only when one exists, it is not already showing, and the
 * activity is not finishing. This way a dialog never opens twice or over a closing activity.
 */
package app.billing;

public class ShowProgressIfActive implements Runnable {

    public final BillingManager manager;

    public ShowProgressIfActive(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (BillingManager.getProgress(manager) != null && !BillingManager.getProgress(manager).isShowing() && !BillingManager.getActivity(manager).isFinishing()) {
            BillingManager.getProgress(manager).show();
        }
    }
}
