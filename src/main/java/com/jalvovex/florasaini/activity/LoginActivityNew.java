/*
 * Runs the sign-in screen. It hosts the login and signup fragments in one frame and turns email,
 * Google or Facebook sign-in into one backend login request. Google goes through the sign-in
 * intent (request code 0), then a Firebase credential exchange, and the Firebase auth-state
 * listener builds the request. Facebook goes through a LoginButton created in code, whose result
 * comes back through the CallbackManager. Email builds the request directly. Each path fills the
 * shared loginParams map for performLogin, which on status 200 saves the token, user data and
 * cached ids, opens HomeScreen and finishes.
 */
package com.jalvovex.florasaini.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.facebook.GraphRequest;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import app.live.tasks.FacebookLoginCallback;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import app.bucket.SignupFragment;
import app.bucket.LoginFragment;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.Analytics;
import app.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;

import retrofit2.Response;

public class LoginActivityNew extends AppCompatActivity
{
    /**
     * Static, so it is shared by every instance of this screen. onCreate assigns it, and onStart,
     * onStop and performLogin rely on that having happened.
     */
    public static FirebaseAuth firebaseAuth;
    /**
     * Added in onStart and removed in onStop or after a successful backend login. Firebase also
     * calls it right after it is registered, so a user still signed in to Firebase starts a
     * backend login as soon as the screen starts.
     */
    public FirebaseAuth.AuthStateListener authStateListener;
    /**
     * The fragment now visible in the frame. showFragment hides it before showing another, and
     * onBackPressed compares its class with LoginFragment.
     */
    public Fragment
            currentFragment;
    public FragmentManager
            fragmentManager = this.getSupportFragmentManager();
    /**
     * Auto-managed by this activity through enableAutoManage. loginWithGoogle signs out of it
     * first only when it is connected.
     */
    public GoogleApiClient googleApiClient;
    /**
     * screenName is the screen label for every analytics event here. loginType labels analytics
     * and "Login via ..." events. It starts as "email" and becomes "google" or "facebook" on those
     * paths. Registration events use whatever value it holds at that moment.
     */
    public String screenName = "Login Screen", loginType = "email";

    public LoginFragment loginFragment;

    public LoadingDialog loadingDialog;

    public CallbackManager callbackManager;

    public LoginButton facebookLoginButton;

    /**
     * One map reused by every login path. Each path clears it before filling it, so keys from an
     * earlier attempt, such as google_id, do not leak into a later email request.
     */
    public HashMap<String, String>
            loginParams = new HashMap<>();
    public HashMap<String, String> requestParams = loginParams; // the same map, as FacebookLoginCallback names it

    /**
     * Set once in onCreate from AppUtils.getAndroidId and sent as device_id by the email and
     * Google requests.
     */
    public String deviceId;

    /**
     * context is this activity itself. appContext is the application context, used for analytics
     * right before finish.
     */
    public Context
            context, appContext;

