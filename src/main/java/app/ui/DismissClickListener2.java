/*
 * Closes the given dialog when the view it is attached to is clicked, with no other effect.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
