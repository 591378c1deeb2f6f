package app.common;

import android.content.SharedPreferences;

// Values handed between screens at run time (deep-link targets, push token, segment, feature flags).
public final class AppConstants {
    public static String pendingMessage;
    public static String pendingTitle;
    public static String pendingValue;
    public static String defaultPlatform = "NA"; // a content id to show on start (deep link, notification); "NA": none
    public static String defaultNetwork = "NA"; // the same for a podcast track; "NA": none
    public static String pendingPhone;
    public static String pendingEmail;
    public static String pendingName;
    public static String pendingAddress;
    public static String pendingCity;
    public static String pendingState;
    public static String pendingPin;
    public static String pendingCountry;
    public static boolean featureFlagOn;
    public static boolean featureFlagOff;
    public static int sessionCounter; // the age restriction sent with content lists (0: no age-restricted content)
    public static SharedPreferences prefs;
    public static String mapsApiKey = "";
    public static String commentsSource;
    public static int appVersionCode;

    private AppConstants() {
    }
}
