/*
 * A log-in screen with three routes that all end in the app's own session: a one-time code asked
 * for a mobile number or e-mail address, Google sign-in exchanged for a Firebase user, and
 * Facebook login followed by a Graph request for the profile. emailMode picks which field is
 * shown, validated and sent, and a successful code request opens OtpVerificationActivityV2 with
 * the same parameters. Both social routes meet in socialLogIn, which posts the identity, stores
 * the returned token and customer, fetches the artist and app configuration with that token and
 * then hands over to LoginNavigator. onActivityResult must pass every result to Facebook's
 * callbackManager before it handles the Google result, which it recognises by request code 0.
 */
package com.jalvovex.florasaini.profilegamification;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fans.shivangiverma.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.jalvovex.florasaini.activity.LoginSignupActivity;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.MsgType;

import java.util.Arrays;
import java.util.HashMap;

import api.ApiCallback;
import api.ApiClientDirect;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.ApiHelper;
import app.ui.AppUtils;
import app.ui.onboarding.LoginNavigator;
import app.widget.dialog.LoadingDialog;
import kotlin.Unit;
import retrofit2.Response;

// Log-in: the customer gives a mobile number (or an e-mail address) and gets a one-time code.
public class LoginActivityV2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Shown before each network request; the OTP callbacks and the failed log-in paths dismiss it,
     * and getProgressDialog lets code outside this class reach it.
     */
    private LoadingDialog progressDialog;
    private EditText etMobile;
    private EditText etEmail;
    private TextView tvCountryCode;
    private TextView tvSwitchIdentity;
    /**
     * False by default, so the screen opens in mobile mode; it decides which input showIdentity
     * displays and which one requestOtp validates and sends.
     */
    private boolean emailMode;
    private GoogleApiClient googleApiClient;
    /**
     * Facebook's login result only reaches the callback registered in onClick if onActivityResult
     * forwards the result to this manager.
     */
    private CallbackManager callbackManager;

    /**
     * Gives the activity's loading dialog; before onCreate has run it is still null.
     */
    public static Dialog getProgressDialog(LoginActivityV2 activity) {
        return activity.progressDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
        etMobile = findViewById(R.id.et_mobile);
        etEmail = findViewById(R.id.et_email);
        tvCountryCode = findViewById(R.id.tv_country_code);
        tvSwitchIdentity = findViewById(R.id.tv_switch_identity);
        Button btnContinue = findViewById(R.id.btn_continue);
        btnContinue.setOnClickListener(this);
        tvSwitchIdentity.setOnClickListener(this);
        findViewById(R.id.tv_other_logins).setOnClickListener(this);
        findViewById(R.id.btn_google).setOnClickListener(this);
        findViewById(R.id.btn_facebook).setOnClickListener(this);
        // Created during onCreate so that onActivityResult can forward every result to it without
        // a null check.
        callbackManager = CallbackManager.Factory.create();
        // requestIdToken with the web client id makes the signed-in account carry the ID token
        // that onActivityResult turns into a Firebase credential; the empty listener means
        // connection failures are ignored here.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, result -> { })
                .addApi(Auth.GOOGLE_SIGN_IN_API, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build())
                .build();
        progressDialog = new LoadingDialog(this, "Loading..");
        showTerms(findViewById(R.id.tv_terms));
        // Applies the starting mode (mobile, since emailMode is false) before the user sees the
        // screen.
        showIdentity();
    }

    /**
     * Builds the terms sentence by inserting both link labels into the format string, then finds
     * each label with indexOf to make it clickable; with a text like "Accept Terms and Privacy",
     * "Terms" spans 7 to 12. indexOf finds the first occurrence, so a label that also appears
     * earlier in the sentence gets its span there.
     */
    private void showTerms(TextView tvTerms) {
        String terms = getString(R.string.login_terms_link);
        String privacy = getString(R.string.login_privacy_link);
        String text = getString(R.string.login_terms_text, terms, privacy);
        SpannableString span = new SpannableString(text);
        // Each span runs from the label's start to start plus its length, exclusive at both ends,
        // so typing next to it does not extend the link.
        span.setSpan(new ClickSpan(() -> openPage(R.string.login_terms_link), this),
                text.indexOf(terms), text.indexOf(terms) + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickSpan(() -> openPage(R.string.login_privacy_link), this),
                text.indexOf(privacy), text.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTerms.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the string behind the given resource id as a short toast; it returns Unit.INSTANCE so
     * the lambdas handed to ClickSpan can return a Kotlin Unit.
     */
    private Unit openPage(int title) {
        Toast.makeText(this, getString(title), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    /**
     * Mobile mode shows the number and its country code together; e-mail mode shows only the
     * address field, and the switch link is labelled with the other mode.
     */
    private void showIdentity() {
        etMobile.setVisibility(emailMode ? View.GONE : View.VISIBLE);
        tvCountryCode.setVisibility(emailMode ? View.GONE : View.VISIBLE);
        etEmail.setVisibility(emailMode ? View.VISIBLE : View.GONE);
        tvSwitchIdentity.setText(emailMode ? R.string.login_use_mobile : R.string.login_use_email);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_switch_identity) {
            // Switching does not clear the hidden field; requestOtp only ever reads the field of
            // the current mode.
            emailMode = !emailMode;
            showIdentity();
        } else if (v.getId() == R.id.btn_continue) {
            requestOtp();
        } else if (v.getId() == R.id.tv_other_logins) {
            // Google, Facebook, e-mail and password, sign-up
            startActivity(new Intent(this, LoginSignupActivity.class));
        } else if (v.getId() == R.id.btn_google) {
            // Request code 0 is the value onActivityResult checks to recognise the Google result.
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), 0);
        } else if (v.getId() == R.id.btn_facebook) {
            // The callback is registered on each tap, before the login starts, so it is in place
            // when the result comes back through callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    GraphRequest me = GraphRequest.newMeRequest(result.getAccessToken(), (json, response) -> {
                        // A null JSON object means the Graph request failed, so nothing is sent to
                        // the app's server.
                        if (json == null) {
                            Toast.makeText(LoginActivityV2.this, R.string.str_something_wrong, Toast.LENGTH_SHORT).show();
                        } else {
                            // optString gives "" for a missing field, so a user who declined the
                            // e-mail permission is sent with an empty address.
                            socialLogIn("facebook", json.optString("id"), json.optString("email"), json.optString("first_name"), json.optString("last_name"));
                        }
                    });
                    // Without the fields parameter the Graph "me" request returns only id and
                    // name, and the e-mail and name parts would be empty.
                    Bundle fields = new Bundle();
                    fields.putString("fields", "id,name,email,first_name,last_name,gender");
                    me.setParameters(fields);
                    me.executeAsync();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(LoginActivityV2.this, "Cancel", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(LoginActivityV2.this, "Error", Toast.LENGTH_SHORT).show();
                }
            });
            // public_profile and email are the only read permissions asked for; the Graph request
            // above reads the profile fields they cover.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the request-code check, since Facebook's login returns with its own
        // request code, not 0.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 0) return;
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // A cancelled or failed Google sign-in, or one without an account, ends here with a toast
        // and no server call.
        if (result == null || !result.isSuccess() || result.getSignInAccount() == null) {
            Toast.makeText(this, R.string.str_something_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // The Google ID token becomes a Firebase credential, and after sign-in the Firebase user's
        // uid, not the Google account id, is what socialLogIn sends as google_id.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(result.getSignInAccount().getIdToken(), null))
                .addOnCompleteListener(this, task -> {
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (!task.isSuccessful() || user == null) {
                        Toast.makeText(this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The whole display name goes as first_name and last_name is empty, since
                        // Firebase gives no separate last name here.
                        socialLogIn("google", user.getUid(), user.getEmail(), user.getDisplayName(), "");
                    }
                });
    }

    // The app's own log-in with a Google or Facebook identity; then the artist's configuration and home (LoginNavigator).
    private void socialLogIn(String identity, String id, String email, String firstName, String lastName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("identity", identity);
        // The id key is built from the identity, so "google" sends google_id and "facebook" sends
        // facebook_id.
        params.put(identity + "_id", id);
        params.put("email", email == null ? "" : email);
        params.put("first_name", firstName == null ? "" : firstName);
        // Not null-checked like the others: the Google route passes "" and the Facebook route uses
        // optString, which gives "" for a missing field.
        params.put("last_name", lastName);
        params.put("password", "");
        params.put("device_id", AppUtils.getAndroidId());
        params.put("platform", "android");
        // Both optional values are added only when AppConstants holds them, so an absent value
        // leaves its key out of the request.
        if (AppConstants.pendingTitle != null) params.put("segment_id", AppConstants.pendingTitle);
        if (AppConstants.pendingMessage != null) params.put("fcm_id", AppConstants.pendingMessage);
        progressDialog.show();
        ApiClientDirect.getApiService().login(params, "1.0.5").enqueue(new ApiCallback<Login>() {
            @Override
            public void onSuccess(Response<Login> response) {
                Login body = response.body();
                // A missing body, the error flag or missing data all count as failure; the dialog
                // shows the server's first error message if there is one, else the generic text.
                if (body == null || body.error || body.data == null) {
                    progressDialog.dismiss();
                    AppUtils.showMessageDialog(LoginActivityV2.this, body != null && body.error_messages != null && body.error_messages.length > 0
                            ? body.error_messages[0] : getString(R.string.str_something_wrong));
                    return;
                }
                // The token, the identity used and the first-login flag are saved before the
                // config fetch, which is made with that same token.
                PrefsManager.getInstance().getPreferences().edit().putString("auth_token", body.data.token)
                        .putString("login_type", identity).putBoolean("login_first_time", true).apply();
                UserSession.getInstance().saveUserData(body.data.customer);
                // The artist and app configurations are each saved only when the answer has them,
                // but LoginNavigator is told SUCCESS either way.
                ApiHelper.fetchConfig(LoginActivityV2.this, body.data.token, new ApiCallback<Login>() {
                    @Override
                    public void onSuccess(Response<Login> config) {
                        if (config.body() != null && config.body().data != null && config.body().data.artistconfig != null) {
                            UserSession.getInstance().saveArtistConfig(config.body().data.artistconfig);
                        }
                        if (config.body() != null && config.body().data != null && config.body().data.app_config != null) {
                            UserSession.getInstance().saveAppConfig(config.body().data.app_config);
                        }
                        new LoginNavigator(LoginActivityV2.this).onMessage(MsgType.SUCCESS, "");
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A null error message is turned into "" before it reaches LoginNavigator.
                        new LoginNavigator(LoginActivityV2.this).onMessage(MsgType.ERROR, message == null ? "" : message);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                progressDialog.dismiss();
                Toast.makeText(LoginActivityV2.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Validates the field of the current mode, builds the request parameters, and on success
     * passes the same map to the code screen so it can verify the same identity.
     */
    private void requestOtp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity", "login");
        if (emailMode) {
            String email = etEmail.getText().toString().trim();
            if (!AppUtils.isValidEmailAddress(email)) {
                etEmail.setError(getString(R.string.login_invalid_email));
                return;
            }
            params.put("identity", "email");
            params.put("email", email);
        } else {
            String mobile = etMobile.getText().toString().trim();
            // Needs at least 10 characters, all digits: "0123456789" passes, while "98765 4321"
            // (space) and "+919876543210" ("+") fail; an empty field fails on length even though
            // isDigitsOnly accepts it.
            if (mobile.length() < 10 || !TextUtils.isDigitsOnly(mobile)) {
                etMobile.setError(getString(R.string.login_invalid_mobile));
                return;
            }
            params.put("identity", "mobile");
            // The country code is sent exactly as the label shows it.
            params.put("mobile_code", tvCountryCode.getText().toString());
            params.put("mobile", mobile);
        }
        String referrer = PrefsManager.getInstance().getPreferences().getString("referrer_id", "");
        if (!referrer.isEmpty()) { // a referral link's referrer (BranchLinks), sent once, as the code screen and LoginSignupActivity do
            params.put("referrer_customer_id", referrer);
            PrefsManager.getInstance().getPreferences().edit().putString("referrer_id", "").apply();
        }
        progressDialog.show();
        ApiClientDirect.getApiService().mobileGetOtp(UserSession.getInstance().getAuthToken(), params)
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onSuccess(Response<Login> response) {
                        progressDialog.dismiss();
                        Login body = response.body();
                        // Success only needs a body with error false; the answer's data is not
                        // read.
                        if (body != null && !body.error) {
                            // The HashMap is Serializable, so the whole parameter map, including
                            // any referrer id, travels to the code screen as the "data" extra.
                            startActivity(new Intent(LoginActivityV2.this, OtpVerificationActivityV2.class).putExtra("data", params));
                        } else {
                            // Shows the server's first error message when it sent one, else the
                            // generic log-in failure text.
                            Toast.makeText(LoginActivityV2.this, body != null && body.error_messages != null && body.error_messages.length > 0
                                    ? body.error_messages[0] : getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        progressDialog.dismiss();
                        Toast.makeText(LoginActivityV2.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
