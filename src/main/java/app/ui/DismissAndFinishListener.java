/*
 * Click handler that closes a dialog and then finishes the activity behind it.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class DismissAndFinishListener implements View.OnClickListener {
    public final Dialog dialog;

    public final Context context;
    public DismissAndFinishListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }
    @Override
    public void onClick(View view) {
        // context must be an Activity or the cast below throws ClassCastException. The dialog is
        // dismissed before the activity finishes.
        dialog.dismiss();
        ((Activity) context).finish();
    }
}
