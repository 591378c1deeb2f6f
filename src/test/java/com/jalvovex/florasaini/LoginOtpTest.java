/*
 * Tests mobile-number log-in by one-time code, from the splash screen through the code screen,
 * plus the verify-number pop-up that AppUtils shows over a screen. The static helpers chain
 * together. requestCode types a number on LoginActivityV2 and builds the code screen from the
 * intent it starts. logInByCode then types the code the backend holds for that number and returns
 * what the code screen opens. pause and nextStarted are reused by LoginPasswordTest, and the tests
 * read codes and account state straight from the BackendServer.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ActivityDOBVerification;
import com.jalvovex.florasaini.activity.SplashActivity;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.jalvovex.florasaini.profilegamification.OtpVerificationActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.common.PrefsManager;
import app.common.UserSession;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginOtpTest {
    /**
     * Backend for the test. lastOtp gives the code last issued to a number or address, and null
     * when none was issued.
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

    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past AppUtils.isDoubleTap's one second
    }

    /**
     * Returns the first intent the activity starts. A lambda cannot assign a local, so the
     * one-element array holds the intent. Each getNextStartedActivity call takes an intent off the
     * queue, so the one that made the condition true has to be kept.
     */
    static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The app's start: the splash screen, then the Intent it opens (the log-in screen for a new user). */
    static Intent fromSplash() {
        // Three seconds of main-looper time let the splash screen move on before its started
        // intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** From the log-in screen: the mobile number, then the code screen it opens with the number. */
    static OtpVerificationActivityV2 requestCode(String mobile) {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(R.id.btn_continue).performClick();
        Intent otp = nextStarted(login);
        assertEquals(OtpVerificationActivityV2.class.getName(), otp.getComponent().getClassName());
        // The code screen is built from that intent, so it carries the number.
        return Robolectric.buildActivity(OtpVerificationActivityV2.class, otp).setup().get();
    }

    /** The code screen with the right code: the screen it opens next (home, or a gate before it). */
    static Intent logInByCode(String mobile) {
        // The code comes from the backend. pause then waits out the double-tap guard before verify
        // is tapped.
        OtpVerificationActivityV2 otp = requestCode(mobile);
        ((EditText) otp.findViewById(R.id.otp_input)).setText(TestBackend.start().lastOtp(mobile));
        pause();
        otp.findViewById(R.id.btn_verify).performClick();
        return nextStarted(otp);
    }

    @Test
    public void mobileAndCodeLogInKeepsTheSessionAndAsksANewCustomerForTheDateOfBirth() {
        // A new number lands on date-of-birth verification rather than home, with the token, the
        // verified mobile and the artist config already stored.
        Intent next = logInByCode("9876500001");
        assertEquals(ActivityDOBVerification.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsManager.getInstance().getPreferences().getString("auth_token", "").isEmpty());
        assertEquals("9876500001", UserSession.getInstance().getUserData().mobile);
        assertTrue(UserSession.getInstance().getUserData().mobile_verified);
        assertNotNull(UserSession.getInstance().getArtistConfig());
    }

    @Test
    public void logInScreenRefusesAShortNumberAndABadEmail() {
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        // Five digits are refused on the field. The switch link turns the form to e-mail, where
        // fan@nowhere is refused as well. Neither case starts a screen or makes the backend issue
        // a code.
        mobile.setText("98765");
        login.findViewById(R.id.btn_continue).performClick();
        assertEquals(login.getString(R.string.login_invalid_mobile), mobile.getError().toString());
        login.findViewById(R.id.tv_switch_identity).performClick();
        EditText email = login.findViewById(R.id.et_email);
        email.setText("fan@nowhere");
        login.findViewById(R.id.btn_continue).performClick();
        assertEquals(login.getString(R.string.login_invalid_email), email.getError().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(server.lastOtp("98765"));
    }

    @Test
    public void codeScreenTakesSixDigitsRefusesAWrongCodeAndTimesTheResend() {
        OtpVerificationActivityV2 otp = requestCode("9876500002");
        Button verify = otp.findViewById(R.id.btn_verify);
        TextView resend = otp.findViewById(R.id.tv_resend);
        EditText code = otp.findViewById(R.id.otp_input);
        // Five digits leave verify disabled; six enable it.
        code.setText("12345");
        assertFalse(verify.isEnabled());
        String right = server.lastOtp("9876500002");
        // A wrong code that still has six digits: 111111, or 222222 when 111111 happens to be the
        // right one.
        code.setText(right.equals("111111") ? "222222" : "111111");
        assertTrue(verify.isEnabled());
        pause();
        verify.performClick();
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(otp).getNextStartedActivity());

        // After a request, the resend link shows a countdown and cannot be clicked. Two minutes of
        // looper time outlast it and bring back the plain label, and a tap starts the countdown
        // again.
        assertFalse(resend.isClickable());
        assertTrue(resend.getText().toString().startsWith("Resend otp in "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(otp.getString(R.string.str_label_resend_otp), resend.getText().toString());
        resend.performClick();
        TestBackend.waitFor(() -> resend.getText().toString().startsWith("Resend otp in "));
    }

    @Test
    public void verificationPopUpTakesANumberThenItsCodeAndKeepsTheNumberVerified() {
        // A signed-in customer on a bare AppCompatActivity is enough to host the pop-up; the
        // callback keeps the message it reports.
        TestBackend.login("9876500013");
        Activity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        String[] heard = new String[1];
        android.app.Dialog dialog = new android.app.Dialog(screen, R.style.DialogSlideAnimTwo);
        app.ui.AppUtils.showMobileEmailVerificationDialog(screen, dialog, false, false, (app.ui.AppUtils.AppUtilsCallback) m -> heard[0] = m);
        TextView send = dialog.findViewById(R.id.tv_send_request);
        ((EditText) dialog.findViewById(R.id.et_verify_mobile)).setText("98765");
        assertFalse("GET OTP waits for a whole number", send.isEnabled());
        ((EditText) dialog.findViewById(R.id.et_verify_mobile)).setText("9876500113");
        // A ten-digit number enables GET OTP. Sending it reveals the code row, turns the button
        // into VERIFY and starts the resend countdown.
        send.performClick();
        TestBackend.waitFor(() -> dialog.findViewById(R.id.layoutOTP).isShown());
        assertEquals("VERIFY", send.getText().toString());
        assertTrue("the resend timer runs", ((TextView) dialog.findViewById(R.id.tv_resend_otp)).getText().toString().startsWith("Resend OTP in "));

        ((EditText) dialog.findViewById(R.id.et_verify_otp)).setText("123");
        // Three digits are refused with a message in the pop-up's description.
        send.performClick();
        assertEquals("Please enter the 6-digit OTP", ((TextView) dialog.findViewById(R.id.tv_verify_description)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_verify_otp)).setText(server.lastOtp("9876500113"));
        send.performClick();
        // The right code fires the callback, closes the pop-up and stores the number as verified
        // in the session.
        TestBackend.waitFor(() -> heard[0] != null);
        assertFalse(dialog.isShowing());
        assertEquals("9876500113", UserSession.getInstance().getUserData().mobile);
        assertTrue(UserSession.getInstance().isMobileVerified());
    }

    @Test
    public void verificationPopUpsCodeLabelPicksTheCountryOfTheNumber() {
        // The customer id is kept so the stored country code can be read back.
        String id = TestBackend.login("9876500015").customer._id;
        Activity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        String[] heard = new String[1];
        android.app.Dialog dialog = new android.app.Dialog(screen, R.style.DialogSlideAnimTwo);
        app.ui.AppUtils.showMobileEmailVerificationDialog(screen, dialog, false, false, (app.ui.AppUtils.AppUtilsCallback) m -> heard[0] = m);
        TextView code = dialog.findViewById(R.id.tv_phone_code);
        assertEquals("+91", code.getText().toString());
        code.performClick();
        // The country picker is AppUtils.getAppState's dialog, and its content view holds the
        // ListView as first child.
        android.widget.ListView countries = (android.widget.ListView) ((android.view.ViewGroup) app.ui.AppUtils.getAppState().findViewById(android.R.id.content)).getChildAt(0);
        // Finds the first row ending in (+1). Picking it sets the label to +1 and closes the
        // picker.
        int us = 0;
        while (!countries.getAdapter().getItem(us).toString().endsWith("(+1)")) us++;
        countries.performItemClick(null, us, us);
        assertEquals("+1", code.getText().toString());
        assertFalse(app.ui.AppUtils.getAppState().isShowing());

        TextView send = dialog.findViewById(R.id.tv_send_request);
        ((EditText) dialog.findViewById(R.id.et_verify_mobile)).setText("2025550115");
        send.performClick();
        TestBackend.waitFor(() -> dialog.findViewById(R.id.layoutOTP).isShown());
        ((EditText) dialog.findViewById(R.id.et_verify_otp)).setText(server.lastOtp("2025550115"));
        send.performClick();
        TestBackend.waitFor(() -> heard[0] != null);
        // The backend holds the country code without the plus sign.
        assertEquals("1", server.mobileCode(id));
        app.ui.AppUtils.passThrough("+91");
    }
}
