/*
 * Sets up process-wide services once, when the app process starts, and exposes them through static
 * fields. onCreate wires the preferences, the local database session, Firebase, the image loader,
 * remote configuration with local defaults, and analytics. The steps run in an order where later
 * steps rely on earlier ones.
 */
package com.jalvovex.florasaini;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalvovex.florasaini.models.sqlite.DaoMaster;
import com.jalvovex.florasaini.models.sqlite.DaoSession;

import java.util.HashMap;
import java.util.Map;

import app.common.PrefsManager;
import app.ui.Analytics;

// The application: at start it opens the preferences and the local database, initialises Firebase
// and the remote configuration with the app's defaults, and the analytics SDK.
public class RazrApplication extends Application {
    public static final String DB_NAME = "razr-db";
    /**
     * Null until onCreate runs, so before then getAppContext throws and getContext returns null.
     */
    public static RazrApplication instance;
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * remoteConfig, prefs and mFirebaseRemoteConfig all end up pointing at the same instance, as
     * do analytics and firebaseAnalytics below.
     */
    public static FirebaseRemoteConfig prefs;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;
    public static String appPackageName;
    public static com.google.firebase.analytics.FirebaseAnalytics analytics, firebaseAnalytics;
    public static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appPackageName = getPackageName();
        // Must run before the PrefsManager.getInstance() call at the end of this method.
        PrefsManager.init(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME, null).getWritableDatabase()).newSession();
        // Firebase is initialised before the remote config and analytics instances are requested
        // below.
        FirebaseApp.initializeApp(this);
        // Universal Image Loader (the comment list's avatars) needs its configuration before any screen uses it
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults answer any key for which the server has supplied no value.
        remoteConfig.setDefaults(remoteConfigDefaults());
        prefs = remoteConfig;
        mFirebaseRemoteConfig = remoteConfig;
        analytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        firebaseAnalytics = analytics;
        Analytics.initMoEngage(this);
        SharedPreferences preferences = PrefsManager.getInstance().getPreferences();
        // The "installed" flag is absent only until the first start reaches the next line, so the
        // first launch reports true (an install) and later launches report false.
        Analytics.trackInstallOrUpdate(this, !preferences.getBoolean("installed", false));
        preferences.edit().putBoolean("installed", true).apply();
    }

    // The values the app reads from remote configuration when the server has sent none.
    static Map<String, Object> remoteConfigDefaults() {
        // Holds only booleans and strings; numeric settings such as the low-balance threshold and
        // the blur values are kept as strings.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("isServerUnderMaintenance", false);
        defaults.put("serverMessage", "");
        defaults.put("IsHomeVCEnabledAndroid", true);
        defaults.put("isWebEnabled", false);
        defaults.put("is_balance_dialog_enabled", false);
        defaults.put("web_url", "");
        defaults.put("web_label", "");
        defaults.put("low_balance_alert_key", "10");
        defaults.put("low_balance_alert_msg", "");
        defaults.put("blurRadiusValue", "25");
        defaults.put("blurSamplingValue", "1");
        defaults.put("coins_pack_offer_text", "");
        defaults.put("messageWardrobeDeliveryNote", "");
        defaults.put("array_suggestions", "");
        return defaults;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance;
    }
}
