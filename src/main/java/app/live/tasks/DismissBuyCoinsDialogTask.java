/*
 * Closes the progress dialog it was given when run, but only if it is still showing, so a late or
 * repeated run does nothing.
 */
package app.live.tasks;

import android.app.ProgressDialog;

import com.jalvovex.florasaini.activity.DialogBuyCoins.DismissHost;

public class DismissBuyCoinsDialogTask implements Runnable {

    public final ProgressDialog dialog;

    public DismissBuyCoinsDialogTask(DismissHost host, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
