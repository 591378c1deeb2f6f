/*
 * Cancel handler for the version-update dialog: it logs the press against the dialog title,
 * dismisses the dialog, and sends a home-screen analytics event.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.razrcorp.customui.CustomFontTextView;

public class CancelUpdateClickListener implements View.OnClickListener {


    public final CustomFontTextView txtTitle;
    public final Dialog dialog;
    public final Button cancelButton;

    public CancelUpdateClickListener(CustomFontTextView txtTitle, Dialog dialog, Button cancelButton) {
        this.txtTitle = txtTitle;
        this.dialog = dialog;
        this.cancelButton = cancelButton;
    }

    @Override
    public void onClick(View view) {
        Analytics.sendDialogButtonPressed(txtTitle.getText().toString(), "CANCEL");
        dialog.dismiss();
        // The action label embeds the cancel button's current caption, so renaming the button
        // changes the logged action string.
        AppUtils.sendAnalyticsEvent("Home Version Update Screen", "Clicked : " + cancelButton.getText().toString(), "Cancelled");
    }
}
