/*
 * On click, logs the dialog's title and detail texts to analytics, dismisses the dialog, then runs
 * the completion callback.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public class ConfirmClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final TextView titleInput;
    public final TextView detailInput;
    public final AppUtils.Callback2 callback;

    public ConfirmClickListener(TextView title, TextView detail, Dialog dialog, AppUtils.Callback2 callback) {
        this.titleInput = title;
        this.detailInput = detail;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {

        Analytics.sendDialogButtonPressed(titleInput.getText().toString(), detailInput.getText().toString());

        // Dismissal happens before the callback, so the callback runs with the dialog already
        // closed.
        dialog.dismiss();

        // A null callback is allowed and simply skipped.
        if(null != callback)
            callback.onComplete();
    }
}
