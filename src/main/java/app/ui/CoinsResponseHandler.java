/*
 * Handles the coins API response. When the body exists and its status_code is 200, it copies the
 * wallet balance, comment and gift channel names and verification flags into the UserSession
 * singleton, then runs the optional completion callback. Error responses do nothing.
 */
package app.ui;

import com.jalvovex.florasaini.models.coinpackages.Coins;

import app.common.UserSession;
import api.ApiCallback;
import retrofit2.Response;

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
    public void onSuccess(Response<Coins> response) {
        // Returning here skips callback.onComplete, so a caller waiting on it gets no signal for a
        // missing body or a non-200 status.
        if (response.body() == null || response.body().status_code != 200) {
            return;
        }

        if (response.body().data != null && response.body().data.coins != null) {
            UserSession.getInstance().setWalletBalance(response.body().data.coins);
        }
        if (response.body().data != null) {
            UserSession.getInstance().saveChannelNames(response.body().data.comment_channel_name, response.body().data.gift_channel_name);
        }
        // The verification flags are only ever raised to true here and never cleared, so a false
        // in the response leaves the stored value as it was.
        if (!UserSession.getInstance().isMobileVerified() &&
                response.body().data != null && response.body().data.mobile_verified) {
            UserSession.getInstance().setMobileVerified(true);
        }
        if (response.body().data != null && response.body().data.email_verified) {
            UserSession.getInstance().setEmailVerified(true);
        }
        if (callback != null) callback.onComplete();
    }
}
