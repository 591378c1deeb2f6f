/*
 * Confirm handler for the settings exit dialog: it logs the press, closes the dialog, logs out
 * when inside SettingsActivity, and finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvovex.florasaini.activity.SettingsActivity;

public class SettingsExitClickListener implements View.OnClickListener {


    public final TextView txtTitle;
    public final TextView txtDescription;
    public final Dialog dialog;
    public final Context context;

    public SettingsExitClickListener(TextView txtTitle, TextView txtDescription, Dialog dialog, Context context) {

        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
        this.dialog = dialog;

        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The description text is sent as the button label, read when the click happens.
        Analytics.sendDialogButtonPressed(txtTitle.getText().toString(), txtDescription.getText().toString());
        dialog.dismiss();
        // The logout runs only for SettingsActivity, but finish runs for any context, so context
        // must be an Activity or the cast fails.
        if (context instanceof SettingsActivity) {
            ((SettingsActivity) context).logout(context);
        }
        ((Activity) context).finish();
    }
}
