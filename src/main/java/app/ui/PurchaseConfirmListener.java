/*
 * OK handler for a purchase confirmation dialog. It logs the press, closes the dialog and ignores
 * a quick second tap. It then compares the wallet balance with the price: enough coins submits a
 * purchase with a loader when the network is up, too few opens a coin top-up screen chosen by a
 * build flag, and a missing balance shows an error alert.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.live.tasks.ExtendedTransitionActivity;
import data.feed.FeedItem;

import java.util.HashMap;

public class PurchaseConfirmListener implements View.OnClickListener {
    public final TextView label;
    public final Dialog dialog;
    public final FeedItem content;
    public final Context context;
    public final int requestCode;
    public final PurchaseResultListener listener;

    public PurchaseConfirmListener(TextView label, Dialog dialog, FeedItem content, Context context, int requestCode, PurchaseResultListener listener) {
        this.label = label;
        this.dialog = dialog;
        this.content = content;
        this.context = context;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        // Logged before the double-tap check, so every press is counted even when it goes no
        // further.
        Analytics.sendDialogButtonPressed(label.getText().toString(), "OK");

        // Dismissed before the double-tap guard, so the dialog closes even when the tap is
        // ignored.
        dialog.dismiss();
        if (AppUtils.isDoubleTap())
            return;
        if (UserSession.getInstance().getWalletBalance() != null && UserSession.getInstance().getWalletBalance().length() > 0) {
            // Both strings are parsed as long, and non-numeric text throws NumberFormatException.
            // A balance of "100" against a price of "100" goes ahead, since an equal balance is
            // enough.
            if (Long.parseLong(UserSession.getInstance().getWalletBalance()) >= Long.parseLong(content.coins)) {

                HashMap<String, String> options = new HashMap<>();
                options.put("content_id", content.id);
                options.put("coins", content.coins);
                // The name is picked from title, then caption, then id.
                options.put("content_name", AppUtils.firstNonEmptyOf(content.title, content.caption, content.id));

                if (AppUtils.isNetworkAvailable(context)) {
                    // requestCode and listener are passed through so the purchase result can reach
                    // the caller.
                    AppUtils.submitWithLoader(context, options, requestCode, listener);
                } else {
                    Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                // add coins
                if (context.getResources().getBoolean(R.bool.paytm_build)) {
                    // When the build flag resource is true, ExtendedTransitionActivity opens;
                    // otherwise ActivityPurchaseCoins handles the top-up.
                    context.startActivity(new Intent(context, ExtendedTransitionActivity.class));
                } else
                    ActivityPurchaseCoins.launch(context);
            }
        } else {
            AppUtils.showAlert(context, "Oops!", context.getResources().getString(R.string.txt_something_wrong), true);
        }
    }

}
