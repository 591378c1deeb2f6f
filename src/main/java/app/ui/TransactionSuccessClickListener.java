/*
 * Click handler for a transaction-success dialog that logs the press with the message text, closes
 * the dialog and finishes the activity behind it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TransactionSuccessClickListener implements View.OnClickListener {

    public final TextView messageView;
    public final Dialog dialog;
    public final Context context;

    public TransactionSuccessClickListener(TextView messageView, Dialog dialog, Context context) {
        this.messageView = messageView;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed("Transaction Successful Dialog", messageView.getText().toString());
        // The dialog is closed before the finish so it is not left attached to a finishing
        // activity; context must be an Activity for the cast.
        dialog.dismiss();
        ((Activity)context).finish();
    }
}
