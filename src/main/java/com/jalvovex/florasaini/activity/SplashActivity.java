/*
 * Runs the launch screen: it refuses to continue on a rooted device, otherwise loads the saved
 * auth token, fetches remote config and, for a logged-in user, refreshes account status and
 * retries cached in-app purchases. Deep-link values from a dynamic link and from intent extras are
 * copied into static AppConstants fields for later screens to read. At most once per hour it
 * re-registers the device's messaging token with the server. After a fixed 3 second delay it opens
 * the login screen or the home screen, or stays put when remote config reports maintenance.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.Likes;
import com.jalvovex.florasaini.models.coinpackages.InAppOrderStatus;
import com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.fans.shivangiverma.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.ApiHelper;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.BranchLinks;
import app.ui.Analytics;

import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static, so the price and order id of the purchase most recently sent for validation outlive
     * this activity and are readable through the static getters below.
     */
    public static String lastTransactionPrice;
    public static String lastVendorOrderId;
    /**
     * Set to this activity in onCreate, before the splash flow starts; getActivityContext hands it
     * to popups shown from callbacks.
     */
    public Context context;
    public ImageView splashImage;
    /**
     * Created on the main thread, so the delayed navigation Runnable also runs there.
     */
    public Handler handler=new Handler();
    /**
     * Reused body for registerDevice; it is cleared on every call so no stale keys are sent.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public String authToken;
    public String screenName="Splash Screen";
    /**
     * Guards validatePurchases so only one validation request is in flight; the request callbacks
     * reset it to false on both error and success.
     */
    public boolean purchaseInProgress;
    /**
     * Shared request map that is cleared and refilled for each pending purchase in the loop.
     */
    public HashMap<String,Object> purchaseParams=new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the splash window extend under the system bars so the image fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash_screen);
        splashImage=findViewById(R.id.iv_splash);

        context=this;
        // On a rooted device only the alert is shown and the splash flow never starts, so no
        // network calls or navigation happen.
        if(AppUtils.isDeviceCompromised()){
            AppUtils.showAlertAndFinish(this,"Message","This application will not work on rooted device, try to install in other device.",false);
        }
        else {
            startSplashFlow();
        }
    }

    @Override
    public void onDestroy() {
        if(splashImage!=null){
            // Drops the splash drawable so its bitmap is not held once the activity is destroyed.
            splashImage.setImageDrawable(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the activity returns to the foreground, so Branch
        // deep links are handled each time.
        BranchLinks.getInstance().handleDeepLink(this);
    }

    public final void startSplashFlow() {
        // An empty string default means "not logged in"; the length check below relies on it never
        // being null.
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        AppUtils.saveArtistKey(context);
        AppConstants.pendingMessage = FirebaseInstanceId.getInstance().getToken();
        String fcmText = "FCM " + AppConstants.pendingMessage;
        fetchRemoteConfig();
        // Status refresh and purchase retry both need a token, so they are skipped for logged-out
        // users.
        if (authToken.length() > 0) {
            ApiHelper.fetchStatus(context, authToken);
            checkPendingPurchases();
        }
        PrefsManager.getInstance().getPreferences().edit().putBoolean("last_visit_time", true).apply();

        // 3,600,000 ms is one hour; when last_login_time was never stored it defaults to 0, so the
        // first launch always refreshes.
        if (System.currentTimeMillis() - PrefsManager.getInstance().getPreferences().getLong("last_login_time",0) > (60*60*1000)) {
            refreshLoginSession();;
        }

        handleDynamicLink();
        handleIntentExtras();

        // Navigation waits 3000 ms, which also gives the remote config fetch started above time to
        // activate before the maintenance flag is read here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Under maintenance the popup is shown and the activity is not finished, so the
                // user stays on the splash screen.
                if(RazrApplication.remoteConfig.getBoolean("isServerUnderMaintenance")) {
                    AppUtils.showAlertPopup(getActivityContext(SplashActivity.this), RazrApplication.remoteConfig.getString("serverMessage"));
                } else {
                    // Users without stored details go to login; finish() removes the splash from
                    // the back stack in both branches.
                    if (!UserSession.getInstance().hasUserDetails()) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivityV2.class);
                        startActivity(intent);
                        finish();
                    } else if (!RazrApplication.remoteConfig.getBoolean("isServerUnderMaintenance")) {
                        Intent intent = new Intent(SplashActivity.this, HomeScreen.class);
                        startActivity(intent);
                        finish();
                    }
                }
             }
        }, 3000);

        Analytics.setDeviceAttributes(getApplicationContext());
    }

    public final void checkPendingPurchases() {
        // Reads cached purchase records that never got a server confirmation; a null or empty list
        // means there is nothing to retry.
        List<InAppPurchasePackageData> pendingPurchaseList = CacheManager.getInstance().getPendingPurchases(7);
        if(pendingPurchaseList!=null && pendingPurchaseList.size()>0){
            validatePurchases(pendingPurchaseList);
        }
    }

    public final void validatePurchases(List<InAppPurchasePackageData> pendingPurchaseList) {
        // Without a network connection nothing is sent, and the records stay cached for the next
        // launch.
        if(AppUtils.isNetworkAvailable(context)) {
            try {
                for (int i = 0; i < pendingPurchaseList.size(); i++) {
                    purchaseParams.clear();
                    purchaseParams.put("package_id", pendingPurchaseList.get(i).package_id);
                    purchaseParams.put("transaction_price", pendingPurchaseList.get(i).transaction_price);
                    purchaseParams.put("currency_code", pendingPurchaseList.get(i).currency_code);
                    // Values are prefixed with an empty string so a null field is sent as the text
                    // "null" rather than being absent.
                    purchaseParams.put("vendor_order_id", "" + pendingPurchaseList.get(i).vendor_order_id);
                    purchaseParams.put("app_package_name", "" + pendingPurchaseList.get(i).app_package_name);
                    purchaseParams.put("package_sku", "" + pendingPurchaseList.get(i).package_sku);
                    purchaseParams.put("purchase_key", "" + pendingPurchaseList.get(i).purchase_key);
                    purchaseParams.put("ser_acc", "YOUR_SERVICE_ACCOUNT");

                    // Only one validation request is sent at a time
                    if (!purchaseInProgress) {
                        purchaseInProgress = true;
                        // Saved in static fields because the callbacks use lastVendorOrderId to
                        // know which cached record to delete.
                        lastTransactionPrice = pendingPurchaseList.get(i).transaction_price;
                        lastVendorOrderId = pendingPurchaseList.get(i).vendor_order_id;
                        ApiClientDirect.getApiService().captureAndroidOrder(UserSession.getInstance().getAuthToken(), purchaseParams, "1.0.5").enqueue(new ApiCallback<InAppOrderStatus>() {
                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                purchaseInProgress = false;
                                // A 400 response drops the cached record so it is not retried
                                // again; any other error keeps it for a later attempt.
                                if (errorCode == 400) {
                                    CacheManager.getInstance().deletePurchase(lastVendorOrderId);
                                }
                            }

                            @Override
                            public void onSuccess(Response<InAppOrderStatus> response) {
                                purchaseInProgress = false;
                                // The record counts as settled only when the body exists,
                                // status_code is 200, data exists and valid_transaction is 1.
                                if (response.body() != null && response.body().status_code == 200 && response.body().data != null && response.body().data.valid_transaction == 1) {
                                    CacheManager.getInstance().deletePurchase(lastVendorOrderId);
                                    // The balance starts from the stored value, with null or empty
                                    // read as 0, and is replaced by the server's coins when
                                    // present; for example a stored "" with coins "150" stores
                                    // "150".
                                    long availableCoins = Long.parseLong((UserSession.getInstance().getWalletBalance() != null && UserSession.getInstance().getWalletBalance().length() > 0 ? UserSession.getInstance().getWalletBalance() : "0"));
                                    if (response.body().data.coins != null) availableCoins = Long.parseLong(response.body().data.coins);
                                    UserSession.getInstance().setWalletBalance("" + availableCoins);
                                }
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static String getLastVendorOrderId(){
        return lastVendorOrderId;
    }

    public final void initDeviceInfo(String authToken) {

            // Copies the current messaging token and the user's segment into AppConstants before
            // registering.
            AppConstants.pendingMessage =FirebaseInstanceId.getInstance().getToken();
            AppConstants.pendingTitle =""+ PrefsManager.getSegment(getApplicationContext());
            registerDevice(authToken);
    }

    public final void handleDynamicLink() {
        // Resolves a Firebase dynamic link carried by the launch intent; both listeners are tied
        // to this activity and are dropped when it stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        if (pendingDynamicLinkData != null) {
                            Uri deepLink = pendingDynamicLinkData.getLink();

                            String completeUrl = "Complete Url __ " + deepLink;

                            // Each key is first found with a substring search of the raw query,
                            // then its value is read with getQueryParameter, which may still
                            // return null.
                            if (deepLink != null && deepLink.getQuery() != null) {

                                if (deepLink.getQuery().contains("bucket_code")) {
                                    AppConstants.pendingValue = deepLink.getQueryParameter("bucket_code");
                                }

                                if (deepLink.getQuery().contains("content_id")) {
                                    // content_id goes to defaultNetwork when bucket_code is
                                    // "music" and to defaultPlatform otherwise; either way it is
                                    // also copied to pendingCountry further down.
                                    if (deepLink.getQueryParameter("bucket_code") != null && deepLink.getQueryParameter("bucket_code").equals("music")) {
                                        AppConstants.defaultNetwork = deepLink.getQueryParameter("content_id");
                                    } else {
                                        AppConstants.defaultPlatform = deepLink.getQueryParameter("content_id");
                                    }
                                }

                                if (deepLink.getQuery().contains("CAPTION_ALBUM")) {
                                    AppConstants.pendingPhone = deepLink.getQueryParameter("CAPTION_ALBUM");
                                }

                                if (deepLink.getQuery().contains("TITLE_ALBUM")) {
                                    AppConstants.pendingEmail = deepLink.getQueryParameter("TITLE_ALBUM");
                                }

                                if (deepLink.getQuery().contains("DATE_ALBUM")) {
                                    AppConstants.pendingName = deepLink.getQueryParameter("DATE_ALBUM");
                                }

                                if (deepLink.getQuery().contains("COVER_ALBUM")) {
                                    AppConstants.pendingAddress = deepLink.getQueryParameter("COVER_ALBUM");
                                }

                                if (deepLink.getQuery().contains("COUNT_ALBUM")) {
                                    AppConstants.pendingCity = deepLink.getQueryParameter("COUNT_ALBUM");
                                }

                                if (deepLink.getQuery().contains("PARENT_ID")) {
                                    AppConstants.pendingState = deepLink.getQueryParameter("PARENT_ID");
                                }

                                if (deepLink.getQuery().contains("BUCKET_ID")) {
                                    AppConstants.pendingPin = deepLink.getQueryParameter("BUCKET_ID");
                                }

                                if (deepLink.getQuery().contains("content_id")) {
                                    AppConstants.pendingCountry = deepLink.getQueryParameter("content_id");
                                }
                            }

                            // Reads any app-invite data attached to the same dynamic link.
                            FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);

                            if (invite != null) {
                                String invitationId = invite.getInvitationId();
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Copies the "deeplink" and "content_id" extras, such as those sent with a notification, into
     * the same AppConstants fields used by dynamic links.
     */
    public void handleIntentExtras(){

        try {

            if (getIntent().getExtras() != null) {

                // Every extra key is scanned; keys other than the two below are ignored.
                for (String key : getIntent().getExtras().keySet()) {

                    if(key.equals("deeplink")){
                        AppConstants.pendingValue =  getIntent().getExtras().getString(key);
                    }

                    if(key.equals("content_id")){
                        AppConstants.defaultPlatform = getIntent().getExtras().getString(key);
                        String id = "Field_Id : "+AppConstants.defaultPlatform;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void refreshLoginSession(){
        // The timestamp is written before any work, so the hourly gate in startSplashFlow counts
        // from this attempt even if registration fails.
        PrefsManager.getInstance().getPreferences().edit().putLong("last_login_time",System.currentTimeMillis()).apply();
        try {
            String album = "fcm_id " +FirebaseInstanceId.getInstance().getToken()+" / "+ Settings.Secure.getString(SplashActivity.this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            // Assign a segment between 1 and 24 once
            if(PrefsManager.getInstance().getSegmentId()==-1){
                // The remainder of the current time divided by 24 plus one gives 1 to 24; for
                // example 1234567 ms leaves a remainder of 7 and gives segment 8.
                int segment = (int)(System.currentTimeMillis()%24) + 1;
                PrefsManager.getInstance().setSegmentId(segment);
            }

            AppConstants.pendingMessage = FirebaseInstanceId.getInstance().getToken();
            AppConstants.pendingTitle=""+PrefsManager.getSegment(getApplicationContext());

            authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

            // Registration is skipped when no messaging token is available yet; it is tried again
            // on a launch more than an hour later.
            if (AppConstants.pendingMessage != null) {
                initDeviceInfo(authToken);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void fetchRemoteConfig() {
        try {
            // The cache age is in seconds: 3600 allows at most one fetch per hour, and developer
            // mode uses 0 so every launch fetches.
            long cacheExpiration = 3600;
            if (RazrApplication.remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            RazrApplication.remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Fetched values only take effect after activation, so getBoolean
                                // reads the new maintenance flag only after this line.
                                RazrApplication.remoteConfig.activateFetched();
                                if(RazrApplication.remoteConfig.getBoolean("isServerUnderMaintenance")){
                                    AppUtils.showAlertPopup(getActivityContext(SplashActivity.this),RazrApplication.remoteConfig.getString("serverMessage"));
                                }
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Static helper returning the context field, used where the anonymous callbacks need the
     * activity as a context.
     */
    public static Context getActivityContext(SplashActivity splashActivity){
        return splashActivity.context;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        applyTransitionAnimation();
    }

    public void applyTransitionAnimation() {
       // Must run right after startActivity so the override applies to that transition.
       overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    /**
     * Sends the platform, device id, current messaging token and the app's topic to the server
     * under the given auth token; an empty token is sent as is.
     */
    public final void registerDevice(final String authToken) {
        requestParams.clear();
        requestParams.put("platform", "android");
        requestParams.put("device_id", "" + AppUtils.getAndroidId());
        requestParams.put("fcm_id",AppConstants.pendingMessage);
        requestParams.put("topic_id",getString(R.string.topic_id));
        ApiClientDirect.getApiService().updateDeviceInfo(authToken, requestParams, "1.0.5").enqueue(new ApiCallback<Likes>() {
            @Override
            public void onError(final int errorCode, final String errorMessage) {

            }

            @Override
            public void onSuccess(final Response<Likes> response) {
                if (response.body() != null) {
                    int status = response.body().status_code;
                }
            }
        });
    }

    /**
     * Lets code outside the activity set or clear the in-flight flag, returning the value it set.
     */
    public static boolean setPurchaseInProgress(SplashActivity splashActivity,boolean value) {
        splashActivity.purchaseInProgress = value;
        return value;
    }


    public static String getLastTransactionPrice() {
        return lastTransactionPrice;
    }
}
