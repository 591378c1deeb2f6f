package app.ui;

import app.common.PrefsManager;

// Log-in bookkeeping: how the customer signed in (read back as PrefsManager.getLoginType()).
public final class AppUtils2 {
    private AppUtils2() {
    }

    public static void logLoginMethod(String method) {
        PrefsManager.getInstance().getPreferences().edit().putString("login_type", method).apply();
    }

    public static void saveLoginMethod(String method) {
        logLoginMethod(method);
    }

    public static void trackLogin(String method) {
        logLoginMethod(method);
    }

    public static void onLoginSuccess(String method) {
        logLoginMethod(method);
    }

    // A sign-up is not a log-in: only counted.
    public static void onRegisterSuccess(String method) {
        Analytics.sendUiClickedWithLabel("Register", method);
    }

    // A share: counted with its content and bucket code.
    public static void trackShare(String contentId, String code) {
        Analytics.sendUiClickedWithLabel("Share", contentId + " " + code);
    }

    public static void recordShare(String contentId, String code) {
        trackShare(contentId, code);
    }

    public static void sendShareEvent(String contentId, String code) {
        trackShare(contentId, code);
    }

    // The guide's last page skipped to the home screen (GuideSkipClickListener): only counted.
    public static void onGuideFinished() {
        Analytics.sendUiClickedWithLabel("Guide", "Skip");
    }
}
