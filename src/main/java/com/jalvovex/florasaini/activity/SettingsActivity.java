package com.jalvovex.florasaini.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.fans.shivangiverma.R;
import com.google.firebase.auth.FirebaseAuth;

import app.live.tasks.SlideTransitionActivity;
import app.ui.AppUtils;
import app.ui.SettingsExitClickListener;

/**
 * The settings, from the home screen's options menu: whether push notifications are shown (the preference that
 * PushNotificationListener reads) and log-out, confirmed in a dialog (SettingsExitClickListener).
 */
public class SettingsActivity extends SlideTransitionActivity {
    public String screenName = "Settings Screen";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        CompoundButton notifications = findViewById(R.id.sw_notification);
        notifications.setChecked(prefs.getBoolean("notification_preference", true));
        notifications.setOnCheckedChangeListener((button, on) -> prefs.edit().putBoolean("notification_preference", on).apply());
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_logout).setOnClickListener(v -> confirmLogout());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
    }

    /** "Log out?": yes logs out (SettingsExitClickListener), cancel stays. */
    private void confirmLogout() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_logout);
        TextView title = dialog.findViewById(R.id.tv_dialog_title), description = dialog.findViewById(R.id.tv_dialog_message);
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new SettingsExitClickListener(title, description, dialog, this));
        dialog.show();
    }

    /** Log-out: the customer's cached likes and purchases, the session, the Google (Firebase) and Facebook sign-ins; back to log in. */
    public void logout(Context context) {
        AppUtils.clearPurchaseCaches();
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();
        if (HomeScreen.navCoinsText != null) HomeScreen.navCoinsText.setText("0");
        AppUtils.logoutMethod(context);
    }
}
