/*
 * When run, dismisses the stored progress dialog if isShowing is true; a dialog that is already
 * closed is left untouched, so repeat runs have no effect.
 */
package app.live.tasks;

import android.app.ProgressDialog;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins.DismissHost;

public class DismissPurchaseDialogTask implements Runnable {

    public final ProgressDialog dialog;

    public DismissPurchaseDialogTask(DismissHost host, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
