/*
 * Confirms a coin purchase for the content item at a known list position. It logs the OK press,
 * closes the dialog and, unless the tap is a rapid repeat, checks the session wallet balance
 * against the item's coin price. With enough balance and a network, the purchase goes through
 * AppUtils.submitWithLoader, which receives the position and the listener. A short balance opens a
 * top-up screen, and a null or empty balance shows an error alert. The short-balance path on the
 * default build and the missing-balance path each log a failed content purchase with its reason.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.live.tasks.ExtendedTransitionActivity;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;

import java.util.HashMap;

public class IndexedPurchaseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public final BucketContentsData content;

    public final Context context;

    public final int position;

    public final PurchaseResultListener listener;

    public IndexedPurchaseClickListener(Dialog dialog, BucketContentsData content, Context context, int position,
                                        PurchaseResultListener listener) {
        this.dialog = dialog;
        this.content = content;
        this.context = context;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        Analytics.sendDialogButtonPressed("Purchase Content", "OK");
        dialog.dismiss();
        if (!AppUtils.isDoubleTap()) {
            if (UserSession.getInstance().getWalletBalance() != null && UserSession.getInstance().getWalletBalance().length() > 0) {
                // Balance and price are parsed as long integers. A balance of "100" against a
                // price of "100" counts as enough, since the test is greater-or-equal.
                if (Long.parseLong(UserSession.getInstance().getWalletBalance()) >= Long.parseLong(content.coins)) {
                    HashMap<String, String> params = new HashMap();
                    params.put("content_id", content._id);
                    params.put("content_name", AppUtils.firstNonEmptyOf(content.name, content.caption, content._id));
                    params.put("bucket_code", content.code);
                    params.put("coins", content.coins);
                    // content_type is not the raw type but AppUtils.albumTypeOrDefault of type,
                    // locked and is_album; the same value is logged on failure.
                    params.put("content_type", AppUtils.albumTypeOrDefault(content.type, content.locked, content.is_album));
                    params.put("commercial_type", content.commercial_type);

                    if (AppUtils.isNetworkAvailable(context))
                        AppUtils.submitWithLoader(context, params, position,listener);
                    else
                        Toast.makeText(context, "Please Check Internet Connection",
                                Toast.LENGTH_SHORT).show();
                } else {
                    // When the boolean build resource is true, ExtendedTransitionActivity opens
                    // with no failure event. Otherwise the failure is logged before
                    // ActivityPurchaseCoins.launch.
                    boolean paytm_build = context.getResources().getBoolean(R.bool.paytm_build);
                    if (paytm_build) {
                        Intent i = new Intent(context, ExtendedTransitionActivity.class);
                        context.startActivity(i);
                    } else {
                        String id = content._id;
                        String name = AppUtils.firstNonEmptyOf(content.name, content.caption, id);
                        String type = AppUtils.albumTypeOrDefault(content.type, content.locked, content.is_album);

                        Analytics.sendContentPurchase(null, id, name, type, content.commercial_type,
                                content.code, content.coins, "Failed", "Clicked OK but Wallet balance was insufficient");

                        ActivityPurchaseCoins.launch(context);
                    }
                }
            } else {
                // Reached when the session holds no balance string; the item details are logged as
                // a failed purchase before the alert.
                String id = content._id;
                String name = AppUtils.firstNonEmptyOf(content.name, content.caption, id);
                String type = AppUtils.albumTypeOrDefault(content.type, content.locked, content.is_album);

                Analytics.sendContentPurchase(null, id, name, type, content.commercial_type,
                        content.code, content.coins, "Failed", "Clicked OK but Wallet balance was null");

                AppUtils.showAlert(context, "Oops!",
                        context.getResources().getString(R.string.txt_something_wrong),
                        true);
            }
        }
    }
}
