/*
 * Robolectric tests of social log-in. Each test walks the app from the splash screen to a Google
 * or Facebook button, or builds the Facebook Graph answer directly. It then feeds back what the
 * provider would return and checks whether HomeScreen opened, plus the login type and user data
 * the session now holds. A TestBackend is started before each test and settled after it. choices()
 * and googleAnswers() are shared by the tests here, and facebookSdkStarted() must run before any
 * screen that uses the Facebook SDK is built.
 */
package com.jalvovex.florasaini;

import static com.jalvovex.florasaini.LoginOtpTest.nextStarted;
import static com.jalvovex.florasaini.LoginPasswordTest.alertMessage;
import static com.jalvovex.florasaini.LoginPasswordTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginResult;
import com.fans.shivangiverma.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.LoginSignupActivity;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.common.PrefsManager;
import app.common.UserSession;
import app.live.tasks.FacebookSignupCallback;

@RunWith(RobolectricTestRunner.class)
public class LoginSocialTest {
    @Before
    public void pointAtBackend() {
        // The returned server handle is dropped: these tests check only the app side, never server
        // records.
        TestBackend.start();
    }

    @After
    public void settle() {
        // Paired with start() above; it runs after every test, whether the test passed or failed.
        TestBackend.settle();
    }

    /** The app's way to the Google and Facebook buttons: splash, log-in screen, other ways. */
    static LoginSignupActivity choices() {
        // Reuses the OTP test's splash path to land on LoginActivityV2.
        LoginActivityV2 v2 = open(LoginOtpTest.fromSplash());
        // The other-logins link starts the next screen; open() then builds that started intent
        // into a live LoginSignupActivity.
        v2.findViewById(R.id.tv_other_logins).performClick();
        return open(nextStarted(v2));
    }

    /** What Google's sign-in screen answers: the account, or nothing when the user backs out. */
    static void googleAnswers(Activity screen, boolean withAccount) {
        // Pops the sign-in intent the button launched for a result; the assertion pins request
        // code 0, so changing the code the screen uses breaks every Google test.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(0, asked.requestCode);
        // The same intent also sits in the plain started-activity queue; reading it here removes
        // it, so later getNextStartedActivity calls see only what started after sign-in.
        assertEquals(asked.intent, shadowOf(screen).getNextStartedActivity());
        Intent answer = new Intent();
        if (withAccount) {
            // A default account and a success status go under the extra keys the Google sign-in
            // result is read from; with no extras the result reads as a failure.
            answer.putExtra("googleSignInAccount", GoogleSignInAccount.createDefault());
            answer.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        }
        // Idling the main looper lets the result callback and the work it posts run before the
        // caller's assertions.
        shadowOf(screen).receiveResult(asked.intent, withAccount ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void googleSignInLogsTheGoogleAccountInAndOpensHome() {
        LoginSignupActivity choices = choices();
        // Sets the account the next Firebase sign-in returns; the checks below expect its name and
        // email in UserSession.
        FirebaseAuth.signInNextAs("g-1001", "Gia Fan", "gia@fans.example");
        choices.findViewById(R.id.ll_google).performClick();
        googleAnswers(choices, true);
        assertEquals(HomeScreen.class.getName(), nextStarted(choices).getComponent().getClassName());
        assertEquals("google", PrefsManager.getInstance().getLoginType());
        assertEquals("gia@fans.example", UserSession.getInstance().getUserData().email);
        assertEquals("Gia Fan", UserSession.getInstance().getUserData().first_name);
    }

    @Test
    public void googleSignInBackedOutOrRefusedLogsNobodyIn() {
        LoginSignupActivity choices = choices();
        choices.findViewById(R.id.ll_google).performClick();
        googleAnswers(choices, false);
        // Backing out leaves the generic something-wrong toast and starts nothing.
        assertEquals(choices.getString(R.string.str_something_wrong), ShadowToast.getTextOfLatestToast());
        choices.findViewById(R.id.ll_google).performClick();
        googleAnswers(choices, true); // an account, but the sign-in service does not take it
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        // Neither attempt started HomeScreen, because googleAnswers already popped each sign-in
        // intent from this queue.
        assertNull(shadowOf(choices).getNextStartedActivity());
    }

    /** The Facebook SDK's start-up, which a phone runs through the SDK's own content provider at app start
     *  (Robolectric creates declared providers only when they are asked for). */
    static void facebookSdkStarted() {
        // The authority string has to match the provider's declared authority for Robolectric to
        // create and run it.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.fans.shivangiverma.FacebookInitProvider");
    }

    /** What Facebook's Graph /me request answers for a signed-in Facebook account (the SDK itself cannot sign in here). */
    static void facebookAnswers(LoginSignupActivity screen, String json) throws Exception {
        // Calls the app's Graph callback directly with a null response. The host's three login
        // callbacks are left empty because the SDK's own login step is never run here.
        new FacebookSignupCallback(new LoginSignupActivity.SignupFacebookHost(screen) {
            @Override
            public void onSuccess(LoginResult result) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        }).onCompleted(new JSONObject(json), null);
    }

    @Test
    public void facebookAccountLogsInWithItsEmailAndOpensHome() throws Exception {
        facebookSdkStarted();
        LoginSignupActivity choices = choices();
        // This first answer has no email, so the app shows the allow-email alert and opens
        // nothing.
        facebookAnswers(choices, "{\"id\":\"fb-2002\",\"first_name\":\"Fia\",\"last_name\":\"Fan\",\"gender\":\"female\"}");
        assertEquals("Please allow email address from facebook to continue", alertMessage());
        assertNull(shadowOf(choices).getNextStartedActivity());
        // The same account, now with an email, logs in and is recorded as a facebook login.
        facebookAnswers(choices, "{\"id\":\"fb-2002\",\"email\":\"fia@fans.example\",\"first_name\":\"Fia\",\"last_name\":\"Fan\",\"gender\":\"female\"}");
        assertEquals(HomeScreen.class.getName(), nextStarted(choices).getComponent().getClassName());
        assertEquals("facebook", PrefsManager.getInstance().getLoginType());
        assertEquals("fia@fans.example", UserSession.getInstance().getUserData().email);
    }

    @Test
    public void facebookLogInBackedOutLogsNobodyIn() {
        facebookSdkStarted();
        LoginSignupActivity choices = choices();
        // The Facebook button starts FacebookActivity for a result instead of signing in inline.
        choices.findViewById(R.id.ll_facebook).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(choices).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", asked.intent.getComponent().getClassName());
        // Removes the same intent from the plain queue, so the final null check sees only later
        // starts.
        shadowOf(choices).getNextStartedActivity();
        // A cancelled result with no data goes down the SDK's cancel path, where the app toasts
        // "Cancel".
        shadowOf(choices).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choices).getNextStartedActivity());
    }

    @Test
    public void logInScreensGoogleButtonLogsInAndOpensHome() {
        // LoginActivityV2 has its own Google button, so this test skips the other-logins screen
        // and still reaches HomeScreen.
        LoginActivityV2 v2 = open(LoginOtpTest.fromSplash());
        FirebaseAuth.signInNextAs("g-3003", "Vee Fan", "vee@fans.example");
        v2.findViewById(R.id.btn_google).performClick();
        googleAnswers(v2, true);
        assertEquals(HomeScreen.class.getName(), nextStarted(v2).getComponent().getClassName());
        assertEquals("google", PrefsManager.getInstance().getLoginType());
        assertEquals("vee@fans.example", UserSession.getInstance().getUserData().email);
    }
}
