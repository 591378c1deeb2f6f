/*
 * Shows the returned message as a success toast, then broadcasts a "balanceUpdated" intent through
 * the dialog's context so registered receivers can refresh.
 */
package app.ui;

import android.content.Intent;

public class BalanceUpdateListener implements AppUtils.StringCallback {
    public final NotificationPreviewDialog host;

    public BalanceUpdateListener(NotificationPreviewDialog host) {
        this.host = host;
    }

    @Override
    public void onResult(String str) {
        AppUtils.showSuccessToast(NotificationPreviewDialog.getContext(this.host), str);
        NotificationPreviewDialog.getContext(host).sendBroadcast(new Intent("balanceUpdated"));
    }
}
