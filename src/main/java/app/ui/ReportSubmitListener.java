/*
 * Validates and submits a report from a dialog. An option must be selected first, and users with a
 * completed profile must also type a comment before AppUtils.submitFeedback receives the option's
 * slug. Users without a completed profile instead get the dialog closed and a prompt to finish
 * their profile.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.UserSession;

public class ReportSubmitListener  implements View.OnClickListener{
    public final Context context;
    public final EditText commentField;
    public final String reportType;
    public final Dialog dialog;

    public ReportSubmitListener(Context context,
                                EditText commentField,
                                String reportType,
                                Dialog dialog){
        this.context = context;
        this.commentField = commentField;
        this.reportType = reportType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The selected option is held by AppUtils, not by this listener.
        if (AppUtils.getSelectedReportOption() == null) {
            Toast.makeText(context, "Please select the option first!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (UserSession.getInstance().getUserData().profile_completed) {
            // Only an empty comment is rejected, so a comment of spaces passes.
            if (commentField.getText().toString().length() == 0) {
                Toast.makeText(context, "Please enter your comment!", Toast.LENGTH_SHORT).show();
                return;
            }
            AppUtils.submitFeedback(context, reportType, AppUtils.getSelectedReportOption().slug, commentField.getText().toString(), dialog);
        } else {
            // The null and isShowing checks let this run when no dialog was given or it is already
            // closed.
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
            AppUtils.showGoToProfileFeedback(context, "Kindly verify your profile first to report the issue.");
        }
    }
}
