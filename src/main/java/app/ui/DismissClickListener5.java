package app.ui;

import android.view.View;

// "Back to log-in" on the forgot-password dialog.
public class DismissClickListener5 implements View.OnClickListener {
    public final ForgotPasswordDialog dialog;

    public DismissClickListener5(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
