/*
 * Checks the old, new and confirmation fields of a ResetPasswordDialog and passes the old and new
 * passwords to the dialog's listener only when every check passes.
 */
package app.ui;

import android.view.View;

import com.fans.shivangiverma.R;

public class ResetPasswordClickListener implements View.OnClickListener {
    public final ResetPasswordDialog dialog;

    public ResetPasswordClickListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String errOldPassword = ResetPasswordDialog.getContext(this.dialog).getString(R.string.dialog_reset_password_err_old_pwd_empty);
        String errNewPassword = ResetPasswordDialog.getContext(this.dialog).getString(R.string.dialog_reset_password_err_new_pwd_empty);
        String errCnfPassword = ResetPasswordDialog.getContext(this.dialog).getString(R.string.dialog_reset_password_err_cnf_pwd_empty);

        // Trimming makes whitespace-only entries count as empty and keeps surrounding spaces out
        // of the submitted password.
        String oldPassword = ResetPasswordDialog.getOldPasswordField(this.dialog).getText().toString().trim();
        String cnfPassword = ResetPasswordDialog.getConfirmPasswordField(this.dialog).getText().toString().trim();
        String newPassword = ResetPasswordDialog.getNewPasswordField(this.dialog).getText().toString().trim();

        // Checks run in order and stop at the first failure, which is marked on its field: empty
        // old, empty new, empty confirmation, then AppUtils.isValidPassword, then the match.
        if (oldPassword.isEmpty()) {
            ViewUtils.showFieldError(ResetPasswordDialog.getOldPasswordField(this.dialog), errOldPassword, true);
        } else if (newPassword.isEmpty()) {
            ViewUtils.showFieldError(ResetPasswordDialog.getNewPasswordField(this.dialog), errNewPassword, true);
        } else if (cnfPassword.isEmpty()) {
            ViewUtils.showFieldError(ResetPasswordDialog.getConfirmPasswordField(this.dialog), errCnfPassword, true);
        } else if (!AppUtils.isValidPassword(newPassword)) {
            ViewUtils.showFieldError(ResetPasswordDialog.getNewPasswordField(this.dialog), ResetPasswordDialog.getContext(this.dialog).getResources().getString(R.string.str_demo_password), true);
        } else if (newPassword.equals(cnfPassword)) {
            ResetPasswordDialog.getListener(this.dialog).onSubmit(oldPassword, newPassword);
        } else {
            ViewUtils.showFieldError(ResetPasswordDialog.getConfirmPasswordField(this.dialog), ResetPasswordDialog.getContext(this.dialog).getResources().getString(R.string.error_password_not_matched), true);
        }
    }
}
