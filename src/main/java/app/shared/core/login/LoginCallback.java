package app.shared.core.login;

import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.profilegamification.OtpVerificationActivityV2;

import api.ApiCallback;
import app.common.UserSession;
import app.ui.onboarding.OtpVerificationNavigator;
import retrofit2.Response;

// After a log-in by code: keeps the artist's configuration and goes on to the home screen.
public class LoginCallback extends ApiCallback<Login> {
    private final OtpVerificationActivityV2 activity;

    public LoginCallback(OtpVerificationActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Login> response) {
        Login body = response.body();
        if (body != null && body.data != null && body.data.artistconfig != null) {
            UserSession.getInstance().saveArtistConfig(body.data.artistconfig);
        }
        new OtpVerificationNavigator(activity).onMessage(MsgType.SUCCESS, "");
    }

    @Override
    public void onError(int code, String message) {
        new OtpVerificationNavigator(activity).onMessage(MsgType.ERROR, message == null ? "" : message);
    }
}
