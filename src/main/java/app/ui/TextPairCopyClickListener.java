/*
 * Logs the current texts of two TextViews to analytics as a dialog button press, the first as
 * dialog name and the second as button label, then closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

public class TextPairCopyClickListener implements View.OnClickListener {

    public final TextView firstView;
    public final TextView secondView;
    public final Dialog dialog;

    public TextPairCopyClickListener(TextView firstView, TextView secondView, Dialog dialog) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Texts are read at click time, so whatever the views show at that moment is what gets
        // logged.
        Analytics.sendDialogButtonPressed(firstView.getText().toString(), (secondView.getText().toString()));
        dialog.dismiss();
    }
}
