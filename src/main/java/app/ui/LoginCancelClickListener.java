/*
 * Handles CANCEL on the login dialog: it logs the press, closes the dialog and, when shown over
 * the player activity, finishes that activity too.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvovex.florasaini.activity.ExoplayerPlayListView;

public class LoginCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final Context context;

    public LoginCancelClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed("Login Dialog", "CANCEL");
        dialog.dismiss();
        if (context instanceof ExoplayerPlayListView) {
            ((ExoplayerPlayListView) context).finish();
        }
    }
}
