/*
 * Handles sign-in for the app through Google or Facebook, forwards the resulting profile to the
 * backend login API, stores the returned token and user metadata, and then opens HomeScreen. For
 * Google, loginWithGoogle launches the picker, onActivityResult turns the account into a Firebase
 * credential in firebaseAuthWithGoogle, and the Firebase auth-state listener builds requestParams
 * and calls requestLogin. For Facebook, a hidden LoginButton is clicked, and its success handler
 * starts a Graph "me" request answered by FacebookSignupCallback, which reaches this screen
 * through the static accessors at the end. Both paths share requestParams, loginType and one
 * progress dialog. The auth listener is added in onStart and removed in onStop or after a
 * successful login.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.ResponseData;
import com.jalvovex.florasaini.models.sqlite.Likes;
import com.jalvovex.florasaini.models.sqlite.Purchases;
import com.jalvovex.florasaini.models.sqlite.Stickers;
import com.fans.shivangiverma.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;

import com.facebook.GraphRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import app.live.tasks.FacebookSignupCallback;
import app.live.tasks.SlideTransitionActivity;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.ViewUtils;
import app.ui.Analytics;
import app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Implements View.OnClickListener so that a single onClick, switching on view id, serves every
 * button that setClickListeners registers.
 */
public class LoginSignupActivity extends SlideTransitionActivity implements View.OnClickListener {
    /*email and Password Field*/
    public EditText emailField, passwordField;
    public LoginActivityNew loginPresenter;
    /**
     * email and password hold the trimmed values read by validateInput; deviceId is the Android id
     * set in initAuthentication and sent as device_id.
     */
    public String email, password, deviceId;
    public View emailView, skipView, googleView, facebookView;
    public TextView switchView;
    /**
     * Static, so it is shared by every instance of this screen; each initAuthentication call
     * replaces it, and loginWithGoogle reads whichever client was built last.
     */
    public static GoogleApiClient googleApiClient;
    public CallbackManager callbackManager;
    /**
     * Static and assigned in initAuthentication, which onCreate runs before onStart, so it is set
     * by the time onStart registers the listener.
     */
    public static FirebaseAuth firebaseAuth;
    public FirebaseAuth.AuthStateListener authStateListener;
    public LoadingDialog progressDialog;
    public String screenName = "Login Screen";
    public Context context;
    /**
     * Starts as "Email" and is switched to "google" or "facebook" by the login paths; it labels
     * analytics events, and logLoginEvent treats any value other than "google" as Facebook.
     */
    public String loginType = "Email";
    /**
     * One map reused across attempts; the Google listener clears and refills it, and
     * getRequestParams hands this same instance to outside callbacks.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Counts Facebook errors for this activity instance; onError retries while the count stays
     * below 3.
     */
    public int facebookRetryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_login_signup);

        AppUtils.setStatusBarColor2(context);

        // initViews must run before setClickListeners because the listeners attach to the views it
        // finds; initAuthentication creates firebaseAuth and authStateListener, which onStart
        // needs right after onCreate.
        initViews();
        setClickListeners();
        initAuthentication();

    }


    private void initAuthentication() {
        // Resets the "from_gide" preference to false every time this screen is created.
        PrefsManager.getInstance().getPreferences().edit().putBoolean("from_gide", false).apply();
        deviceId = AppUtils.getAndroidId();

        // Initialize Facebook callback manager
        callbackManager = CallbackManager.Factory.create();
        // Keeps the current Firebase messaging token in AppConstants.pendingMessage; it can be
        // null, which is why the Google listener adds fcm_id only when it is present.
        AppConstants.pendingMessage = FirebaseInstanceId.getInstance().getToken();

        firebaseAuth = FirebaseAuth.getInstance();

        // Requesting an ID token with the web client id makes the signed-in account carry the
        // token that firebaseAuthWithGoogle turns into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(LoginSignupActivity.this)
                .enableAutoManage(LoginSignupActivity.this /* FragmentActivity */, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        String logMessage = "onConnectionFailed: " + connectionResult.getErrorMessage();
                    }
                } /* OnConnectionFailedListener */)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // The client is connected right away so that loginWithGoogle can sign out the previous
        // account before it shows the picker.
        googleApiClient.connect();
        // Firebase calls this listener when it is registered and on each sign-in change, so a user
        // still signed in to Firebase triggers a backend login as soon as the screen starts;
        // signed-out states do nothing.
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    String name = user.getDisplayName();
                    String email = user.getEmail();
                    Uri photoUrl = user.getPhotoUrl();

                    // Guards against touching the dialog when the activity is already on its way
                    // out.
                    if (!isFinishing()) {
                        dismissProgressDialog();
                    }

                    // User is signed in
                    String logMessage = "onAuthStateChanged:signed_in:" + name + "/" + email + "/" + photoUrl;

                    // Clearing first drops keys left by an earlier attempt; the Google request
                    // sends empty password, last_name and gender, with identity "google".
                    requestParams.clear();
                    requestParams.put("email", email);
                    requestParams.put("password", "");
                    requestParams.put("first_name", name);
                    requestParams.put("last_name", "");
                    requestParams.put("gender", "");
                    requestParams.put("identity", "google");
                    // String.valueOf turns a missing photo Uri into the text "null" instead of
                    // failing.
                    requestParams.put("profile_pic_url", String.valueOf(photoUrl));
                    requestParams.put("google_id", user.getUid());
                    requestParams.put("device_id", deviceId);
                    requestParams.put("segment_id", AppConstants.pendingTitle);
                    if (AppConstants.pendingMessage != null) {
                        requestParams.put("fcm_id", AppConstants.pendingMessage);
                    }
                    requestParams.put("platform", "android");

                    // The referrer id is sent once and then blanked in preferences, so later
                    // logins do not repeat it.
                    String referrerId = PrefsManager.getInstance().getPreferences().getString("referrer_id", "");
                    if (!referrerId.isEmpty()) {
                        requestParams.put("referrer_customer_id", referrerId);
                        SharedPreferences.Editor editor = PrefsManager.getInstance().getPreferences().edit();
                        editor.putString("referrer_id", "");
                        editor.apply();
                    }

                    // The API is only called with a network; login_type is saved as "google"
                    // before the request either way the request ends.
                    if (AppUtils.isNetworkAvailable(context)) {
                        PrefsManager.getInstance().getPreferences().edit().putString("login_type", "google").apply();
                        loginType = "google";
                        requestLogin(requestParams);
                    } else {
                        // With no network the request is skipped entirely and only a failed
                        // Google-login event and a toast are produced.
                        dismissProgressDialog();
                        loginType = "google";
                        Analytics.sendGoogleLogin("Failed", "Api not called because of no internet");
                        Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    /**
     * Starts Facebook login by building an unseen LoginButton in code and clicking it; the SDK
     * returns its result through onActivityResult, which forwards it to callbackManager.
     */
    public void loginWithFacebook() {
        showProgressDialog();

        // A new button is made on every call, including retries, and each one registers its
        // callback on the shared callbackManager.
        LoginButton facebookLoginButton = new LoginButton(this);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // The anonymous SignupFacebookHost passes itself to FacebookSignupCallback, so the Graph
        // response can reach this activity through the host's activity field.
        facebookLoginButton.registerCallback(callbackManager, new SignupFacebookHost(LoginSignupActivity.this) {
            @Override
            public void onSuccess(LoginResult result) {

                String resultMessage = "fb result " + result.getAccessToken().getToken();
                GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
                        new FacebookSignupCallback(this));
                Bundle parameters = new Bundle();
                // Only these profile fields are requested from the Graph "me" endpoint.
                parameters.putString("fields", "id,name,link,email,first_name,last_name,gender");
                request.setParameters(parameters);
                // The request runs asynchronously and the progress dialog is not dismissed here,
                // so it stays up while the Graph response is handled elsewhere.
                request.executeAsync();

                String successMessage = "Success result " + result;
            }

            @Override
            public void onCancel() {
                // A cancelled Facebook login hides the dialog and is reported as "Cancelled" with
                // no retry.
                dismissProgressDialog();
                loginType = "facebook";
                Analytics.sendFacebookLogin("Cancelled", "onCancel Called");
                AppUtils.sendAnalyticsEvent(screenName, "Login via Facebook", "Cancelled");
                Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                // Trace: the first error sets the count to 1 and retries, the second to 2 and
                // retries, and the third reaches 3 and falls to the else branch to report the
                // failure.
                facebookRetryCount++;
                dismissProgressDialog();
                if (facebookRetryCount < 3) {
                    String logMessage = "facebookApiHitCounter: " + facebookRetryCount;
                    loginWithFacebook();
                } else {
                    loginType = "facebook";
                    Analytics.sendFacebookLogin("Failed", exception.getMessage());
                    AppUtils.sendAnalyticsEvent(screenName, "Login via Facebook", "Error : " + exception.getMessage());
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                    String logMessage = "fb error 2 " + exception.getMessage();
                    // Logging out of Facebook clears the failed session so a later tap starts
                    // fresh; any exception is only printed.
                    try {
                        LoginManager.getInstance().logOut();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    exception.printStackTrace();
                }
            }
        });

        facebookLoginButton.callOnClick();
    }

    /**
     * Login using Google
     */
    public void loginWithGoogle() {
        // The dialog is shown before the network check and dismissed again in the no-network
        // branch.
        showProgressDialog();
        if (AppUtils.isNetworkAvailable(context)) {
            // Signing out first clears the remembered Google account, so the picker appears
            // instead of silently reusing the last one.
            if (googleApiClient != null && googleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(googleApiClient);
            }
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // Request code 0 is the value onActivityResult checks for the Google result.
            startActivityForResult(signInIntent, 0);
        } else {
            dismissProgressDialog();
            AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Error : No Internet");
            Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Save user data to cache
     * @param rspData login response data
     */
    public final void saveUserData(ResponseData rspData) {
        // Converts the response's like and purchase id lists to JSON and replaces the cached
        // entries under keys 1, 2 and 14, then stores the coin balance in UserSession as text.
        Gson gson = new Gson();

        // When metaids is null, all three cache entries are left untouched.
        if (rspData.metaids != null) {
        //saving like ids metad
        String likeIds         = gson.toJson(rspData.metaids.like_content_ids);
        String purchaseIds     = gson.toJson(rspData.metaids.purchase_content_ids);

        // Delete old data from cache
        CacheManager.getInstance().delete(1);
        CacheManager.getInstance().delete(2);

        // Saves the user meta ids that is like_content_ids into Cache
        Likes likes = new Likes();
        likes.setLike_content_ids(likeIds);
        CacheManager.getInstance().save(1, likes);

        // Saves the user meta ids that is purchase_content_ids into Cache
        Purchases purchases = new Purchases();
        purchases.setPurchase_content_ids(purchaseIds);
        CacheManager.getInstance().save(2, purchases);

        //saving purchase sticker metad
        CacheManager.getInstance().delete(14);
        String purchase_stickers = rspData.metaids.purchase_stickers;
        Stickers stickers = new Stickers(purchase_stickers);
        CacheManager.getInstance().save(14, stickers);
        }

        if (rspData.coinsxp != null) {
            // Appending "" converts the numeric coin count to the String that setWalletBalance
            // takes.
            UserSession.getInstance().setWalletBalance(rspData.coinsxp.coins + "");
        }
    }


    /**
     * Needs initViews to have run first; with a null view this throws NullPointerException.
     */
    public final void setClickListeners() {
        switchView.setOnClickListener(this);
        googleView.setOnClickListener(this);
        facebookView.setOnClickListener(this);
        skipView.setOnClickListener(this);
        emailView.setOnClickListener(this);
    }

    /**
     * Password eye logic
     *
     * @param imageView toggle view whose selection shows the password
     * @param editText  password field
     */
    public final void togglePasswordVisibility(View imageView, EditText editText) {
        // Flips the icon's selected state first and then applies it, so a selected icon shows
        // plain text; with an empty or null field only the icon changes. Example: hidden text,
        // tap, selected becomes true, transformation set to null, text shown.
        imageView.setSelected(!imageView.isSelected());
        if (editText != null && editText.getText().toString().length() > 0) {
            if (imageView.isSelected()) {
                editText.setTransformationMethod(null);
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                editText.setSelection(editText.length());
            } else {
                editText.setTransformationMethod(new PasswordTransformationMethod());
                editText.setSelection(editText.length());
            }
        }
    }

    public final void showProgressDialog() {

        // Creates the dialog lazily and reuses the same instance on every later call.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context, "Loading...");
        }

        progressDialog.show();
    }

    @Override
    public void onResume() {
        // Reports the screen view each time the screen returns to the foreground.
        AppUtils.trackScreenView(screenName);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removal in onStop, so the listener only runs while the screen is visible.
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callbackManager first, since the Facebook
        // login also returns through here, and then request code 0 is checked for Google.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null or unsuccessful result, including the user cancelling the picker, hides the
            // dialog and shows the generic error.
            if (result != null && result.isSuccess()) {
                AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Success");
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    // The dialog stays up here; firebaseAuthWithGoogle dismisses it when the
                    // Firebase sign-in completes.
                    firebaseAuthWithGoogle(account);
                } else {
                    dismissProgressDialog();
                    AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Error : Authentication failed");
                    Toast.makeText(this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissProgressDialog();
                Toast.makeText(this, R.string.str_something_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; each case ends with its own break after the braces.
        switch (view.getId()) {
            case R.id.tv_btn_login: {

                // The email login only runs when validateInput accepts both fields.
                if (validateInput()) {
                    loginPresenter.loginWithEmail(emailField.getText().toString(),
                            passwordField.getText().toString());
                }
            }
            break;

            case R.id.tv_switch: {
                openSignup();
            }
            break;

            case R.id.iv_password_eye: {
                togglePasswordVisibility(view, passwordField);
            }
            break;

            case R.id.ll_google: {
                loginWithGoogle();
            }
            break;

            case R.id.ll_facebook: {
                loginWithFacebook();
            }
            break;
            // Skip opens HomeScreen without logging in and does not finish this screen, so Back
            // returns here.
            case R.id.tv_skip: {
                Intent intent = new Intent(this, HomeScreen.class);
                startActivity(intent);
            }
            break;

            case R.id.ll_email: {
                // Email login is handled by a separate LoginActivity.
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            }
            break;
        }
    }


    /**
     * This method is used to call login api
     *
     * @param requestParams login request params
     */
    public final void requestLogin(HashMap<String, String> requestParams) {
        // Posts the params to the login endpoint asynchronously; ApiCallback reports failures to
        // onError and received responses to onResponse.
        ApiClientDirect
                .getApiService()
                .login(requestParams, "1.0.5")
                .enqueue(new ApiCallback<Login>() {
                    @Override
                    public void onError(int responseCode, String responseMessage) {
                        // Both callbacks dismiss the dialog first, so every finished request hides
                        // it.
                        dismissProgressDialog();
                        logLoginEvent(false, "Failed", responseMessage);
                        AppUtils.sendAnalyticsEvent(screenName, "Login via " + loginType, "Error : " + responseMessage);
                        Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();
                        try {
                            // The Facebook session is logged out on any API error, whatever
                            // loginType is.
                            LoginManager.getInstance().logOut();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse(Response<Login> result) {
                        dismissProgressDialog();
                        Login loginResponse = result.body();
                        if (loginResponse != null) {
                            // A body flagged as error shows only its first error message and stops
                            // before the status check.
                            if (loginResponse.error) {
                                AppUtils.showMessageDialog(LoginSignupActivity.this, loginResponse.error_messages[0]);
                                return;
                            }
                            // Order on success: save the token and flags, store the room id and
                            // reward, fill UserSession and the cache, detach the auth listener,
                            // open HomeScreen, log analytics, then finish.
                            if (loginResponse.status_code == 200) {
                                AppUtils.sendAnalyticsEvent(screenName, "Login via " + loginType, "Success");
                                PrefsManager.getInstance().getPreferences().edit().putString("auth_token", loginResponse.data.token).apply();
                                PrefsManager.getInstance().getPreferences().edit().putBoolean("login_first_time", true).apply();

                                // The room id is written only when it is non-empty, so an earlier
                                // stored value is kept otherwise.
                                if (loginResponse.data.metaids != null) {
                                    if (!TextUtils.isEmpty(loginResponse.data.metaids.directline_room_id)) {
                                        PrefsManager.getInstance().getPreferences().edit().putString("room_id", loginResponse.data.metaids.directline_room_id).apply();
                                    }
                                }

                                if (result.body() != null && result.body().data != null &&
                                        result.body().data.reward != null) {
                                    // These static HomeScreen fields are set before it starts so
                                    // it can show the reward when it opens.
                                    HomeScreen.showRewardOnStart = true;
                                    HomeScreen.rewardCoins = result.body().data.reward.coins;
                                }

                                UserSession.getInstance().saveUserData(loginResponse.data.customer);
                                UserSession.getInstance().setMobileVerified(loginResponse.data.customer.mobile_verified);
                                UserSession.getInstance().setEmailVerified(loginResponse.data.customer.email_verified);
                                saveUserData(loginResponse.data);

                                try {
                                    // Detaching before leaving stops a later Firebase state change
                                    // from sending another login request from this finishing
                                    // screen.
                                    if (authStateListener != null) {
                                        firebaseAuth.removeAuthStateListener(authStateListener);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Intent mainIntent = new Intent(LoginSignupActivity.this, HomeScreen.class);
                                // CLEAR_TOP with NEW_TASK opens HomeScreen and clears activities
                                // above an existing instance of it.
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mainIntent);

                                Analytics.setUserAttributes(LoginSignupActivity.this.getApplicationContext());
                                logLoginEvent(loginResponse.data.new_user, "Success", "");
                                Analytics.setAccountDeactivated(LoginSignupActivity.this.getApplicationContext(), loginResponse.data.re_loggedin);
                                AppUtils2.logLoginMethod(loginType);

                                // Finishing removes this screen from the back stack, so Back from
                                // HomeScreen does not return to login.
                                finish();
                            } else {
                                // For a status other than 200, new_user is read only when data
                                // exists, and a missing data object counts as not new.
                                logLoginEvent(loginResponse.data != null && loginResponse.data.new_user, "Failed", "response status_code " + loginResponse.status_code);
                                Toast.makeText(context, R.string.str_something_wrong, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A null body logs the failure but shows no toast; the dialog was
                            // already dismissed above.
                            logLoginEvent(false, "Failed", "response status_code response body null");
                            AppUtils.sendAnalyticsEvent(screenName, "Login via " + loginType, "Error : " + result.message());
                        }
                    }
                });
    }

    /**
     * Checks in order (empty email, invalid email, empty password) and shows only the first
     * failure. Example: a password of three spaces trims to "" and shows the enter-password
     * message.
     */
    public final boolean validateInput() {

        email = emailField.getText().toString().trim();
        password = passwordField.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            ViewUtils.showFieldError(emailField,
                    context.getResources().getString(R.string.msg_enter_email_address),
                    true);
            return false;
        } else if (!AppUtils.isValidEmailAddress(email)) {
            ViewUtils.showFieldError(emailField,
                    context.getResources().getString(R.string.msg_invalid_email),
                    true);
            return false;

        } else if (TextUtils.isEmpty(password)) {
            ViewUtils.showFieldError(passwordField,
                    context.getResources().getString(R.string.msg_enter_password),
                    true);
            return false;
        }


        // Passing null clears any error shown earlier on both fields once the input passes.
        ViewUtils.showFieldError(passwordField, null, true);
        ViewUtils.showFieldError(emailField, null, true);


        return true;
    }

    /**
     * Dismisses the loading dialog if it is showing
     */
    public final void dismissProgressDialog() {
        // Can be called when no dialog was ever created or it is already hidden; nothing happens
        // then.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential. Success is not handled here:
     * signing in changes the Firebase state, and the auth-state listener then sends the backend
     * login. Only the failure is reported in this callback.
     */
    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        String logMessage = "firebaseAuthWithGoogle:" + acct.getId();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // The listener is tied to this activity by the addOnCompleteListener(this,
                        // ...) overload, and the isFinishing check keeps it from touching the
                        // dialog while the screen is finishing.
                        if (!isFinishing()) {
                            dismissProgressDialog();
                        }

                        String completeMessage = "signInWithCredential:onComplete:" + task.isSuccessful();
                        if (!task.isSuccessful()) {
                            Log.w("LoginFragment", "signInWithCredential", task.getException());
                            Toast.makeText(LoginSignupActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Authentication failed");
                        }

                    }
                });
    }

    /**
     * Switch to signup
     */
    public final void openSignup() {
        // Opens SignupActivity on top of this screen without finishing it.
        Intent mainIntent = new Intent(LoginSignupActivity.this, SignupActivity.class);
        startActivity(mainIntent);
    }

    /**
     * Initalize views
     */
    public final void initViews() {
        // Finds the five views that setClickListeners attaches this activity to.
        googleView = findViewById(R.id.ll_google);
        facebookView = findViewById(R.id.ll_facebook);
        switchView = findViewById(R.id.tv_switch);
        skipView = findViewById(R.id.tv_skip);
        emailView = findViewById(R.id.ll_email);

    }

    /**
     * Login event logger
     *
     * @param isNewUser     user type conditoon check
     * @param subject       event status
     * @param failedMessage failed message
     */
    public final void logLoginEvent(boolean isNewUser, String subject, String failedMessage) {
        // Records the new-user attribute, then sends one of four events chosen by loginType and
        // isNewUser. Example: loginType "google" with isNewUser false sends a Google login event;
        // any other loginType, "Email" included, takes the Facebook branch.
        Analytics.setNewUser(getApplicationContext(), isNewUser);
        if (this.loginType.equals("google")) {
            if (isNewUser) {
                Analytics.sendGoogleSignup(subject, failedMessage);
            } else {
                Analytics.sendGoogleLogin(subject, failedMessage);
            }
        } else {
            if (isNewUser) {
                Analytics.sendFacebookSignup(subject, failedMessage);
            } else {
                Analytics.sendFacebookLogin(subject, failedMessage);
            }
        }
    }

    // The Facebook log-in answer's handler (FacebookSignupCallback reaches the screen through it).
    public abstract static class SignupFacebookHost implements FacebookCallback<LoginResult> {
        /**
         * The activity is set once in the constructor; the anonymous subclass in loginWithFacebook
         * passes the current screen.
         */
        public final LoginSignupActivity activity;

        public SignupFacebookHost(LoginSignupActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Returns the activity's live map, not a copy, so entries a caller adds are the ones later
     * passed to requestLogin.
     */
    public static HashMap<String, String> getRequestParams(LoginSignupActivity activity) {
        return activity.requestParams;
    }

    /**
     * Lets outside callbacks hide this screen's loading dialog through dismissProgressDialog.
     */
    public static void hideLoader(LoginSignupActivity activity) {
        activity.dismissProgressDialog();
    }

    /**
     * Gives callbacks the Android id read in initAuthentication, so they can send the same
     * device_id as the Google path.
     */
    public static String getDeviceId(LoginSignupActivity activity) {
        return activity.deviceId;
    }

    /**
     * Returns the context stored in onCreate, which is the activity itself.
     */
    public static Context getContext(LoginSignupActivity activity) {
        return activity.context;
    }

    /**
     * Sets which login path is active, which changes the analytics labels and the branch
     * logLoginEvent takes.
     */
    public static void setLoginType(LoginSignupActivity activity, String loginType) {
        activity.loginType = loginType;
    }

    /**
     * Runs the same backend login request and response handling that the Google listener uses.
     */
    public static void requestLoginFor(LoginSignupActivity activity, HashMap<String, String> params) {
        activity.requestLogin(params);
    }

    /**
     * Gives callbacks the screen name used as the first argument of the analytics events.
     */
    public static String getScreenName(LoginSignupActivity activity) {
        return activity.screenName;
    }
}
