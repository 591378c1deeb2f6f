package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvovex.florasaini.RazrApplication;

// The app's shared preferences (auth token, login type, segment, flags).
public final class PrefsManager {
    public static final String PREFS_NAME = "MyPrefs";
    private static PrefsManager instance;
    public final SharedPreferences preferences;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(RazrApplication.getAppContext());
        }
        return instance;
    }

    // Called by the application at start: preferences belong to the running application.
    public static synchronized void init(Context context) {
        instance = new PrefsManager(context);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public int getSegmentId() {
        return preferences.getInt("segment_id", -1);
    }

    public void setSegmentId(int segment) {
        preferences.edit().putInt("segment_id", segment).apply();
    }

    public static int getSegment(Context context) {
        return getInstance().getSegmentId();
    }

    public String getLoginType() {
        return preferences.getString("login_type", "");
    }

    // A content bought on this device joins the purchased ids (AppUtils.isContentPurchased answers true for it).
    public void addRecentPurchase(String contentId) {
        app.ui.CacheManager cache = app.ui.CacheManager.getInstance();
        java.util.ArrayList<String> ids = app.ui.AppUtils.idList(2);
        if (ids.contains(contentId)) return;
        ids.add(contentId);
        cache.clearTable(2);
        cache.insert(2, new com.jalvovex.florasaini.models.sqlite.Purchases(app.ui.GsonHolder.getGson().toJson(ids)));
    }

    public void clearUnlockedContent() {
        preferences.edit().remove("unlocked_content").apply();
    }

    // The navigation menu's "new" badges (the ask bucket, the greetings row) and whether the greetings' terms were
    // accepted (then the greetings row opens its options) — NavMenuAdapter.
    public boolean isNewFeatureAsked() {
        return preferences.getBoolean("new_feature_asked", false);
    }

    public void setNewFeatureAsked() {
        preferences.edit().putBoolean("new_feature_asked", true).apply();
    }

    public boolean isShoutoutTermsAccepted() {
        return preferences.getBoolean("shoutout_terms_accepted", false);
    }

    public boolean isShoutoutNewFeature() {
        return preferences.getBoolean("shoutout_new_feature_shown", false);
    }

    public void setShoutoutNewFeatureShown() {
        preferences.edit().putBoolean("shoutout_new_feature_shown", true).apply();
    }
}
