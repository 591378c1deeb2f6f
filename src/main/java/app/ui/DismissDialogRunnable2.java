/*
 * Runnable for a deferred dialog close. It skips a null or hidden dialog and prints any dismissal
 * exception instead of throwing it.
 */
package app.ui;

import android.app.Dialog;

public class DismissDialogRunnable2 implements Runnable {

    private final Dialog dialog;

    public DismissDialogRunnable2(Dialog dialog2) {
        this.dialog = dialog2;
    }

    @Override
    public void run() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
