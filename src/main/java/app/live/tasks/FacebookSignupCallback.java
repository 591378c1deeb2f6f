/*
 * Handles the Graph API profile response on the login/signup screen, filling LoginSignupActivity's
 * request parameter map and sending it through requestLoginFor when the network is up. Unlike the
 * login-screen callback, an email is required: without one the loader is hidden, a message dialog
 * asks for it and the Facebook session is logged out. A saved referrer id is added to the map and
 * then cleared from preferences, so it is attached to at most one request.
 */
package app.live.tasks;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.jalvovex.florasaini.activity.LoginSignupActivity;
import com.jalvovex.florasaini.activity.LoginSignupActivity.SignupFacebookHost;
import com.fans.shivangiverma.R;

import app.common.AppConstants;
import app.common.PrefsManager;
import app.ui.AppUtils;
import app.ui.Analytics;

import org.json.JSONObject;

public class FacebookSignupCallback implements GraphRequest.GraphJSONObjectCallback {

    public final SignupFacebookHost host;

    public FacebookSignupCallback(SignupFacebookHost host) {
        this.host = host;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        if (jsonObject != null) {
            String str = "json of fb " + response;
            // Every later put goes through getRequestParams, so clearing here removes entries left
            // from any earlier use of the map.
            LoginSignupActivity.getRequestParams(host.activity).clear();

            // An email is required on this screen; the text "null" from optString counts as
            // missing.
            if (jsonObject.has("email") && jsonObject.optString("email") != null && !jsonObject.optString("email").equals("null")) {
                LoginSignupActivity.getRequestParams(host.activity).put("email", jsonObject.optString("email"));
            } else {
                // Returns before other fields are set and before any network call, leaving the map
                // empty.
                LoginSignupActivity.hideLoader(host.activity);
                AppUtils.showMessageDialog(host.activity, "Please allow email address from facebook to continue");
                LoginManager.getInstance().logOut(); // Clearing facebook instance
                return;
            }
            LoginSignupActivity.getRequestParams(host.activity).put("first_name", jsonObject.optString("first_name"));
            LoginSignupActivity.getRequestParams(host.activity).put("last_name", jsonObject.optString("last_name"));
            LoginSignupActivity.getRequestParams(host.activity).put("gender", jsonObject.optString("gender"));
            LoginSignupActivity.getRequestParams(host.activity).put("password", "");
            LoginSignupActivity.getRequestParams(host.activity).put("identity", "facebook");
            LoginSignupActivity.getRequestParams(host.activity).put("facebook_id", jsonObject.optString("id"));
            LoginSignupActivity.getRequestParams(host.activity).put("device_id", LoginSignupActivity.getDeviceId(host.activity));
            LoginSignupActivity.getRequestParams(host.activity).put("segment_id", AppConstants.pendingTitle);
            // fcm_id is omitted when pendingMessage is null; segment_id is put regardless.
            if (AppConstants.pendingMessage != null)
                LoginSignupActivity.getRequestParams(host.activity).put("fcm_id", AppConstants.pendingMessage);
            LoginSignupActivity.getRequestParams(host.activity).put("platform", "android");
            // The "" default makes isEmpty skip the referral when no id was saved or after it was
            // cleared.
            String referralCustomerId = PrefsManager.getInstance().getPreferences().getString("referrer_id", "");
            if (!referralCustomerId.isEmpty()) {
                LoginSignupActivity.getRequestParams(host.activity).put("referrer_customer_id", referralCustomerId);
                // Clearing referrer id
                SharedPreferences.Editor editor = PrefsManager.getInstance().getPreferences().edit();
                editor.putString("referrer_id", "");
                editor.apply();
            }


            // The login type goes to preferences and to the activity before requestLoginFor sends
            // the map.
            if (AppUtils.isNetworkAvailable(LoginSignupActivity.getContext(host.activity))) {
                PrefsManager.getInstance().getPreferences().edit().putString("login_type", "facebook").apply();
                LoginSignupActivity.setLoginType(host.activity, "facebook");
                LoginSignupActivity.requestLoginFor(host.activity, LoginSignupActivity.getRequestParams(host.activity));

            } else {
                // Offline: the filled map is not sent; the loader is hidden and two analytics
                // events are recorded before the toast.
                LoginSignupActivity.hideLoader(host.activity);
                LoginSignupActivity.setLoginType(host.activity, "facebook");
                Analytics.sendFacebookLogin("Failed", "Api not called because no internet");
                AppUtils.sendAnalyticsEvent(LoginSignupActivity.getScreenName(host.activity), "Login via Facebook", "Error : No Internet");
                Toast.makeText(LoginSignupActivity.getContext(host.activity), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        } else {
            // A null profile hides the loader and shows the generic str_something_wrong error.
            LoginSignupActivity.hideLoader(host.activity);
            Toast.makeText(LoginSignupActivity.getContext(host.activity), host.activity.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
