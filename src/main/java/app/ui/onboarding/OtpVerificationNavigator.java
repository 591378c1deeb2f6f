/*
 * Listener for the OTP verification screen. On any message it dismisses the activity's progress
 * dialog when that dialog exists and is showing. It then starts HomeScreen and finishes the
 * verification activity.
 */
package app.ui.onboarding;

import android.app.Dialog;
import android.content.Intent;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.profilegamification.OtpVerificationActivityV2;

import com.jalvovex.florasaini.app.callback.MessageListener;

import kotlin.jvm.internal.Intrinsics;

public final class OtpVerificationNavigator implements MessageListener {
    public final OtpVerificationActivityV2 activity;

    public OtpVerificationNavigator(OtpVerificationActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(MsgType msgType, String message) {
        // Both parameters are checked first, and a null value throws before any dialog or
        // navigation work is done.
        Intrinsics.checkNotNullParameter(msgType, "msgType");
        Intrinsics.checkNotNullParameter(message, "message");

        // A null dialog skips the dismiss block; a dialog that exists but is hidden is left alone.
        if (OtpVerificationActivityV2.getProgressDialog(activity) != null) {
            Dialog progressDialog = OtpVerificationActivityV2.getProgressDialog(activity);
            Intrinsics.checkNotNull(progressDialog);
            if (progressDialog.isShowing()) {
                Dialog shownDialog = OtpVerificationActivityV2.getProgressDialog(activity);
                Intrinsics.checkNotNull(shownDialog);
                shownDialog.dismiss();
            }
        }
        Intent it = new Intent(activity, HomeScreen.class);
        // setFlags replaces every flag on the intent, and the addFlags on the next line ORs in a
        // second one, so the intent ends up carrying exactly these two.
        it.setFlags(67108864);
        it.addFlags(268435456);
        activity.startActivity(it);
        // Finishing after startActivity removes the verification screen from the back stack.
        activity.finish();
    }
}
