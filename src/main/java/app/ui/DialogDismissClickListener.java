/*
 * Click handler that closes the given ResetPasswordDialog when its view is tapped.
 */
package app.ui;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final ResetPasswordDialog dialog;

    public DialogDismissClickListener(ResetPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
