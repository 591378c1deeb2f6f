/*
 * Click handler that logs the press with a dialog's title and subtitle text, closes the dialog and
 * opens ProfileGamificationActivity with the toolbar title Profile.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvovex.florasaini.profilegamification.ProfileGamificationActivity;

public class ProfileGamificationClickListener implements View.OnClickListener {
    public final TextView titleView;
    public final TextView subtitleView;
    public final Dialog dialog;
    public final Context context;

    public ProfileGamificationClickListener(TextView titleView, TextView subtitleView, Dialog dialog, Context context) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed(titleView.getText().toString(), subtitleView.getText().toString());
        // context must be an Activity, because the launch uses startActivityForResult with request
        // code 311, which comes back to that activity's onActivityResult.
        dialog.dismiss();
        ((Activity)context).startActivityForResult(new Intent(context, ProfileGamificationActivity.class)
                .putExtra("toolbar_title", "Profile"), 311);
    }
}
