/*
 * Closes the forgot-password dialog passed in at construction when the back-to-log-in control is
 * tapped; nothing else changes.
 */
package app.ui;

import android.view.View;

// "Back to log-in" on the forgot-password dialog.
public class BackToLoginClickListener implements View.OnClickListener {
    public final ForgotPasswordDialog dialog;

    public BackToLoginClickListener(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
