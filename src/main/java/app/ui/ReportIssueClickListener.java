/*
 * Submits an issue report from a dialog once its checks pass, in order. A report option must be
 * selected in AppUtils, the user's profile must be completed, and the comment must be non-empty.
 * Then AppUtils.submitFeedback receives the issue type, the option's slug, the comment and the
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.UserSession;

public class ReportIssueClickListener implements View.OnClickListener {

    public final EditText commentInput;

    public final String issueType;

    public final Dialog dialog;

    public final Context context;

    public ReportIssueClickListener(Context context, EditText commentInput, String issueType, Dialog dialog) {
        this.context = context;
        this.commentInput = commentInput;
        this.issueType = issueType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The selected option is the one ReportOptionViewHolder stores when an option is tapped.
        if (AppUtils.getSelectedReportOption() == null)
            Toast.makeText(context, "Please select the option first!", Toast.LENGTH_SHORT).show();
        else if (UserSession.getInstance().getUserData().profile_completed) {
            if (commentInput.getText().toString().length() == 0)
                Toast.makeText(context, "Please enter your comment!", Toast.LENGTH_SHORT).show();
            else {
                AppUtils.submitFeedback(context, issueType, AppUtils.getSelectedReportOption().slug,
                        commentInput.getText().toString(), dialog);
            }
        } else {

            // With an incomplete profile, the dialog is closed if still showing, before the user
            // is sent toward the profile.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            AppUtils.showGoToProfileFeedback(context, "Kindly verify your profile first to report the issue.");
        }
    }
}