    /**
     * Hands every result to callbackManager first, so a Facebook login started in
     * loginWithFacebook reaches its registered callback. It then handles only the Google request
     * code 0 that loginWithGoogle uses.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the Google sign-in intent
        if (requestCode == 0) {
            // A null or unsuccessful result, for example when the user backs out of the account
            // chooser, only dismisses the dialog and shows the generic error toast.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null && result.isSuccess()) {
                AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Success");
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    // No backend call happens here. firebaseAuthWithGoogle signs in to Firebase,
                    // and the auth-state listener then sends the backend login.
                    firebaseAuthWithGoogle(account);
                } else {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Error : Authentication failed");
                    Toast.makeText(this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                Toast.makeText(this, R.string.str_something_wrong, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back only leaves the activity while the login fragment is showing. From any other fragment
     * it returns to the login fragment, creating a new one only if the field is null. showFragment
     * then finds the existing one by its tag and shows it again.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null && currentFragment.getClass().getName().equals(LoginFragment.class.getName())) {
            super.onBackPressed();
        } else {
            if (loginFragment == null) {
                loginFragment = new LoginFragment();
            }
            showFragment(loginFragment);
        }
    }

    /**
     * Sets up the dialog and the first fragment, the Facebook callback manager, the push token,
     * Firebase and the Google client. The auth-state listener is only created here and is
     * registered later in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this; appContext = getApplicationContext();
        setContentView(R.layout.activity_login_new);

        loadingDialog = new LoadingDialog(context, "Loading...");

        loginFragment = new LoginFragment();
        SignupFragment signupFragment = new SignupFragment();

        // currentFragment is still null here, so showFragment adds the login fragment without a
        // back-stack entry.
        showFragment(loginFragment);

        deviceId = AppUtils.getAndroidId();
        callbackManager = CallbackManager.Factory.create();

        // Kept in AppConstants.pendingMessage. The login paths send it as fcm_id only when it is
        // not null, and omit the key otherwise.
        AppConstants.pendingMessage = FirebaseInstanceId.getInstance().getToken();
        firebaseAuth = FirebaseAuth.getInstance();

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        String message = "onConnectionFailed: " + connectionResult.getErrorMessage();
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        googleApiClient.connect();

        // Runs for any Firebase user. A null user, as after sign-out, does nothing.
        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    String name = user.getDisplayName();
                    String email = user.getEmail();
                    Uri profilePicUri = user.getPhotoUrl();
                    // Dismisses only while the activity is not finishing. performLogin shows the
                    // dialog again before its request.
                    if (!isFinishing())
                        loadingDialog.dismiss();
                    // User is signed in
                    String message = "onAuthStateChanged:signed_in:" + name + "/" + email + "/" + profilePicUri;

                    // Google supplies only a display name, so password, last_name and gender are
                    // sent empty. String.valueOf turns a missing photo URI into the text "null".
                    loginParams.clear();
                    loginParams.put("email", email);
                    loginParams.put("password", "");
                    loginParams.put("first_name", name);
                    loginParams.put("last_name", "");
                    loginParams.put("gender", "");
                    loginParams.put("identity", "google");
                    loginParams.put("profile_pic_url", String.valueOf(profilePicUri));
                    loginParams.put("google_id", user.getUid());
                    loginParams.put("device_id", deviceId);
                    loginParams.put("segment_id", AppConstants.pendingTitle);
                    if (AppConstants.pendingMessage != null) loginParams.put("fcm_id", AppConstants.pendingMessage);
                    loginParams.put("platform", "android");

                    // When online, it saves "google" as the login_type preference. It then records
                    // an analytics login event with status "Failed" and reason "Api called" before
                    // sending. performLogin records the real outcome afterwards.
                    if (AppUtils.isNetworkAvailable(context)) {
                        PrefsManager.getInstance().getPreferences().edit().putString("login_type", "google").apply();
                        loginType = "google";
                        Analytics.sendUserLogin("Login", loginType, "Failed", "Api called");

                        performLogin(loginParams);

                    } else {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        loginType = "google";
                        Analytics.sendUserLogin("Login", loginType, "Failed", "Api not called because of no internet");

                        Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        };
    }

    /**
     * Paired with onStop, so the listener only reacts while the screen is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential. On success nothing more happens in
     * this method, because the signed-in state reaches the auth-state listener, which calls
     * performLogin. On failure it shows a toast and sends an analytics event.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount acct)
    {
        if (!isFinishing())
            loadingDialog.show();

        String message = "firebaseAuthWithGoogle:" + acct.getId();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Registered with this activity, so Firebase drops the completion callback once the
        // activity stops.
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                String completeMessage = "signInWithCredential:onComplete:" + task.isSuccessful();

                // If sign in fails, display a message to the user. If sign in succeeds
                // the auth state listener will be notified and logic to handle the
                // signed in user can be handled in the listener.
                if (!task.isSuccessful()) {
                    Log.w("LoginActivity_Old", "signInWithCredential", task.getException());
                    Toast.makeText(LoginActivityNew.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                    AppUtils.sendAnalyticsEvent(screenName, "Login via Google", "Authentication failed");

                }
                // Dismisses the dialog whether sign-in succeeded or failed.
                if (!isFinishing())
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * Each fragment is tagged with its class name, so at most one fragment of each class is ever
     * added. Trace: at start the login fragment is added with no back-stack entry. Showing signup
     * hides login, adds signup and pushes a back-stack entry. Going back calls this with login
     * again; it is found by its tag, so signup is hidden and login shown. Exceptions are printed
     * and swallowed, and in that case currentFragment may keep its old value.
     */
    public final void showFragment(Fragment fragmentToShow) {
        try {
            String backStateName = fragmentToShow.getClass().getName();
            Fragment fragment = fragmentManager.findFragmentByTag(backStateName);

            if (fragment == null) {
                if (currentFragment != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // The back-stack entry is only pushed when another fragment was already
                    // showing, that is, on every add after the first.
                    ft.addToBackStack(getResources().getString(R.string.tx_title_login));
                    ft.hide(currentFragment);
                    ft.add(R.id.frame_login, fragmentToShow, backStateName);
                    ft.commitAllowingStateLoss();
                } else {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.frame_login, fragmentToShow, backStateName);
                    ft.commitAllowingStateLoss();
                }
                currentFragment = fragmentToShow;

            } else {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.hide(currentFragment);
                ft.show(fragment);
                ft.commitAllowingStateLoss();
                currentFragment = fragment;
            }
            // Runs the commit now, so the next findFragmentByTag call already sees the fragment
            // just added.
            fragmentManager.executePendingTransactions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the email and password as given. No validation happens here. It leaves loginType
     * unchanged, so analytics use its current value, "email" unless another path set it earlier.
     */
    public void loginWithEmail(String emailID, String password)
    {
        if (loadingDialog != null)
            loadingDialog.show();
        loginParams.clear();
        loginParams.put("email", emailID);
        loginParams.put("password", password);
        loginParams.put("identity", "email");
        loginParams.put("device_id", deviceId);
        loginParams.put("segment_id", AppConstants.pendingTitle);
        if (AppConstants.pendingMessage != null) loginParams.put("fcm_id", AppConstants.pendingMessage);
        loginParams.put("platform", "android");

        if (AppUtils.isNetworkAvailable(context)) {
            PrefsManager.getInstance().getPreferences().edit().putString("login_type", "email").apply();
            performLogin(loginParams);
        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            AppUtils.sendAnalyticsEvent(screenName, "Login via Email", "No Internet");
            Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates a new LoginButton on each call and registers it with the shared callbackManager.
     * callOnClick then starts the Facebook login as if the button had been tapped. The answer
     * comes back through onActivityResult.
     */
    public void loginWithFacebook()
    {
        if (loadingDialog != null)
            loadingDialog.show();

        facebookLoginButton = new LoginButton(this);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        facebookLoginButton.registerCallback(callbackManager, new FacebookHost(LoginActivityNew.this) {
            @Override
            public void onSuccess(LoginResult loginResult) {
                String resultMessage = "fb result " + loginResult.getAccessToken().getToken();
                // Asks the Graph API for the listed profile fields. FacebookLoginCallback gets
                // this handler, which carries the activity. The loading dialog stays shown on this
                // path.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookLoginCallback(this));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,link,email,first_name,last_name,gender");
                request.setParameters(parameters);
                request.executeAsync();
                String successMessage = "Success result " + loginResult;
            }

            @Override
            public void onCancel() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                loginType = "facebook";
                Analytics.sendUserLogin("Login", loginType, "Cancelled", "onCancel Called");

                AppUtils.sendAnalyticsEvent(screenName, "Login via Facebook", "Cancelled");
                Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                loginType = "facebook";
                Analytics.sendUserLogin("Login", loginType, "Failed", exception.getMessage());

                AppUtils.sendAnalyticsEvent(screenName, "Login via Facebook", "Error : " + exception.getMessage());
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                String errorMessage = "fb error 2 " + exception.getMessage();
                exception.printStackTrace();
            }
        });
        facebookLoginButton.callOnClick();
    }

    /**
     * Checks the network first. When offline, it only dismisses the dialog, sends an analytics
     * event and shows a toast.
     */
    public void loginWithGoogle()
    {
        if (loadingDialog != null)
            loadingDialog.show();

        if (AppUtils.isNetworkAvailable(context)) {
            // Signing out of the connected client clears the cached Google account, so
            // getSignInIntent asks the user to pick an account again.
            if (googleApiClient != null && googleApiClient.isConnected())
                Auth.GoogleSignInApi.signOut(googleApiClient);

            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // Request code 0 is the one onActivityResult checks for the Google result.
            startActivityForResult(signInIntent, 0);

        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            AppUtils.sendAnalyticsEvent(screenName, "Lgin via Google", "Error : No Internet");
            Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the registration reply by status_code. 201 shows the success dialog, whose Done
     * button reopens this screen. 202 shows the first entry of error_messages. Any other code, or
     * a null body, is only recorded in analytics with no message to the user. The dialog is
     * dismissed before any of these branches run.
     */
    public void registerWithEmail(HashMap<String, String> params)
    {
        if (loadingDialog != null)
            loadingDialog.show();
        ApiClientDirect.getApiService().registerCustomer(params, "1.0.5").enqueue(new ApiCallback<Login>()
        {
            @Override
            public void onError(int errorCode, String errorString) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                Analytics.sendUserLogin("Register", loginType, "Failed", errorString);

                AppUtils.sendAnalyticsEvent(screenName, "Register via Email", "Error : " + errorString);
                Toast.makeText(LoginActivityNew.this, "Sign Up failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<Login> response) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                if (null != response.body() && response.body().status_code != 202) {
                    if (response.body().status_code == 201) {
                        showFeedbackDialog(LoginActivityNew.this, getString(R.string.str_success_registration));
                        AppUtils.sendAnalyticsEvent(screenName, "Register via Email", "Success");
                        Analytics.setUserAttributes(getApplicationContext());
                        Analytics.sendUserLogin("Register", loginType, "Success", "");

                        AppUtils2.onRegisterSuccess(loginType);
                    } else {
                        Analytics.sendUserLogin("Register", loginType, "Failed", "response status_code " + response.body().status_code);
                    }
                } else {
                    if (response.body() != null && response.body().status_code == 202) {
                        AppUtils.showMessageDialog(LoginActivityNew.this, response.body().error_messages[0]);
                        Analytics.sendUserLogin("Register", loginType, "Failed", "response status_code " + response.body().status_code);
                        AppUtils.sendAnalyticsEvent(screenName, "Register via Email", "Error : "+response.body().error_messages[0]);
                    } else {
                        Analytics.sendUserLogin("Register", loginType, "Failed", "response status_code " + "response body null");
                    }
                }

            }
        });
    }

    /**
     * The only path that completes a login is a non-null body with error false and status_code
     * 200. A network or server error also logs out of the Facebook SDK session, whatever the login
     * type. Exceptions from that logout are printed and ignored.
     */
    public final void performLogin(HashMap<String, String> params) {
        if (!isFinishing())
            loadingDialog.show();
        ApiClientDirect.getApiService().login(params, "1.0.5").enqueue(new ApiCallback<Login>() {
            @Override
            public void onError(int errorCode, String errorString) {

                Analytics.sendUserLogin("Login", loginType, "Failed", errorString);

                AppUtils.sendAnalyticsEvent(screenName, "Login via " + loginType, "Error : " + errorString);

                if (loadingDialog != null)
                    loadingDialog.dismiss();

                Toast.makeText(context, errorString, Toast.LENGTH_SHORT).show();
                try {
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Response<Login> response) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                // Checked in order: a null body is only recorded in analytics. error true shows
                // the first entry of error_messages. A status other than 200 is only recorded in
                // analytics, with the dialog already dismissed.
                Login mLogin = response.body();
                if (null != mLogin) {
                    if (mLogin.error) {
                        AppUtils.showMessageDialog(LoginActivityNew.this, mLogin.error_messages[0]);
                    } else {
                        if (mLogin.status_code == 200) {
                            AppUtils.sendAnalyticsEvent(screenName, "Login via " + loginType, "Success");
                            // Saves auth_token and the login_first_time flag to preferences, then
                            // the customer data to UserSession, then the cached ids, all before
                            // HomeScreen is opened.
                            PrefsManager.getInstance().getPreferences().edit().putString("auth_token", mLogin.data.token).apply();
                            PrefsManager.getInstance().getPreferences().edit().putBoolean("login_first_time", true).apply();
                            UserSession.getInstance().saveUserData(mLogin.data.customer);
                            storeLoginData(mLogin.data);

                            try {
                                // Removing the listener here means a later Firebase state change
                                // cannot start another backend login from this finishing screen.
                                if (authStateListener != null) {
                                    firebaseAuth.removeAuthStateListener(authStateListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Intent iLogin = new Intent(LoginActivityNew.this, HomeScreen.class);
                            iLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            iLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(iLogin);

                            Analytics.setUserAttributes(appContext);
                            Analytics.sendUserLogin("Login", loginType, "Success", "");

                            AppUtils2.onLoginSuccess(loginType);

                            finish();
                        } else {
                            Analytics.sendUserLogin("Login", loginType, "Failed", "response status_code " + mLogin.status_code);
                        }
                    }
                } else {
                    Analytics.sendUserLogin("Login", loginType, "Failed", "response status_code " + "response body null");
                    AppUtils.sendAnalyticsEvent(screenName, "Login via " + loginType, "Error : " + response.message());
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Only fills the cache when metaids is present. Otherwise the old cache slots stay as they
     * were. The like and purchase id lists are turned into JSON text with Gson and stored under
     * cache slots 1 and 2 after those slots are cleared. Slot 14 is cleared and refilled with the
     * purchased stickers.
     */
    public final void storeLoginData(ResponseData loginData) {
        Gson gson = new Gson();
        if (loginData.metaids != null) {
        String likeIds = gson.toJson(loginData.metaids.like_content_ids);
        String purchaseIds = gson.toJson(loginData.metaids.purchase_content_ids);

        // Clear old data
        CacheManager.getInstance().clearCache(1);
        CacheManager.getInstance().clearCache(2);

        Likes likes = new Likes();
        likes.setLike_content_ids(likeIds);
        CacheManager.getInstance().put(1, likes);

        Purchases purchases = new Purchases();
        purchases.setPurchase_content_ids(purchaseIds);
        CacheManager.getInstance().put(2, purchases);

        // Store Stickers
        CacheManager.getInstance().clearCache(14);
        String purchaseStickers = loginData.metaids.purchase_stickers;
        Stickers stickers = new Stickers(purchaseStickers);
        CacheManager.getInstance().put(14, stickers);
        }

        // The coin count is stored as text. For example, 150 coins becomes "150".
        if (loginData.coinsxp != null)
            UserSession.getInstance().setWalletBalance("" + loginData.coinsxp.coins);
    }

    /**
     * Builds a full-screen dialog on a transparent background, which can be closed by touching
     * outside it. Its views are looked up after show(). The Done button starts a fresh copy of
     * this screen and finishes this one, so the user lands on the login fragment again.
     */
    public final void showFeedbackDialog(Context mContext, String description) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_feedback);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView header = dialog.findViewById(R.id.get_feedback);
        header.setText("Message");
        header.setTextSize(20f);

        TextView tv_descrip = dialog.findViewById(R.id.tv_descrip);
        tv_descrip.setText(description);

        dialog.findViewById(R.id.btn_done).setBackgroundResource(R.drawable.green_bg_box);
        dialog.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent iLogin = new Intent(LoginActivityNew.this, LoginActivityNew.class);
                startActivity(iLogin);
                finish();


            }
        });
    }

    // The Facebook log-in answer's handler (FacebookLoginCallback reaches the screen through it).
    public abstract static class FacebookHost implements FacebookCallback<LoginResult> {
        /**
         * The screen that the Facebook login answer acts on. It is final and set once by the
         * constructor.
         */
        public final LoginActivityNew activity;

        public FacebookHost(LoginActivityNew activity) {
            this.activity = activity;
        }
    }

    /**
     * Static accessors like this one read or change fields of the given activity for code that
     * holds only a reference to it.
     */
    public static String getDeviceId(LoginActivityNew activity) {
        return activity.deviceId;
    }

    public static void setLoginType(LoginActivityNew activity, String loginType) {
        activity.loginType = loginType;
    }

    /**
     * Runs the same backend login as the email and Google paths, with the caller's map.
     */
    public static void requestLoginFor(LoginActivityNew activity, HashMap<String, String> params) {
        activity.performLogin(params);
    }

    public static String getScreenName(LoginActivityNew activity) {
        return activity.screenName;
    }

    /**
     * Returns the same screenName as getScreenName.
     */
    public static String getAnalyticsContext(LoginActivityNew activity) {
        return activity.screenName;
    }

    public static LoadingDialog getProgressDialog(LoginActivityNew activity) {
        return activity.loadingDialog;
    }

    public static Context getContext(LoginActivityNew activity) {
        return activity.context;
    }

    // SignupFragment's "Sign up": the e-mail registration.
    public void register(HashMap<String, String> params) {
        registerWithEmail(params);
    }
}
