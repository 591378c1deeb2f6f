package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, Google's Maven only, not Maven Central):
// only the members the app calls; nothing is sent anywhere. The screen last set is kept.
public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private String currentScreen;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The activity and class override are ignored here; Firebase records them with the screen.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }
}
