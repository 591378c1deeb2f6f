/*
 * Handles the OK button of a coin-spend confirmation dialog. After logging the press and
 * dismissing the dialog, it compares the session wallet balance with the required amount. With
 * enough coins and a network connection it starts the purchase through fetchConfig, using the
 * context as the result listener. Otherwise it opens a coin top-up screen, or shows an error alert
 * when no balance is stored.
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
import app.live.tasks.ExtendedTransitionActivity;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;

public class CoinPurchaseClickListener implements View.OnClickListener {


    private final TextView textView;

    private final Dialog dialog;

    private final String amount;

    private final Context context;

    public CoinPurchaseClickListener(TextView textView, Dialog dialog, String amount, Context context) {
        this.textView = textView;
        this.dialog = dialog;
        this.amount = amount;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Analytics.sendDialogButtonPressed(textView.getText().toString(),"OK");
        // The dialog closes before the double-tap check, so a rejected repeat tap still dismisses
        // it.
        dialog.dismiss();
        if (AppUtils.isDoubleTap()) {
            return;
        }
        if (UserSession.getInstance().getWalletBalance() != null && UserSession.getInstance().getWalletBalance().length() > 0) {
            long walletAmount = Long.parseLong(UserSession.getInstance().getWalletBalance());
            // Both strings are parsed as long. With a balance of "120", an amount of "100"
            // proceeds and "150" opens the top-up screen. A non-numeric string throws
            // NumberFormatException.
            if (walletAmount >= Long.parseLong(amount)) {
                if (AppUtils.isNetworkAvailable(context)) {
                    // The context must implement PurchaseResultListener, or the cast throws
                    // ClassCastException.
                    AppUtils.fetchConfig(context, (PurchaseResultListener) context, amount);
                } else {
                    Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A build-time boolean resource decides which top-up activity opens.
                boolean isPaytmBuild = context.getResources().getBoolean(R.bool.paytm_build);
                if (isPaytmBuild) {
                    context.startActivity(new Intent(context, ExtendedTransitionActivity.class));
                } else {
                    ActivityPurchaseCoins.launch(context);
                }
            }
        } else {
            AppUtils.showAlert(context, "Oops!", context.getResources().getString(R.string.txt_something_wrong), true);
        }
    }
}
