/*
 * Handles the login dialog's OK button: it closes the dialog, records the button press in
 * analytics, then starts LoginActivityV2 from the stored context.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.profilegamification.LoginActivityV2;

public class LoginDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Context context;

    public LoginDialogClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Analytics.sendDialogButtonPressed("Login Dialog", "OK");
        // Launches LoginActivityV2 with an explicit intent carrying no extras.
        context.startActivity(new Intent(context, LoginActivityV2.class));
    }
}
