package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.UserData;

import java.io.File;

import app.common.PrefsManager;
import app.common.UserSession;

// The app's shared helpers: device, network, dialogs, analytics shortcuts.
public final class AppUtils {
    public static final String ARTIST_ID = "635cebc76fa33774044a30a2";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private static long lastTapTime = -1;

    private AppUtils() {
    }

    // A second tap within a second of the one before is ignored.
    public static boolean isDoubleTap() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleTap = lastTapTime >= 0 && now - lastTapTime >= 0 && now - lastTapTime < 1000;
        if (!doubleTap) lastTapTime = now;
        return doubleTap;
    }

    public static void sendAnalyticsEvent(String screen, String action, String label) {
        Analytics.sendUiClickedWithLabel(screen + " : " + action, label);
    }

    public static void showMessageDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    // A rooted device: a su binary or Superuser app is present.
    public static boolean isDeviceCompromised() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static void showAlertAndFinish(final Activity activity, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish()).show();
    }

    public static void showAlertPopup(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void trackScreenView(String screenName) {
        Analytics.sendActivityEntered(screenName);
    }

    public static void saveArtistKey(Context context) {
        PrefsManager.getInstance().getPreferences().edit().putString("artist_id", ARTIST_ID).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmailAddress(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(RazrApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return getAndroidId();
    }

    public static File getCacheDirectory(Context context) {
        return context == null ? null : new File(context.getCacheDir(), "http");
    }

    public static String getUserEmail(Context context) {
        UserData user = UserSession.getInstance().hasUserDetails() ? UserSession.getInstance().getUserData() : null;
        return user == null || user.email == null ? "" : user.email;
    }

    // The screen's status bar in the app's primary colour.
    public static void setStatusBarColor2(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(context, com.fans.shivangiverma.R.color.colorPrimary));
        }
    }

    public static void showAlert(Context context, String title, String message, boolean cancelable) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static String convertDateString(String date, String fromPattern, String toPattern) {
        try {
            java.util.Date d = new java.text.SimpleDateFormat(fromPattern, java.util.Locale.ENGLISH).parse(date);
            return new java.text.SimpleDateFormat(toPattern, java.util.Locale.ENGLISH).format(d);
        } catch (java.text.ParseException e) {
            return date;
        }
    }

    public static long parseDateToMillis(String date, String pattern) {
        try {
            return new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    public static String formatDate(long millis, String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.ENGLISH).format(new java.util.Date(millis));
    }

    // 0: a short message, otherwise a long one.
    public static void showSnackbar(Activity activity, String message, int length) {
        com.google.android.material.snackbar.Snackbar.make(activity.findViewById(android.R.id.content), message,
                length == 0 ? com.google.android.material.snackbar.Snackbar.LENGTH_SHORT : com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    // The leading number of a dotted or dashed text ("2001-05-04 ..." -> 2001, "2.1" -> 2); 0 if none.
    public static int parseVersionMajor(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\s*(\\d+)").matcher(text == null ? "" : text);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    public static int ageFromBirthYear(int year) {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year;
    }

    // The customer's age (from the date of birth the server holds) is what content lists are asked for (age_restriction).
    public static void applyVersionOffset(String dob) {
        int year = parseVersionMajor(dob);
        if (year > 0) app.common.AppConstants.sessionCounter = String.valueOf(ageFromBirthYear(year));
    }

    // A yes/no question on leaving a screen: yes closes it.
    public static void showTwoButtonDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> ((Activity) context).finish())
                .setNegativeButton(android.R.string.no, null).show();
    }
}
