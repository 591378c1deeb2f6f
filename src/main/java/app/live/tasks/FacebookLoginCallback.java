/*
 * Handles the Graph API profile response on the login screen: it rebuilds LoginActivityNew's
 * shared requestParams map from the returned fields and, when the network is up, passes that map
 * to requestLoginFor. With no network it dismisses the progress dialog, logs analytics and shows a
 * toast instead, and a null profile dismisses the dialog and shows a generic error.
 */
package app.live.tasks;

import android.widget.Toast;

import com.jalvovex.florasaini.activity.LoginActivityNew;
import com.jalvovex.florasaini.activity.LoginActivityNew.FacebookHost;
import com.fans.shivangiverma.R;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.ui.AppUtils;
import app.ui.Analytics;

import org.json.JSONObject;

public class FacebookLoginCallback implements GraphRequest.GraphJSONObjectCallback {

    public final FacebookHost host;

    public FacebookLoginCallback(FacebookHost host) {
        this.host = host;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        if (jsonObject != null) {
            String str = "json of fb " + response;
            LoginActivityNew loginActivity = this.host.activity;
            // Cleared first so only fields from this response, plus the device and push values, go
            // into the request.
            loginActivity.requestParams.clear();
            // An email is used only when the key exists and its text is not "null", which
            // optString returns for a JSON null value.
            if (jsonObject.has("email") && jsonObject.optString("email") != null && !jsonObject.optString("email").equals("null")) {
                loginActivity.requestParams.put("email", jsonObject.optString("email"));
            } else {
                loginActivity.requestParams.put("email", jsonObject.optString("first_name").concat(jsonObject.optString("id")).concat("@facebook.com"));
            }
            loginActivity.requestParams.put("first_name", jsonObject.optString("first_name"));
            loginActivity.requestParams.put("last_name", jsonObject.optString("last_name"));
            loginActivity.requestParams.put("gender", jsonObject.optString("gender"));
            loginActivity.requestParams.put("password", "");
            loginActivity.requestParams.put("identity", "facebook");
            loginActivity.requestParams.put("facebook_id", jsonObject.optString("id"));
            loginActivity.requestParams.put("device_id", LoginActivityNew.getDeviceId(loginActivity));
            loginActivity.requestParams.put("segment_id", AppConstants.pendingTitle);
            // fcm_id is left out entirely when pendingMessage is null, while segment_id is put
            // even if pendingTitle is null.
            if (AppConstants.pendingMessage != null) loginActivity.requestParams.put("fcm_id", AppConstants.pendingMessage);
            loginActivity.requestParams.put("platform", "android");
            // The login type is saved to preferences and set on the activity before the request is
            // sent.
            if (AppUtils.isNetworkAvailable(LoginActivityNew.getContext(loginActivity))) {
                PrefsManager.getInstance().getPreferences().edit().putString("login_type", "facebook").apply();
                LoginActivityNew.setLoginType(loginActivity, "facebook");
                LoginActivityNew.requestLoginFor(loginActivity, loginActivity.requestParams);
                Analytics.sendUserLogin("Login", LoginActivityNew.getScreenName(loginActivity), "Failed", "internal Api called");
            } else {
                // The progress dialog can be null here, so it is dismissed only when present.
                if (LoginActivityNew.getProgressDialog(loginActivity) != null) {
                    LoginActivityNew.getProgressDialog(loginActivity).dismiss();
                }
                LoginActivityNew.setLoginType(loginActivity, "facebook");
                Analytics.sendUserLogin("Login", LoginActivityNew.getScreenName(loginActivity), "Failed", "Api not called because no internet");
                AppUtils.sendAnalyticsEvent(LoginActivityNew.getAnalyticsContext(loginActivity), "Login via Facebook", "Error : No Internet");
                Toast.makeText(LoginActivityNew.getContext(loginActivity), "Please Check Internet Connection", 0).show();
            }
        } else {
            if (LoginActivityNew.getProgressDialog(this.host.activity) != null) {
                LoginActivityNew.getProgressDialog(this.host.activity).dismiss();
            }
            Toast.makeText(LoginActivityNew.getContext(this.host.activity), this.host.activity.getString(R.string.str_something_wrong), 0).show();
        }
    }
}
