/*
 * Listener for the login screen. On any message, whatever its type or text, it dismisses the
 * activity's progress dialog if one is showing. It then opens HomeScreen and finishes the login
 * activity.
 */
package app.ui.onboarding;

import android.app.Dialog;
import android.content.Intent;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;

import com.jalvovex.florasaini.app.callback.MessageListener;

import kotlin.jvm.internal.Intrinsics;

public final class LoginNavigator implements MessageListener {
    public final LoginActivityV2 activity;

    public LoginNavigator(LoginActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(MsgType msgType, String message) {
        // Kotlin intrinsic checks; either one throws at once if its argument is null.
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        Intrinsics.checkNotNullParameter(message, "message");

        // The dialog is read through the static accessor each time; null means no dialog was
        // created, and the dismiss is skipped.
        if (LoginActivityV2.getProgressDialog(activity) != null) {
            Dialog progressDialog = LoginActivityV2.getProgressDialog(activity);
            Intrinsics.checkNotNull(progressDialog);
            if (progressDialog.isShowing()) {
                Dialog shownDialog = LoginActivityV2.getProgressDialog(activity);
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
            }
        }

        Intent it = new Intent(activity, HomeScreen.class);
        // Both flags are ORed onto the intent by raw value with addFlags.
        it.addFlags(67108864);
        it.addFlags(268435456);
        activity.startActivity(it);
        // Finishing removes the login activity, so pressing back from HomeScreen does not return
        // to it.
        activity.finish();
    }
}
