/*
 * Handles the OK button of a coin-amount dialog: it logs the press, closes the dialog, then opens
 * a coin top-up screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CustomFontTextView;

import app.live.tasks.ExtendedTransitionActivity;

public class CoinsPurchaseClickListener implements View.OnClickListener {

    public final CustomFontTextView amountView;

    public final Dialog dialog;

    public final Context context;

    public CoinsPurchaseClickListener(CustomFontTextView amountView, Dialog dialog, Context context) {
        this.amountView = amountView;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        // The amount view's current text serves as the dialog label in the analytics event.
        Analytics.sendDialogButtonPressed(amountView.getText().toString(), "OK");

        dialog.dismiss();
        // A boolean build resource picks the top-up screen: true opens ExtendedTransitionActivity,
        // false goes through ActivityPurchaseCoins.launch.
        boolean paytm_build = context.getResources().getBoolean(R.bool.paytm_build);
        if (paytm_build) {
            Intent i = new Intent(context, ExtendedTransitionActivity.class);
            context.startActivity(i);
        } else {
            ActivityPurchaseCoins.launch(context);
        }
    }
}
