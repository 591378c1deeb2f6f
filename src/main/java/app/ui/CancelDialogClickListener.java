/*
 * Logs which dialog was cancelled, using the dialog title as the label, and then closes the
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public class CancelDialogClickListener implements View.OnClickListener {
    public final TextView txtTitle;
    public final Dialog dialog;

    public CancelDialogClickListener(TextView txtTitle, Dialog dialog) {

        this.txtTitle = txtTitle;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The title is read at click time, so any text set after construction is what gets logged.
        Analytics.sendDialogButtonPressed(txtTitle.getText().toString(), "CANCEL");
        dialog.dismiss();
    }
}
