/*
 * Click handler whose only effect is dismissing the dialog it was built with.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener3 implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
