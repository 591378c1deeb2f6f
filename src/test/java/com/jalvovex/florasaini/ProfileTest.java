/*
 * Robolectric tests of the profile flows, each starting from HomeScreen opened for its own mobile
 * number. openForm goes through the menu, the profile screen and its edit row to reach the form.
 * The tests type into fields and drive dialogs; for the OTP screen they build the started activity
 * and hand its result back to the form by hand. Results are checked on screen and at the server,
 * through serverProfile() and the server's coin and OTP records. tap() and snackbarShows() advance
 * the main looper's clock, because the screens ignore quick repeat taps and snackbars animate.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.ProfileActivityNew;
import com.jalvovex.florasaini.activity.SettingsActivity;
import com.jalvovex.florasaini.models.UserData;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.jalvovex.florasaini.profilegamification.OtpVerificationDuringGamificationActivity;
import com.jalvovex.florasaini.profilegamification.ProfileGamificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import app.common.PrefsManager;
import app.common.UserSession;
import backend.BackendServer;

/** The profile (from the home screen's options menu): edited and saved, an email verified for its coins; log-out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Read for the coins and the issued OTP codes; replaced before each test.
     */
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    /** Home → options menu "Profile" → the profile's edit row → the profile form. */
    private static ProfileGamificationActivity openForm(String mobile) {
        HomeScreen home = HomeScreenTest.openHome(mobile);
        // Fires the options item directly, without opening the menu.
        shadowOf(home).clickMenuItem(R.id.menu_profile);
        // Each hop builds the next screen from the intent the one before it started.
        ProfileActivityNew profile = Robolectric.buildActivity(ProfileActivityNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.ll_edit).performClick();
        return Robolectric.buildActivity(ProfileGamificationActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    /**
     * setText changes the field once, with no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Whether the screen shows a snackbar with the text (the one before it leaves with an animation first). */
    private static boolean snackbarShows(Activity screen, String text) {
        // Up to 100 × 100 ms, so 10 s of looper time, which lets an earlier snackbar leave and
        // this one arrive.
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            java.util.List<View> shown = new java.util.ArrayList<>();
            // Walks the whole window, so an older snackbar still on screen does not hide the new
            // one.
            collect(screen.getWindow().getDecorView(), shown);
            // collect adds only views with the Material snackbar_text id, and the cast relies on
            // those being TextViews.
            for (View v : shown) if (((TextView) v).getText().toString().equals(text)) return true;
        }
        return false;
    }

    private static void collect(View view, java.util.List<View> into) {
        // Checks this view's id, then descends through every child of a ViewGroup.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) into.add(view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), into);
    }

    /** A tap a second after the one before (the screen ignores a second tap within a second). */
    private static void tap(Activity screen, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    private static UserData serverProfile() throws Exception {
        // Reads the stored profile straight from the API with the session's token, bypassing the
        // screens.
        return ApiClient.getApiService().getCustomerProfile(UserSession.getInstance().getAuthToken(), "1.0.5").execute().body().data.customer;
    }

    @Test
    public void theProfileEditedFromTheMenuIsSavedAtTheServerWithItsPhoto() throws Exception {
        ProfileGamificationActivity form = openForm("9876500801");
        type(form, R.id.et_fname, "Meera");
        type(form, R.id.et_lname, "Kapoor");
        type(form, R.id.et_email, "meera801@example.com");
        form.findViewById(R.id.tv_select_gender).performClick();
        // Item 1 of the gender popup, which the server later holds as female.
        form.genderPopup.performItemClick(1);
        form.findViewById(R.id.ll_select_dob).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so 4 is May and the saved dob becomes 1995-05-17.
        date.updateDate(1995, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the photo: the camera writes it to the file the FileProvider hands it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity for the capture action so it resolves; without it the take-picture
        // path finds no camera.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(form.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        form.findViewById(R.id.iv_photo).performClick();
        // The photo dialog's take-picture option.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_picture).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("content", ((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // RESULT_OK with null data: the form takes the photo from the output URI it handed to the
        // camera.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);

        form.findViewById(R.id.tv_update_btn).performClick();
        // Saving with an email that is not yet verified first asks for verification.
        AlertDialog verify = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please verify your email ID for free coins!", shadowOf(verify).getTitle().toString());
        verify.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Later"
        // The form finishes only once the save has completed.
        TestBackend.waitFor(form::isFinishing);

        UserData saved = serverProfile();
        assertEquals("Meera", saved.first_name);
        assertEquals("Kapoor", saved.last_name);
        assertEquals("female", saved.gender);
        // The date is stored with a midnight time part.
        assertEquals("1995-05-17 00:00:00", saved.dob);
        // Only the .jpg ending is pinned.
        assertTrue(saved.picture, saved.picture.endsWith(".jpg"));
        assertEquals("the home screen shows the new name", "Meera Kapoor", HomeScreen.navUserName.getText().toString());
    }

    @Test
    public void anEmailIsVerifiedByItsCodeAndEarnsItsCoinsOnce() throws Exception {
        ProfileGamificationActivity form = openForm("9876500802");
        type(form, R.id.et_email, "fan802@example.com");
        // Clicking the email field opens the OTP screen for a result instead of editing in place.
        form.findViewById(R.id.et_email).performClick();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        OtpVerificationDuringGamificationActivity otp = Robolectric.buildActivity(OtpVerificationDuringGamificationActivity.class, open).setup().get();
        tap(otp, R.id.btn_submit); // GET OTP: customers/requestotp activity=verify
        // The code field appears once the OTP request returns.
        TestBackend.waitFor(() -> otp.findViewById(R.id.otp_input).getVisibility() == View.VISIBLE);
        type(otp, R.id.otp_input, "000000"); // the server's codes are 100000-999999
        tap(otp, R.id.btn_submit);
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("a wrong code is refused", "Invalid OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The code the server last issued for this email.
        type(otp, R.id.otp_input, server.lastOtp("fan802@example.com"));
        tap(otp, R.id.btn_submit);
        TestBackend.waitFor(otp::isFinishing);
        // Robolectric does not deliver the OTP screen's result by itself, so its result intent is
        // handed to the form with the intent that started it.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("Email verified", ((TextView) reward.findViewById(R.id.tv_reward_title)).getText().toString());
        reward.findViewById(R.id.tv_reward_claim).performClick(); // claimed: what the coins unlock
        // Claiming the reward opens the unlock-info dialog next.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.ui.UnlockInfoDialog);
        assertFalse("verified, the email can no longer be edited", form.findViewById(R.id.et_email).isEnabled());

        String me = UserSession.getInstance().getUserData()._id;
        // Email verification is worth 10 coins.
        assertEquals(10, server.coins(me));
        assertTrue(serverProfile().email_verified);
        // A fresh request and a valid verify for the same email are sent through the API; the coin
        // total must not change.
        java.util.HashMap<String, String> again = new java.util.HashMap<>();
        again.put("identity", "email");
        again.put("email", "fan802@example.com");
        again.put("activity", "verify");
        ApiClient.getApiService().mobileGetOtp(UserSession.getInstance().getAuthToken(), again).execute();
        // parseInt keeps every digit, because the issued codes are six digits with no leading
        // zero.
        ApiClient.getApiService().verifyOtp(UserSession.getInstance().getAuthToken(), new com.jalvovex.florasaini.models.MobileVerify("email",
                "fan802@example.com", "verify", Integer.parseInt(server.lastOtp("fan802@example.com")))).execute();
        assertEquals("the reward is given once", 10, server.coins(me));
    }

    @Test
    public void theFormSavesOnceTheEmailItAskedToVerifyIsVerifiedThroughContinue() throws Exception {
        ProfileGamificationActivity form = openForm("9876500806");
        type(form, R.id.et_fname, "Asha");
        type(form, R.id.et_lname, "Rao");
        type(form, R.id.et_email, "fan806@example.com");
        form.findViewById(R.id.tv_update_btn).performClick();
        // Continue sends the user to verification before anything is saved.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "Continue"
        // Lets the posted start of the OTP screen happen, so the intent is queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        OtpVerificationDuringGamificationActivity otp = Robolectric.buildActivity(OtpVerificationDuringGamificationActivity.class, open).setup().get();
        tap(otp, R.id.btn_submit);
        // Waits on the server having issued a code rather than on the screen.
        TestBackend.waitFor(() -> server.lastOtp("fan806@example.com") != null);
        type(otp, R.id.otp_input, server.lastOtp("fan806@example.com"));
        tap(otp, R.id.btn_submit);
        TestBackend.waitFor(otp::isFinishing);
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        // The verified result alone makes the form save and close, without another update tap.
        TestBackend.waitFor(form::isFinishing);
        assertEquals("Asha", serverProfile().first_name);
        assertTrue(serverProfile().email_verified);
    }

    @Test
    public void theFormRefusesAShortFirstNameAnEmptyLastNameAndABadEmailAndSendsNothing() throws Exception {
        ProfileGamificationActivity form = openForm("9876500803");
        // "Al" is 2 characters, below the 3 the message asks for.
        type(form, R.id.et_fname, "Al");
        form.findViewById(R.id.tv_update_btn).performClick();
        assertTrue("First name should contain at least 3 characters (no spaces allowed)", snackbarShows(form, "First name should contain at least 3 characters (no spaces allowed)"));
        type(form, R.id.et_fname, "Alia");
        type(form, R.id.et_lname, "");
        form.findViewById(R.id.tv_update_btn).performClick();
        assertTrue("Please enter your last name", snackbarShows(form, "Please enter your last name"));
        type(form, R.id.et_lname, "Rao");
        // "alia@" has nothing after the @.
        type(form, R.id.et_email, "alia@");
        form.findViewById(R.id.tv_update_btn).performClick();
        assertTrue("Email you entered is invalid", snackbarShows(form, "Email you entered is invalid"));
        assertFalse(form.isFinishing());
        // The first name is still the empty string at the server, so none of the three taps saved.
        assertEquals("nothing was saved", "", serverProfile().first_name);
    }

    @Test
    public void logOutFromTheSettingsLeavesForTheLogInScreenWithTheSessionGone() {
        // Started as the log-in tests do, before any screen is built.
        LoginSocialTest.facebookSdkStarted();
        HomeScreen home = HomeScreenTest.openHome("9876500804");
        shadowOf(home).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.sw_notification).performClick(); // notifications off: the push listener reads it
        // Read from the prefs file named by the app_name string; the default of true means a
        // missing key would fail this check.
        assertFalse(settings.getSharedPreferences(settings.getString(R.string.app_name), 0).getBoolean("notification_preference", true));
        settings.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirms the log-out.
        confirm.findViewById(R.id.tv_dialog_ok).performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivityV2.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(confirm.isShowing());
        // The auth token is gone from the prefs and the user details from the session.
        assertFalse(PrefsManager.getInstance().getPreferences().contains("auth_token"));
        assertFalse(UserSession.getInstance().hasUserDetails());
    }

    @Test
    public void aNewCustomerWithoutANameIsAskedForItOnTheHomeScreenAndWinsItsCoins() {
        HomeScreen.rewardDialogShown = true; // as the OTP log-in sets it from reward_name_update
        HomeScreen home = HomeScreenTest.openHome("9876500805");
        // For this new customer, home shows the name dialog as it starts.
        app.ui.EnterNameDialog ask = (app.ui.EnterNameDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnContinueName).performClick();
        assertEquals("an empty name is refused", "Please enter your name", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) ask.findViewById(R.id.etFullName)).setText("Kabir Shah");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second later (double taps are ignored)
        ask.findViewById(R.id.btnContinueName).performClick();
        // The dialog closes once the name has been saved.
        TestBackend.waitFor(() -> !ask.isShowing());
        assertEquals("Name added", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward_title)).getText().toString());
        // The name is worth 20 coins, and the nav drawer shows the same total and the new name.
        assertEquals(20, server.coins(UserSession.getInstance().getUserData()._id));
        assertEquals("20", HomeScreen.navCoinsText.getText().toString());
        assertEquals("Kabir Shah", HomeScreen.navUserName.getText().toString());
    }
}
