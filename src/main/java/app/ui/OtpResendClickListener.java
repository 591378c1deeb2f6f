/*
 * Re-sends the mobile verification when the shared resend view reads "Resend OTP": it clears the
 * shared OTP field, resubmits using the dialog's mobile-number and OTP layouts, and logs the
 * click.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fans.shivangiverma.R;

public class OtpResendClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView txtTitle;
    public final TextView txtDescription;
    public final EditText otpEditText;
    public final Dialog dialog;

    public OtpResendClickListener(Context context, TextView txtTitle, TextView txtDescription, EditText otpEditText, Dialog dialog) {
        this.context = context;
        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
        this.otpEditText = otpEditText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The match is exact, so any other caption, such as a countdown, makes the click do
        // nothing.
        if (AppUtils.getResendView().getText().toString().equals("Resend OTP")) {
            AppUtils.getOtpEditText().setText("");
            // The layouts are looked up on the dialog at click time, so they must exist in its
            // content view.
            AppUtils.submitMobileVerificationAlias(context, txtTitle, txtDescription, otpEditText, AppUtils.getResendView(), AppUtils.getSendRequestView(),
                    (LinearLayout) dialog.findViewById(R.id.layoutMobileNo), (LinearLayout) dialog.findViewById(R.id.layoutOTP));
            Analytics.sendUiClickedWithLabel("Mobile Verify PopUp Screen", "Resend OTP");
        }
    }
}
