/*
 * OK button for recharging before a wardrobe item purchase: logs the press, closes the dialog,
 * then opens the coin purchase screen unless the tap is a double tap.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;

public class WardrobeRechargeClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public WardrobeRechargeClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed("Recharge for Wardrobe item purchase", "OK");
        dialog.dismiss();
        // Logging and dismissal have already run, so a blocked repeat tap only skips the launch.
        if (AppUtils.isDoubleTap())
            return;
        ActivityPurchaseCoins.launch(context);
    }
}
