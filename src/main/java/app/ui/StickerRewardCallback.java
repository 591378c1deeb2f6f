package app.ui;

import android.content.Context;

import com.jalvovex.florasaini.models.ResponseBean;
import com.jalvovex.florasaini.models.sqlite.Stickers;
import com.fans.shivangiverma.R;

import api.ApiCallback;
import app.common.SessionManager;
import app.listeners.ItemClickListener2;
import app.widgets.dialogs.LoaderDialog;

public class StickerRewardCallback extends ApiCallback<ResponseBean> {

    private final LoaderDialog dialog;

    private final Context context;

    private final String stickerId;

    private final ItemClickListener2 callback;

    public StickerRewardCallback(LoaderDialog dialog, Context context, String stickerId, ItemClickListener2 callback) {
        this.dialog = dialog;
        this.context = context;
        this.stickerId = stickerId;
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        dialog.dismiss();
        AppUtils.showAlert(context, context.getResources().getString(R.string.str_info),
                context.getResources().getString(R.string.str_something_went_wrong), true);

    }

    @Override
    public void onResponse(t.t1<ResponseBean> response) {
        dialog.dismiss();
        if (response.a() != null) {
            if (response.a().status_code == 200) {
                PurchaseDatabase.getInstance().clearTable(14);
                PurchaseDatabase.getInstance().insert(14, new Stickers("true"));

                AppUtils.showRewardsDialogTwo(context, context.getString(R.string.sticker_reward_string));
                SessionManager.getInstance().deductWalletBalance(stickerId);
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
