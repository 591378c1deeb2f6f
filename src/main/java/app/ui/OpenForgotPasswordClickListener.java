/*
 * Opens a ForgotPasswordDialog over the reset dialog; the empty email makes it fill in the session
 * user's email.
 */
package app.ui;

import android.view.View;

public class OpenForgotPasswordClickListener implements View.OnClickListener {
    public final ResetPasswordDialog dialog;

    public OpenForgotPasswordClickListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        new ForgotPasswordDialog(this.dialog.getContext(), "").show();
    }
}
