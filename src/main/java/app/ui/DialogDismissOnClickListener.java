/*
 * Click handler that dismisses whichever Dialog it was built with when its view is tapped.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class DialogDismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
