package app.common;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.jalvovex.florasaini.models.ArtistConfig;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.UserData;

import java.util.ArrayList;
import java.util.List;

import app.ui.GsonHolder;

// The signed-in customer: token, profile, wallet and the artist's buckets, kept in the app's preferences.
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    public ArtistConfig artistConfig;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PrefsManager.getInstance().getPreferences();
    }

    public boolean hasUserDetails() {
        return getAuthToken().length() > 0 && getUserData() != null;
    }

    public String getAuthToken() {
        return prefs().getString("auth_token", "");
    }

    public UserData getUserData() {
        String json = prefs().getString("user_data", "");
        return json.isEmpty() ? null : GsonHolder.getGson().fromJson(json, UserData.class);
    }

    public void saveUserData(UserData user) {
        prefs().edit().putString("user_data", GsonHolder.getGson().toJson(user)).apply();
    }

    public String getWalletBalance() {
        return prefs().getString("wallet_balance", "0");
    }

    public void setWalletBalance(String balance) {
        prefs().edit().putString("wallet_balance", balance).apply();
    }

    public List<BucketDetails> getBuckets() {
        String json = prefs().getString("buckets", "");
        if (json.isEmpty()) return new ArrayList<>();
        return GsonHolder.getGson().fromJson(json, new TypeToken<List<BucketDetails>>() { }.getType());
    }

    public void saveBuckets(List<BucketDetails> buckets) {
        prefs().edit().putString("buckets", GsonHolder.getGson().toJson(buckets)).apply();
    }

    public ArtistConfig getArtistConfig() {
        if (artistConfig == null) {
            String json = prefs().getString("artist_config", "");
            artistConfig = json.isEmpty() ? null : GsonHolder.getGson().fromJson(json, ArtistConfig.class);
        }
        return artistConfig;
    }

    public void saveArtistConfig(ArtistConfig config) {
        artistConfig = config;
        prefs().edit().putString("artist_config", GsonHolder.getGson().toJson(config)).apply();
    }

    public String getTncVersion() {
        return prefs().getString("tnc_version", "");
    }

    public void setTncVersion(String version) {
        prefs().edit().putString("tnc_version", version).apply();
    }

    // Staff accounts (flag "internal_user") may capture the screen; for everyone else screens are secure.
    public boolean isInternalUser() {
        return prefs().getBoolean("internal_user", false);
    }

    public boolean isMobileVerified() {
        return prefs().getBoolean("mobile_verified", false);
    }

    public void setMobileVerified(boolean verified) {
        prefs().edit().putBoolean("mobile_verified", verified).apply();
    }

    public boolean isEmailVerified() {
        return prefs().getBoolean("email_verified", false);
    }

    public void setEmailVerified(boolean verified) {
        prefs().edit().putBoolean("email_verified", verified).apply();
    }

    // Whether the customer accepted the artist's current terms (ActivityTermsAcceptance).
    public boolean getTncAccepted() {
        return prefs().getBoolean("tnc_accepted", false);
    }

    public void setTncAccepted(boolean accepted) {
        prefs().edit().putBoolean("tnc_accepted", accepted).apply();
    }
}
