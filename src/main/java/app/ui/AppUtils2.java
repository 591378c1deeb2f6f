package app.ui;

import app.common.PrefsManager;

// Log-in bookkeeping: how the customer signed in (read back as PrefsManager.getLoginType()).
public final class AppUtils2 {
    private AppUtils2() {
    }

    public static void logLoginMethod(String method) {
        PrefsManager.getInstance().getPreferences().edit().putString("login_type", method).apply();
    }
}
