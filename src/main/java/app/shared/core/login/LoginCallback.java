/*
 * Runs after a successful log-in by code. It stores the artist config and app config from the
 * Login body, then asks for the customer's meta ids through a UserStatsCallback subclass. Whether
 * that call succeeds or fails, openNext picks the next screen. An empty date of birth leads to
 * ActivityDOBVerification, and a policy version that differs from the saved one leads to
 * ActivityTermsAcceptance. Otherwise the navigator is told SUCCESS, and log-in errors go to it as
 * ERROR.
 */
package app.shared.core.login;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.jalvovex.florasaini.activity.ActivityDOBVerification;
import com.jalvovex.florasaini.activity.ActivityTermsAcceptance;
import com.jalvovex.florasaini.models.ArtistConfig;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.models.UserData;
import com.jalvovex.florasaini.models.UserStatsV2;
import com.jalvovex.florasaini.profilegamification.OtpVerificationActivityV2;

import api.ApiCallback;
import api.ApiClientDirect;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.UserStatsCallback;
import app.ui.onboarding.OtpVerificationNavigator;
import retrofit2.Response;

// After a log-in by code: keeps the artist's configuration and the customer's meta ids (accepted policy version),
// then the age gate for a customer without a date of birth, the terms when the artist's policy version is not the
// accepted one, else the home screen.
public class LoginCallback extends ApiCallback<Login> {
    private final OtpVerificationActivityV2 activity;

    public LoginCallback(OtpVerificationActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<Login> response) {
        Login body = response.body();
        // Each config is saved only when present, so a body without one leaves the previously
        // saved config in place.
        if (body != null && body.data != null && body.data.artistconfig != null) {
            UserSession.getInstance().saveArtistConfig(body.data.artistconfig);
        }
        if (body != null && body.data != null && body.data.app_config != null) {
            UserSession.getInstance().saveAppConfig(body.data.app_config);
        }
        // This call starts only after both configs are saved, because openNext reads the artist
        // config back from UserSession.
        ApiClientDirect.getApiService().getMetaIds(UserSession.getInstance().getAuthToken(), AppUtils.ARTIST_ID, "android", "1.0.5")
                .enqueue(new UserStatsCallback(activity) {
                    @Override
                    public void onSuccess(Response<UserStatsV2> stats) {
                        // super.onSuccess runs before openNext, so the gates see the session as
                        // UserStatsCallback leaves it.
                        super.onSuccess(stats);
                        openNext();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed stats call does not stop the log-in; the same gates run on
                        // whatever data is already saved.
                        openNext();
                    }
                });
    }

    @Override
    public void onError(int code, String message) {
        new OtpVerificationNavigator(activity).onMessage(MsgType.ERROR, message == null ? "" : message);
    }

    private void openNext() {
        UserData user = UserSession.getInstance().getUserData();
        ArtistConfig config = UserSession.getInstance().getArtistConfig();
        Class<?> gate = null;
        // The date-of-birth gate wins over the terms gate and needs saved user data; with no user
        // data, only the terms check applies.
        if (user != null && TextUtils.isEmpty(user.dob)) {
            gate = ActivityDOBVerification.class;
        } else if (config != null && !TextUtils.isEmpty(config.minimum_acceptance_policy_version)
                && !config.minimum_acceptance_policy_version.equals(UserSession.getInstance().getTncVersion())) {
            // Example: config version "3" and saved version "2" open the terms screen; equal
            // versions, or an empty config version, open no gate.
            gate = ActivityTermsAcceptance.class;
        }
        if (gate == null) {
            new OtpVerificationNavigator(activity).onMessage(MsgType.SUCCESS, "");
            return;
        }
        // On the gate path the navigator is never called, so the progress dialog is dismissed here
        // before the activity finishes.
        Dialog progress = OtpVerificationActivityV2.getProgressDialog(activity);
        if (progress != null && progress.isShowing()) progress.dismiss();
        activity.startActivity(new Intent(activity, gate));
        activity.finish();
    }
}
