/*
 * Handles the reply to a sticker reward request. The loading dialog closes on every outcome. A
 * status 200 reply resets cache table 14 to a single Stickers row, shows a reward alert, deducts
 * from the session wallet and reports success to the purchase listener. Any other status, a null
 * body or a network failure shows the same generic info alert and leaves the listener uncalled.
 */
package app.ui;

import android.content.Context;

import com.jalvovex.florasaini.models.ResponseBean;
import com.jalvovex.florasaini.models.sqlite.Stickers;
import com.fans.shivangiverma.R;

import api.ApiCallback;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.widget.dialog.LoadingDialog;

public class StickerRewardCallback extends ApiCallback<ResponseBean> {

    private final LoadingDialog dialog;

    private final Context context;

    private final String stickerId;

    private final PurchaseResultListener callback;

    public StickerRewardCallback(LoadingDialog dialog, Context context, String stickerId, PurchaseResultListener callback) {
        this.dialog = dialog;
        this.context = context;
        this.stickerId = stickerId;
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Dismissed first, so the alert below is not hidden behind the loading dialog.
        dialog.dismiss();
        AppUtils.showAlert(context, context.getResources().getString(R.string.str_info),
                context.getResources().getString(R.string.str_something_went_wrong), true);

    }

    @Override
    public void onResponse(retrofit2.Response<ResponseBean> response) {
        dialog.dismiss();
        if (response.body() != null) {
            if (response.body().status_code == 200) {
                // Clearing before the insert leaves exactly one Stickers row in table 14.
                CacheManager.getInstance().clearTable(14);
                CacheManager.getInstance().insert(14, new Stickers("true"));

                AppUtils.showAlert(context, null, context.getString(R.string.sticker_reward_string), true);
                UserSession.getInstance().deductWalletBalance(stickerId);
                // Success is reported with 0 as the second argument, after the alert is already on
                // screen.
                callback.onResult(true, 0);
            } else {
                AppUtils.showAlert(context, context.getResources().getString(R.string.str_info),
                        context.getResources().getString(R.string.str_something_went_wrong), true);
            }
        } else {
            AppUtils.showAlert(context, context.getResources().getString(R.string.str_info),
                    context.getResources().getString(R.string.str_something_went_wrong), true);
        }
    }
}
