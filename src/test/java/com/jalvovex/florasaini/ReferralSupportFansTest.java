/*
 * Drives the app's screens under Robolectric against a local backend server and checks what the
 * server recorded: a referral link carried from one customer to a friend's log-in, help requests
 * tied to a coin order, the top fans ranking and a push's tap. Each test logs in its own mobile
 * number, taps views, then builds the next activity from the intent the previous one started.
 * State is shared through the UserSession singleton, the app's preferences and the one server that
 * `TestBackend` keeps for the whole JVM, so records from earlier tests stay on it.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fans.shivangiverma.R;
import com.google.gson.JsonObject;
import com.jalvovex.florasaini.activity.HelpSupportActivity;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.ProfileActivityNew;
import com.jalvovex.florasaini.activity.ReferAndEarnActivity;
import com.jalvovex.florasaini.activity.SplashActivity;
import com.jalvovex.florasaini.activity.TopFanActivityNew;
import com.jalvovex.florasaini.profilegamification.LoginActivityV2;
import com.moengage.pushbase.MoEPushHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiClient;
import app.common.UserSession;
import backend.BackendServer;

/** Referral links, help and support, the top fans leaderboard and pushes. */
@RunWith(RobolectricTestRunner.class)
public class ReferralSupportFansTest {
    /**
     * Kept so tests can ask the backend what it recorded (referrers, codes issued, help captures);
     * `TestBackend.start` returns the same server every time, so its records pile up across tests.
     */
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        // Besides returning the server, `start` points the API clients at it and resets app
        // statics, so it must run before any activity is built.
        server = TestBackend.start();
    }

    @After
    public void settle() {
        // Pumps the main looper for up to five seconds while calls are in flight, so a late answer
        // cannot land in the next test.
        TestBackend.settle();
    }

    @Test
    public void aCopiedReferralLinkOpensTheAppAndTheFriendsLogInNamesTheReferrer() {
        // The referrer is the customer logged in here; their id is read from the session saved at
        // log-in.
        HomeScreen home = HomeScreenTest.openHome("9876500901");
        String referrer = UserSession.getInstance().getUserData()._id;
        shadowOf(home).clickMenuItem(R.id.menu_profile);
        // Each screen opened by a tap is built from the intent the previous activity started, as
        // the next activity on a device would be.
        ProfileActivityNew profile = Robolectric.buildActivity(ProfileActivityNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.txtRefer).performClick();
        ReferAndEarnActivity refer = Robolectric.buildActivity(ReferAndEarnActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        refer.findViewById(R.id.tvCopy).performClick();
        // The Copy tap puts the link on the clipboard as the primary clip; its first item's text
        // is the link.
        String link = ((ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The link must carry the referrer's customer id in its `referrer_id` query parameter, or
        // the friend's sign-up could not name them.
        assertEquals(referrer, Uri.parse(link).getQueryParameter("referrer_id"));

        UserSession.getInstance().logout(); // the friend's phone: no one logged in, the app opened from the link
        // An ACTION_VIEW intent whose data is the link reproduces the app being opened by tapping
        // it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Splash waits about three seconds before routing (see SplashActivityTest), so the clock
        // is moved on three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With no session, splash goes to log-in rather than home.
        assertEquals(LoginActivityV2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        LoginOtpTest.logInByCode("9876500902");
        // Passes only if the referrer id from the link reached the backend with the friend's
        // log-in and the server tied the new customer to it.
        assertEquals(referrer, server.referrer(UserSession.getInstance().getUserData()._id));
    }

    @Test
    public void aLinkNamingNoCustomerIsRefusedAtTheCodeRequest() {
        // Seeds the `referrer_id` preference with an id no customer has, as if such a link had
        // been followed.
        app.common.PrefsManager.getInstance().getPreferences().edit().putString("referrer_id", "nobody").apply();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText("9876500903");
        // Continue asks the backend for a code; `settle` then waits until that call has been
        // answered.
        login.findViewById(R.id.btn_continue).performClick();
        TestBackend.settle();
        // `lastOtp` returning null means the server issued no code for this number, so the request
        // with the unknown referrer was refused.
        org.junit.Assert.assertNull("no code sent", server.lastOtp("9876500903"));
    }

    /**
     * Waits until the subject list has loaded four entries from the config, because tapping or
     * reading a subject before that would find an empty list.
     */
    private static HelpSupportActivity openHelp(Intent intent) {
        HelpSupportActivity help = Robolectric.buildActivity(HelpSupportActivity.class, intent).setup().get();
        ListView subjects = help.findViewById(R.id.list_subject);
        // `waitFor` pumps the main looper until the condition holds and throws "timed out" after
        // ten seconds.
        TestBackend.waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 4); // the config's capture types
        return help;
    }

    private static void fill(HelpSupportActivity help, int field, String text) {
        ((EditText) help.findViewById(field)).setText(text);
    }

    @Test
    public void aCoinOrdersHelpLinkSendsARequestTheServerKeepsForTheOrder() throws Exception {
        // The order id given to the coin purchase is what the help form and the kept capture must
        // show later.
        TestBackend.login("9876500904");
        CoinsTest.addCoins("GPA.test-0904");
        com.jalvovex.florasaini.activity.ProfileActivityNew profile = Robolectric.buildActivity(com.jalvovex.florasaini.activity.ProfileActivityNew.class).setup().get();
        profile.findViewById(R.id.nav_ll_wallet).performClick();
        com.jalvovex.florasaini.test.TestWalletActivity wallet = Robolectric.buildActivity(com.jalvovex.florasaini.test.TestWalletActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView ledger = wallet.findViewById(R.id.rvPurchaseCoins);
        TestBackend.waitFor(() -> ledger.getAdapter() != null && ledger.getAdapter().getItemCount() >= 1);
        // A RecyclerView creates its row views only on layout, so without it `getChildAt(0)` would
        // be null.
        HomeScreenTest.layout(ledger);
        ledger.getChildAt(0).findViewById(R.id.linear_parent).performClick();
        com.jalvovex.florasaini.activity.TransactionDetailsActivityNew details = Robolectric.buildActivity(
                com.jalvovex.florasaini.activity.TransactionDetailsActivityNew.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        // The help link on a transaction's details opens the help form for that order.
        details.findViewById(R.id.tv_help_support).performClick();

        HelpSupportActivity help = openHelp(shadowOf(details).getNextStartedActivity());
        // Opened from an order, the form arrives with the Transaction subject and the order id
        // already filled in.
        assertEquals("Transaction", ((TextView) help.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("GPA.test-0904", ((EditText) help.findViewById(R.id.et_txnId)).getText().toString());
        // The name and e-mail are filled by hand because this customer logged in by mobile.
        fill(help, R.id.et_name, "Riya Sen"); // a mobile log-in has no name or e-mail to fill in
        fill(help, R.id.et_email, "riya@example.com");
        fill(help, R.id.et_description, "I paid but the coins came late");
        help.findViewById(R.id.tv_submit).performClick();
        // The confirmation dialog appears once the submission is answered, so the kept capture can
        // be read after it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Captures from earlier tests stay on the server, so the newest one is this submission.
        JsonObject kept = server.captures().get(server.captures().size() - 1);
        // The subject shown as "Transaction" is sent as the lowercase capture type.
        assertEquals("transaction", kept.get("capture_type").getAsString());
        assertEquals("GPA.test-0904", kept.get("vendor_order_id").getAsString());
        assertEquals("I paid but the coins came late", kept.get("description").getAsString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().startsWith("Thank you!"));
    }

    @Test
    public void theHelpFormRefusesAnEmptyDescriptionAnEmptyOrUnknownTransactionId() {
        TestBackend.login("9876500905");
        // Opened without an order, the form has no subject or transaction id preset.
        HelpSupportActivity help = openHelp(HelpSupportActivity.createIntent());
        ListView subjects = help.findViewById(R.id.list_subject);
        // Position 1 of the four subjects is Transaction; the click picks it as a user's tap
        // would.
        subjects.performItemClick(null, 1, 1); // Transaction
        assertEquals("Transaction", ((TextView) help.findViewById(R.id.tv_subject)).getText().toString());
        fill(help, R.id.et_name, "Riya Sen");
        fill(help, R.id.et_email, "riya@example.com");
        // The count before submitting lets the last check hold whatever earlier tests kept.
        int before = server.captures().size();

        // The description is checked first, before any request, so the toast can be asserted
        // straight after the click.
        help.findViewById(R.id.tv_submit).performClick();
        assertEquals("Description field should not be empty!", ShadowToast.getTextOfLatestToast());
        fill(help, R.id.et_description, "Coins missing");
        help.findViewById(R.id.tv_submit).performClick();
        // The transaction id is checked only once the description is filled, and also without a
        // request.
        assertEquals("Transaction Id field is empty", ShadowToast.getTextOfLatestToast());
        fill(help, R.id.et_txnId, "GPA.nope");
        help.findViewById(R.id.tv_submit).performClick();
        // Whether an id exists is known only after the server's answer, so the test waits for the
        // toast.
        TestBackend.waitFor(() -> "No transaction found with the id GPA.nope".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three refusals kept a capture.
        assertEquals(before, server.captures().size());
    }

    /** A customer who spends the coins of gifts in the live on air (lv03). */
    private static void fanSpends(String mobile, String name, String order, int crowns) throws Exception {
        // Each fan is a separate customer, logged in just before spending.
        TestBackend.login(mobile);
        String auth = UserSession.getInstance().getAuthToken();
        HashMap<String, String> profile = new HashMap<>();
        profile.put("first_name", name);
        profile.put("last_name", "Fan");
        // The leaderboard shows first and last name, so Chitra becomes "Chitra Fan".
        ApiClient.getApiService().updateProfileWithForm(auth, "device", "127.0.0.1", profile).execute();
        // Three purchases, each under its own order id, give the fan coins to spend.
        CoinsTest.addCoins(order, "pk1000", 1200);
        CoinsTest.addCoins(order + "b", "pk1000", 2400);
        CoinsTest.addCoins(order + "c", "pk1000", 3600);
        HashMap<String, String> gift = new HashMap<>();
        gift.put("gift_id", "g_crown");
        gift.put("type", "live");
        gift.put("type_id", "lv03");
        // Every fan sends the same gift, so more crowns means more coins spent and a higher rank.
        gift.put("total_quantity", String.valueOf(crowns));
        ApiClient.getApiService().sendGiftFromPassbook(auth, gift, "1.0.5").execute();
    }

    @Test
    public void theMenusTopFansOpensTheLeaderboardRankedByCoinsSpent() throws Exception {
        // Fans are created in an order unlike their ranking: 35 crowns puts Aarav first, then Bela
        // with 30 and Chitra with 20.
        fanSpends("9876500906", "Chitra", "GPA.test-0906", 20);
        fanSpends("9876500907", "Aarav", "GPA.test-0907", 35);
        fanSpends("9876500908", "Bela", "GPA.test-0908", 30);
        // The viewer is a fourth customer who spent nothing.
        HomeScreen home = HomeScreenTest.openHome("9876500909");
        HomeScreenTest.tapMenuBucket(home, "top-fans");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(TopFanActivityNew.class.getName(), opened.getComponent().getClassName());

        TopFanActivityNew fans = Robolectric.buildActivity(TopFanActivityNew.class, opened).setup().get();
        assertEquals("Top Fans", ((TextView) fans.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView list = fans.findViewById(R.id.rv_leaderboard_list);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The top spender is shown apart from the list, in its own view.
        assertEquals("Aarav Fan", ((TextView) fans.findViewById(R.id.tv_top_fan)).getText().toString());
        HomeScreenTest.layout(list);
        List<String> names = new ArrayList<>();
        // Collects every text shown in the laid-out rows, in row order.
        for (int i = 0; i < list.getChildCount(); i++) names.addAll(HomeScreenTest.texts(list.getChildAt(i), new ArrayList<>()));
        // Bela's 30 crowns must rank her above Chitra's 20; the collected texts are the failure
        // message.
        assertTrue(names.toString(), names.indexOf("Bela") >= 0 && names.indexOf("Bela") < names.indexOf("Chitra"));
    }

    @Test
    public void aPushsTapOpensHomeOnItsBucketAndContentUnlessNotificationsAreOff() {
        TestBackend.login("9876500910");
        // Built without an intent, splash is just the running app the push arrives at.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Bundle push = new Bundle();
        push.putString("deeplink", "videos");
        push.putString("content_id", "v02");
        // Delivery returns true because notifications are on by default, so the push is shown.
        assertTrue(MoEPushHelper.getInstance().deliver(splash, push));
        // Tapping a push whose deeplink is "videos" and content id is v02 should open home on that
        // bucket and content.
        MoEPushHelper.getInstance().tap(splash, push);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), opened.getComponent().getClassName());
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, opened).setup().get();
        // Home shows the pushed content in a preview dialog once its details come back from the
        // server.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.ui.NotificationPreviewDialog);
        // The Videos bucket is the pager's third page, index 2.
        assertEquals("the Videos tab", 2, ((ViewPager) home.findViewById(R.id.frag_pager)).getCurrentItem());
        assertEquals("Behind the scenes", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_details_preview)).getText().toString());

        Context app = RuntimeEnvironment.getApplication();
        // The notifications switch is stored as `notification_preference` in the preferences file
        // named after the app_name string.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("notification_preference", false).apply();
        // With it false, delivery refuses the same push.
        assertFalse("notifications turned off: no push is shown", MoEPushHelper.getInstance().deliver(app, push));
    }
}
