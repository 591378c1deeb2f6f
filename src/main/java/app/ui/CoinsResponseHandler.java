package app.ui;

import com.jalvovex.florasaini.models.coinpackages.Coins;

import app.common.SessionManager;
import api.ApiCallback;

public class CoinsResponseHandler extends ApiCallback<Coins> {
    public final AppUtils.Callback2 callback;

    public CoinsResponseHandler(AppUtils.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        // no-op
    }

    @Override
    public void onSuccess(t.t1<Coins> response) {
        if (response.a() == null || response.a().status_code != 200) {
            return;
        }

        if (response.a().data != null && response.a().data.coins != null) {
            SessionManager.getInstance().setWalletBalance(response.a().data.coins);
        }
        if (response.a().data != null) {
            SessionManager.getInstance().saveChannelNames(response.a().data.comment_channel_name, response.a().data.gift_channel_name);
        }
        if (!SessionManager.getInstance().isMobileVerified() &&
                response.a().data != null && response.a().data.mobile_verified) {
            SessionManager.getInstance().setMobileVerified(true);
        }
        if (response.a().data != null && response.a().data.email_verified) {
            SessionManager.getInstance().setEmailVerified(true);
        }
        if (callback != null) callback.onComplete();
    }
}
