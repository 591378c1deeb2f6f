/*
 * Robolectric tests of where a one-time-code login leads, depending on the customer's profile. A
 * customer with no date of birth is sent to ActivityDOBVerification and must pick a date before
 * HomeScreen opens. A customer whose date of birth is already stored gets ActivityTermsAcceptance
 * first, and its accept button works only once the box is ticked. Each test starts the backend
 * before it runs and settles it afterwards. The tests check what the screens sent by reading the
 * server's stored date of birth and accepted policy version.
 */
package com.jalvovex.florasaini;

import static com.jalvovex.florasaini.LoginOtpTest.logInByCode;
import static com.jalvovex.florasaini.LoginOtpTest.nextStarted;
import static com.jalvovex.florasaini.LoginOtpTest.pause;
import static com.jalvovex.florasaini.LoginPasswordTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ActivityDOBVerification;
import com.jalvovex.florasaini.activity.ActivityTermsAcceptance;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.WebLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.common.UserSession;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {
    /**
     * Kept from pointAtBackend so each test can read what the backend stored.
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

    @Test
    public void newCustomerGivesTheDateOfBirthThenGoesHome() {
        ActivityDOBVerification dob = open(logInByCode("9876500101"));
        pause();
        dob.findViewById(R.id.submitButton).performClick();
        // Submitting before any date is picked is refused with a toast.
        assertEquals("Please select your Date of Birth.", ShadowToast.getTextOfLatestToast());
        pause();
        dob.findViewById(R.id.dobText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 3 is April: the screen shows 10-April-1995 and the
        // backend receives 1995-04-10.
        picker.updateDate(1995, 3, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work so the picked date reaches the text field before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10-April-1995", ((TextView) dob.findViewById(R.id.dobText)).getText().toString());
        pause();
        dob.findViewById(R.id.submitButton).performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(dob).getComponent().getClassName());
        assertEquals("1995-04-10", server.dob(UserSession.getInstance().getUserData()._id));
    }

    @Test
    public void customerWithADateOfBirthAcceptsTheArtistsTermsBeforeHome() throws IOException {
        logInByCode("9876500102");
        String id = UserSession.getInstance().getUserData()._id;
        // Sets the date of birth at the backend directly, so the next login finds a profile that
        // has one.
        post("customers/updateprofilev2", "dob=1990-01-01");
        // Logs in again after the profile gained a date of birth; only this login's Intent is
        // checked.
        Intent next = logInByCode("9876500102");
        assertEquals(ActivityTermsAcceptance.class.getName(), next.getComponent().getClassName());
        ActivityTermsAcceptance terms = open(next);
        terms.findViewById(R.id.termsText).performClick();
        Intent page = nextStarted(terms);
        // Tapping the terms text starts WebLinkActivity with the terms page URL in the webURL
        // extra.
        assertEquals("https://florasaini.example/terms", page.getStringExtra("webURL"));
        WebLinkActivity web = open(page);
        assertEquals("Terms and conditions", ((TextView) web.findViewById(R.id.tvHeaderTitle)).getText().toString());
        Button accept = terms.findViewById(R.id.acceptButton);
        // The accept button stays disabled until the checkbox is ticked.
        assertFalse(accept.isEnabled());
        ((CheckBox) terms.findViewById(R.id.acceptCheckBox)).setChecked(true);
        assertTrue(accept.isEnabled());
        pause();
        accept.performClick();
        assertEquals(HomeScreen.class.getName(), nextStarted(terms).getComponent().getClassName());
        // The backend records the accepted policy as version 2.
        assertEquals("2", server.acceptedPolicyVersion(id));
        shadowOf(Looper.getMainLooper()).idle();
        // A further login goes straight to HomeScreen, so the acceptance was kept.
        assertEquals(HomeScreen.class.getName(), logInByCode("9876500102").getComponent().getClassName());
    }

    /** A form the signed-in customer's token sends straight to the backend. */
    void post(String path, String form) throws IOException {
        // Sends the form with the session's auth token as the Authorization header, written as
        // UTF-8 bytes; any answer but 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", UserSession.getInstance().getAuthToken());
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
