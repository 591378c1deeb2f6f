/*
 * Tests e-mail and password accounts: sign-up through the app's screens, log-in by password and by
 * e-mailed code, and the forgot-password dialog. Each screen is reached the way the app reaches
 * it, with the next intent taken by LoginOtpTest.nextStarted and built by open. register creates
 * accounts with a direct form POST to the backend, so log-in tests do not go through the sign-up
 * screen. alertMessage reads the latest alert dialog, which is where the screens report refusals
 * from the backend.
 */
package com.jalvovex.florasaini;

import static com.jalvovex.florasaini.LoginOtpTest.nextStarted;
import static com.jalvovex.florasaini.LoginOtpTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.LoginActivity;
import com.jalvovex.florasaini.activity.LoginActivityNew;
import com.jalvovex.florasaini.activity.LoginSignupActivity;
import com.jalvovex.florasaini.activity.OTPActivity;
import com.jalvovex.florasaini.activity.SignupActivity;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.bucket.SignupFragment;
import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.ForgotPasswordDialog;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity a, int id, String text) {
        // An activity's fields are looked up through its decor view, so both overloads share one
        // lookup.
        type(a.getWindow().getDecorView(), id, text);
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** An account made straight at the backend (the sign-up screen has its own test). */
    void register(String email, String password) throws IOException {
        // Posts a form-encoded registration with identity=email. Only the address is URL-encoded,
        // and any response other than HTTP 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "customers/register?v=1.0.5").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String form = "first_name=Fan&last_name=One&identity=email&email=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + password + "&password_confirmation=" + password;
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    static String alertMessage() {
        // Returns the newest alert's message once any alert exists. If an older alert is still
        // recorded, this returns at once, which is why later checks in a test wait on the text
        // itself.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void signUpThenLogInWithEmailAndPasswordOpensHome() {
        LoginActivityV2 v2 = open(LoginOtpTest.fromSplash());
        v2.findViewById(R.id.tv_other_logins).performClick();
        LoginSignupActivity choices = open(nextStarted(v2));
        choices.findViewById(R.id.tv_switch).performClick();
        Intent signupIntent = nextStarted(choices);
        assertEquals(SignupActivity.class.getName(), signupIntent.getComponent().getClassName());
        SignupActivity signup = open(signupIntent);
        // The form fields are in SignupFragment's view, found by its class-name tag.
        View form = signup.getSupportFragmentManager().findFragmentByTag(SignupFragment.class.getName()).getView();
        type(form, R.id.et_username, "Asha Fan");
        type(form, R.id.et_email, "asha@fans.example");
        type(form, R.id.et_password, "secret12");
        type(form, R.id.et_cnf_password, "secret12");
        form.findViewById(R.id.tv_btn_signup).performClick();
        // Waits for a dialog that has tv_descrip, the success dialog checked below.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_descrip) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(signup.getString(R.string.str_success_registration), ((TextView) done.findViewById(R.id.tv_descrip)).getText().toString());
        // Done leads to LoginActivityNew, where the same address and password open home and set
        // the login type to email.
        done.findViewById(R.id.btn_done).performClick();
        Intent loginIntent = nextStarted(signup);
        assertEquals(LoginActivityNew.class.getName(), loginIntent.getComponent().getClassName());

        LoginActivityNew login = open(loginIntent);
        type(login, R.id.et_email, "asha@fans.example");
        type(login, R.id.et_password, "secret12");
        login.findViewById(R.id.tv_btn_login).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(login).getComponent().getClassName());
        assertFalse(PrefsManager.getInstance().getPreferences().getString("auth_token", "").isEmpty());
        assertEquals("asha@fans.example", UserSession.getInstance().getUserData().email);
        assertEquals("email", PrefsManager.getInstance().getLoginType());
    }

    /** The app's way to the e-mail log-in: splash, log-in screen, other ways, e-mail. */
    static LoginActivity emailScreen() {
        LoginActivityV2 v2 = open(LoginOtpTest.fromSplash());
        v2.findViewById(R.id.tv_other_logins).performClick();
        LoginSignupActivity choices = open(nextStarted(v2));
        // ll_email picks the e-mail route, and the screen it starts is built as LoginActivity.
        choices.findViewById(R.id.ll_email).performClick();
        return open(nextStarted(choices));
    }

    @Test
    public void emailScreenChecksTheFieldsAndThePasswordBeforeOpeningHome() throws IOException {
        register("ravi@fans.example", "goodpass1");
        LoginActivity login = emailScreen();
        EditText email = login.findViewById(R.id.emailInput);
        // An empty form gets the enter-email error on the e-mail field.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(login.getString(R.string.msg_enter_email_address), email.getError().toString());
        type(login, R.id.emailInput, "nobody@fans.example");
        type(login, R.id.passwordInput, "goodpass1");
        login.findViewById(R.id.loginButton).performClick();
        // An unknown address and a wrong password each come back as an alert, and neither starts a
        // screen.
        assertEquals("No account found for this email address", alertMessage());
        type(login, R.id.emailInput, "ravi@fans.example");
        type(login, R.id.passwordInput, "wrongpass");
        login.findViewById(R.id.loginButton).performClick();
        // alertMessage would return the earlier unknown-address alert straight away, so this waits
        // for the newest message to become the wrong-password text.
        TestBackend.waitFor(() -> "Incorrect password".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.passwordInput, "goodpass1");
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("ravi@fans.example", UserSession.getInstance().getUserData().email);
    }

    @Test
    public void emailCodeLogInRefusesAWrongCodeThenOpensHome() throws IOException {
        register("mira@fans.example", "goodpass1");
        LoginActivity login = emailScreen();
        type(login, R.id.emailInput, "mira@fans.example");
        login.findViewById(R.id.sendOtpButton).performClick();
        // Sending a code opens OTPActivity. The test then waits until the backend holds a code for
        // the address and the resend countdown is showing.
        Intent otpIntent = nextStarted(login);
        assertEquals(OTPActivity.class.getName(), otpIntent.getComponent().getClassName());
        OTPActivity otp = open(otpIntent);
        TestBackend.waitFor(() -> server.lastOtp("mira@fans.example") != null
                && ((TextView) otp.findViewById(R.id.tvResend)).getText().toString().startsWith("Resend Code in"));
        String code = server.lastOtp("mira@fans.example");
        // A wrong code that still has six digits: 111111, or 222222 when 111111 is the right one.
        type(otp, R.id.et_otp, code.equals("111111") ? "222222" : "111111");
        otp.findViewById(R.id.bSubmit).performClick();
        assertEquals("Invalid OTP", alertMessage());
        type(otp, R.id.et_otp, code);
        otp.findViewById(R.id.bSubmit).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(otp).getComponent().getClassName());
        // A code log-in records login type OTP and marks the e-mail verified.
        assertEquals("OTP", PrefsManager.getInstance().getLoginType());
        assertTrue(UserSession.getInstance().getUserData().email_verified);
    }

    @Test
    public void signUpRefusesATakenEmailAndAShortPassword() throws IOException {
        register("taken@fans.example", "goodpass1");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        View form = signup.getSupportFragmentManager().findFragmentByTag(SignupFragment.class.getName()).getView();
        type(form, R.id.et_username, "Second Fan");
        type(form, R.id.et_email, "taken@fans.example");
        // Three characters fail the length check on the field. With a valid password, the backend
        // refuses the taken address in an alert and nothing opens.
        type(form, R.id.et_password, "abc");
        form.findViewById(R.id.tv_btn_signup).performClick();
        assertEquals("Password should be of minimum 6 characters", ((EditText) form.findViewById(R.id.et_password)).getError().toString());
        type(form, R.id.et_password, "another1");
        type(form, R.id.et_cnf_password, "another1");
        form.findViewById(R.id.tv_btn_signup).performClick();
        assertEquals("The email has already been taken.", alertMessage());
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsTheMailOnlyForAKnownAddress() throws IOException {
        register("lost@fans.example", "goodpass1");
        LoginActivity login = emailScreen();
        type(login, R.id.emailInput, "stranger@fans.example");
        login.findViewById(R.id.forgotPasswordText).performClick();
        // The dialog takes the address already typed on the log-in screen, and the idle lets that
        // fill in before it is checked.
        ForgotPasswordDialog dialog = (ForgotPasswordDialog) ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.et_email_forget_password);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("stranger@fans.example", email.getText().toString());
        // An unknown address keeps the dialog open with the error on its field. A registered
        // address closes the dialog and is confirmed by a toast.
        dialog.findViewById(R.id.tv_reset_forget_password).performClick();
        TestBackend.waitFor(() -> email.getError() != null);
        assertEquals("No account found for this email address", email.getError().toString());
        assertTrue(dialog.isShowing());
        email.setText("lost@fans.example");
        dialog.findViewById(R.id.tv_reset_forget_password).performClick();
        TestBackend.waitFor(() -> !dialog.isShowing());
        assertEquals("Password reset instructions have been sent to lost@fans.example", ShadowToast.getTextOfLatestToast());
    }
}
