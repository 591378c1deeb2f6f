/*
 * Confirms a coin purchase of one content item from a dialog. After closing the dialog, it ignores
 * rapid repeat taps and compares the session wallet balance with the item's coin price. If the
 * balance is enough and the network is up, the purchase parameters go to AppUtils.submitWithLoader
 * with the given result listener. If the balance is too low, the user is sent to a top-up screen,
 * and a missing balance shows an error alert.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.activity.ExoplayerPlayListView;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.live.tasks.ExtendedTransitionActivity;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;

import java.util.HashMap;

public class ContentPurchaseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final Context context;

    public final TextView rechargeLabel;

    public final BucketContentsData content;

    public final PurchaseResultListener listener;

    public ContentPurchaseClickListener(Dialog dialog, Context context, TextView rechargeLabel, BucketContentsData content,
                                        PurchaseResultListener listener) {
        this.dialog = dialog;
        this.context = context;
        this.rechargeLabel = rechargeLabel;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // When the dialog's label reads exactly "Recharge" inside the player activity, that
        // activity is closed before the purchase logic runs.
        if (context instanceof ExoplayerPlayListView && rechargeLabel.getText().toString().equals("Recharge")) {
            ((ExoplayerPlayListView) context).finish();
        }
        if (!AppUtils.isDoubleTap()) {
            if (UserSession.getInstance().getWalletBalance() != null && UserSession.getInstance().getWalletBalance().length() > 0) {
                // Both values are numeric strings compared as longs. For example, a balance of
                // "50" covers a price of "30", while a balance of "20" falls through to the top-up
                // branch.
                if (Long.parseLong(UserSession.getInstance().getWalletBalance()) >= Long.parseLong(content.coins)) {
                    HashMap<String, String> params = new HashMap();
                    params.put("content_id", content._id);
                    params.put("coins", content.coins);
                    params.put("content_type", content.type);
                    params.put("commercial_type", content.commercial_type);
                    // The name sent is chosen by AppUtils.firstNonEmptyOf from name, caption and
                    // id, in that order.
                    params.put("content_name", AppUtils.firstNonEmptyOf(content.name, content.caption, content._id));
                    params.put("bucket_code", content.code);

                    // Position 0 is passed, as this listener holds no item position.
                    if (AppUtils.isNetworkAvailable(context))
                        AppUtils.submitWithLoader(context, params, 0,listener);
                    else
                        Toast.makeText(context, "Please Check Internet Connection",
                                Toast.LENGTH_SHORT).show();
                } else {
                    boolean paytm_build = context.getResources().getBoolean(R.bool.paytm_build);
                    if (paytm_build) {
                        Intent i = new Intent(context, ExtendedTransitionActivity.class);
                        context.startActivity(i);
                    } else {
                        ActivityPurchaseCoins.launch(context);
                    }
                }
            } else {
                AppUtils.showAlert(context, "Oops!",
                        context.getResources().getString(R.string.txt_something_wrong),
                        true);
            }
        }
    }
}
