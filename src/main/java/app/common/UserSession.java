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

    /** The session; its artistConfig field (read directly by callers) holds the saved config once there is one. */
    public static UserSession getInstance() {
        if (INSTANCE.artistConfig == null) INSTANCE.getArtistConfig();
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

    /** The live chat's comment and gift channels, as the wallet answer names them. */
    public void saveChannelNames(String commentChannel, String giftChannel) {
        prefs().edit().putString("comment_channel_name", commentChannel).putString("gift_channel_name", giftChannel).apply();
    }

    /** The Agora settings of the live being watched (its agora_config); the RTM client is made with their app id. */
    public com.jalvovex.florasaini.models.agoramodel.AgoraData getAgoraConfig() {
        String json = prefs().getString("agora_config", "");
        return json.isEmpty() ? null : GsonHolder.getGson().fromJson(json, com.jalvovex.florasaini.models.agoramodel.AgoraData.class);
    }

    public void saveAgoraConfig(com.jalvovex.florasaini.models.agoramodel.AgoraData config) {
        prefs().edit().putString("agora_config", GsonHolder.getGson().toJson(config)).apply();
    }

    public ArrayList<BucketDetails> getBuckets() {
        String json = prefs().getString("buckets", "");
        if (json.isEmpty()) return new ArrayList<>();
        return GsonHolder.getGson().fromJson(json, new TypeToken<ArrayList<BucketDetails>>() { }.getType());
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

    // ---- home screen and content feed

    public boolean isLoggedIn() {
        return getAuthToken().length() > 0;
    }

    public UserData getUser() {
        return getUserData();
    }

    // Verified after log-in (the customer's own flags) or later by a code (setMobileVerified / setEmailVerified).
    public boolean isMobileVerified() {
        UserData user = getUserData();
        return prefs().getBoolean("mobile_verified", false) || (user != null && user.mobile_verified);
    }

    public void setMobileVerified(boolean verified) {
        prefs().edit().putBoolean("mobile_verified", verified).apply();
    }

    public boolean isEmailVerified() {
        UserData user = getUserData();
        return prefs().getBoolean("email_verified", false) || (user != null && user.email_verified);
    }

    public void setEmailVerified(boolean verified) {
        prefs().edit().putBoolean("email_verified", verified).apply();
    }

    public String getVerifiedEmail() {
        UserData user = getUserData();
        return user != null && user.email_verified && user.email != null ? user.email : "";
    }

    /** Staff accounts may take screenshots (no FLAG_SECURE); set by the "internal_user" preference. */
    public boolean isInternalUser() {
        return prefs().getBoolean("internal_user", false);
    }

    /** The customer's bucket from customers/bucket ("paying" customers are asked to verify their mobile). */
    public boolean isEpuBucket() {
        return "paying".equals(prefs().getString("customer_bucket", ""));
    }

    public long getCoinsBalance() {
        try {
            return Long.parseLong(getWalletBalance());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTermsUrl() {
        ArtistConfig config = getArtistConfig();
        return config != null && config.static_url != null ? config.static_url.terms_conditions : "";
    }

    public String getPrivacyPolicyUrl() {
        ArtistConfig config = getArtistConfig();
        return config != null && config.static_url != null ? config.static_url.privacy_policy : "";
    }

    // Whether the customer accepted the artist's current terms (ActivityTermsAcceptance).
    public boolean getTncAccepted() {
        return prefs().getBoolean("tnc_accepted", false);
    }

    public void setTncAccepted(boolean accepted) {
        prefs().edit().putBoolean("tnc_accepted", accepted).apply();
    }

    /** The wallet after spending the given coins. */
    public void deductWalletBalance(String coins) {
        long balance = getWalletBalance().isEmpty() ? 0 : Long.parseLong(getWalletBalance());
        setWalletBalance(String.valueOf(balance - (coins == null || coins.isEmpty() ? 0 : Long.parseLong(coins))));
    }

    // ---- profile

    /** Signs the customer out: token, profile, wallet and verification flags go; artist data stays. */
    public void logout() {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : new String[]{"auth_token", "user_data", "wallet_balance", "mobile_verified", "email_verified",
                "login_type", "tnc_accepted", "referral_link"}) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** The email just verified by a code becomes the customer's verified email. */
    public void setVerifiedEmail(String email) {
        UserData user = getUserData();
        if (user == null || email == null) return;
        user.email = email;
        user.email_verified = true;
        saveUserData(user);
    }

    /** The mobile number just verified by a code becomes the customer's verified mobile. */
    public void setVerifiedMobile(String mobile) {
        UserData user = getUserData();
        if (user == null || mobile == null) return;
        user.mobile = mobile;
        user.mobile_verified = true;
        saveUserData(user);
    }

    /** The app's settings from the server (report reasons …), kept as the artist config's app_config; empty when none came. */
    public com.jalvovex.florasaini.models.AppConfig getAppConfig() {
        return GsonHolder.getGson().fromJson(prefs().getString("app_config", "{}"), com.jalvovex.florasaini.models.AppConfig.class);
    }

    public void saveAppConfig(com.jalvovex.florasaini.models.AppConfig config) {
        prefs().edit().putString("app_config", GsonHolder.getGson().toJson(config)).apply();
    }

    /** The balance shown after an unlock: when the remote config turns it on, and only once. */
    public boolean isBalanceDialogEnabled() {
        return com.jalvovex.florasaini.RazrApplication.prefs.getBoolean("is_balance_dialog_enabled");
    }

    public boolean isBalanceDialogShown() {
        return prefs().getBoolean("balance_dialog_shown", false);
    }

    /** The greetings (shoutouts) terms page of the artist's config. */
    public String getShoutoutsUrl() {
        ArtistConfig config = getArtistConfig();
        return config != null && config.static_url != null && config.static_url.shoutouts != null ? config.static_url.shoutouts : "";
    }

    /** The FAQ page of the artist's config. */
    public String getFaqUrl() {
        ArtistConfig config = getArtistConfig();
        return config != null && config.static_url != null && config.static_url.faqs != null ? config.static_url.faqs : "";
    }
}
