/*
 * Handles the OK button of a content purchase dialog: it logs the press, closes the dialog, and
 * when the session has a non-empty wallet balance opens a coin purchase screen chosen by a build
 * flag, otherwise shows a generic error alert.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.live.tasks.ExtendedTransitionActivity;

public class PurchaseCoinsClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public PurchaseCoinsClickListener2(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed("Purchase Content", "OK");
        dialog.dismiss();
        // The double-tap guard runs after logging and dismissal, so a repeated tap still logs and
        // dismisses but opens nothing.
        if (AppUtils.isDoubleTap())
            return;
        if (UserSession.getInstance().getWalletBalance() != null &&
                UserSession.getInstance().getWalletBalance().length() > 0) {
            // The paytm_build boolean resource picks ExtendedTransitionActivity; other builds use
            // ActivityPurchaseCoins.launch.
            if (context.getResources().getBoolean(R.bool.paytm_build)) {
                context.startActivity(new Intent(context, ExtendedTransitionActivity.class));
            } else {
                ActivityPurchaseCoins.launch(context);
            }
        } else {
            AppUtils.showAlert(context, "Oops!", context.getResources().getString(R.string.txt_something_wrong), true);
        }
    }
}
