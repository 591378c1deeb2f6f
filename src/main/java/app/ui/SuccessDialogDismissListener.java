/*
 * Click handler that logs the press on a transaction-success dialog, turns the global
 * AppConstants.featureFlagOff on and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.common.AppConstants;

public class SuccessDialogDismissListener implements View.OnClickListener {
    public final TextView messageView;
    public final Dialog dialog;

    public SuccessDialogDismissListener(TextView messageView, Dialog dialog) {
        this.messageView = messageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed("Transaction Successful Dialog", messageView.getText().toString());
        // The field is static, so the flag stays on across screens until something resets it.
        AppConstants.featureFlagOff = true;
        dialog.dismiss();
    }
}
