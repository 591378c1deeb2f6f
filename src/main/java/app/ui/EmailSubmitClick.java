/*
 * Reads the trimmed e-mail field and either marks it invalid, or swaps the reset text for the
 * progress bar and starts the reset request; ResponseBeanCallback swaps them back.
 */
package app.ui;

import android.view.View;

import com.fans.shivangiverma.R;

// "Reset" on the forgot-password dialog: a valid address is sent, the button waits behind the progress bar meanwhile.
public class EmailSubmitClick implements View.OnClickListener {
    public final ForgotPasswordDialog dialog;

    public EmailSubmitClick(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String email = ForgotPasswordDialog.getEmailInput(dialog).getText().toString().trim();
        if (!AppUtils.isValidEmailAddress(email)) {
            ForgotPasswordDialog.getEmailInput(dialog).setError(ForgotPasswordDialog.getContext(dialog).getString(R.string.msg_invalid_email));
            // An invalid address only shows the error on the field: no request is sent and the
            // reset text stays visible.
            return;
        }
        ForgotPasswordDialog.getResetText(dialog).setVisibility(View.GONE);
        ForgotPasswordDialog.getProgressBar(dialog).setVisibility(View.VISIBLE);
        ForgotPasswordDialog.requestPasswordReset(dialog, email);
    }
}
