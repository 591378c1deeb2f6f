/*
 * Closes its UnlockInfoDialog on click, with no logging or other side effect.
 */
package app.ui;

import android.view.View;

public class UnlockInfoDismissClickListener implements View.OnClickListener {
    public final UnlockInfoDialog dialog;

    public UnlockInfoDismissClickListener(UnlockInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
