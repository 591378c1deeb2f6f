/*
 * Robolectric tests of coins, from buying packs to spending and listing them. Packs are bought
 * through PlayStoreBilling, which answers a purchase as cancelled unless succeedNextPurchase was
 * called first. The bought order is captured at the backend, which credits a repeated order only
 * once. A purchase left pending in CacheManager is resent when SplashActivity starts. Coins are
 * spent to unlock a photo, and both kinds of entry are listed in the wallet. The backend's coin
 * count and the session's wallet balance are checked side by side, and the addCoins helpers fund
 * the logged-in customer without going through the store.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bucket.BucketFragment;
import app.common.UserSession;
import app.ui.CacheManager;
import api.ApiClient;
import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import playstore.PlayStoreBilling;

/** Coins: bought in packs through Google Play (its stand-in), spent on locked content, listed in the wallet's history. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    /** The coin packs screen, opened by the home screen's low-balance banner, with the store's packs listed. */
    private static ActivityPurchaseCoins openPacks(String mobile) {
        HomeScreen home = HomeScreenTest.openHome(mobile);
        // Waits until the home screen's tab layout exists before tapping the recharge banner.
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        home.findViewById(R.id.tvRecharge).performClick();
        ActivityPurchaseCoins packs = Robolectric.buildActivity(ActivityPurchaseCoins.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Three packs must be listed; laying the list out makes getChildAt return row views, which
        // the tests tap by index.
        TestBackend.waitFor(() -> packs.packsList.getAdapter() != null && packs.packsList.getAdapter().getItemCount() == 3);
        HomeScreenTest.layout(packs.packsList);
        return packs;
    }

    @Test
    public void aPackThePlayStoreLetsThroughIsCapturedAndRaisesTheBalance() {
        ActivityPurchaseCoins packs = openPacks("9876500201");
        String me = UserSession.getInstance().getUserData()._id;
        // A new customer starts at 0 coins; the first pack is priced ₹99.00 and, by the checks
        // below, gives 100 coins.
        assertEquals("0", packs.balanceText.getText().toString());
        assertEquals("\u20b999.00", ((TextView) packs.packsList.getChildAt(0).findViewById(R.id.tvBuyCoins)).getText().toString());

        // Without this call the store answers the purchase as cancelled.
        PlayStoreBilling.succeedNextPurchase();
        packs.packsList.getChildAt(0).findViewById(R.id.rowLinearLayout).performClick();
        TestBackend.waitFor(() -> "100".equals(packs.balanceText.getText().toString()));
        assertEquals(100, server.coins(me));
        // Capture removes the purchase from the pending list CacheManager keeps under 7.
        assertTrue("captured: no longer pending", CacheManager.getInstance().getPendingPurchases(7).isEmpty());
    }

    @Test
    public void theStoreAnswersUnpaidByDefaultAndARepeatedOrderCreditsNothing() {
        ActivityPurchaseCoins packs = openPacks("9876500202");
        String me = UserSession.getInstance().getUserData()._id;
        // No succeedNextPurchase came first, so the store refuses: the message shows and no coins
        // are added.
        packs.packsList.getChildAt(0).findViewById(R.id.rowLinearLayout).performClick();
        TestBackend.waitFor(() -> packs.messageText.isShown());
        assertEquals("Purchase cancelled", packs.messageText.getText().toString());
        assertEquals(0, server.coins(me));

        PlayStoreBilling.succeedNextPurchase();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        packs.packsList.getChildAt(1).findViewById(R.id.rowLinearLayout).performClick();
        // The second pack gives 550 coins; both the backend and the session balance must show it
        // before the test goes on.
        TestBackend.waitFor(() -> server.coins(me) == 550 && "550".equals(UserSession.getInstance().getWalletBalance()));
        // The only captured order so far, reused below as a leftover pending row.
        String order = server.orders(me).get(0);
        // the app stopped before it cleared the pending row: the next start sends it again
        CacheManager.getInstance().insert(7, new com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData("pk500", "449", "INR", order,
                "com.fans.shivangiverma", "com.jalvovex.florasaini.coins500", "token"));
        // Starting SplashActivity sends pending purchases to the backend again.
        Robolectric.buildActivity(com.jalvovex.florasaini.activity.SplashActivity.class).setup();
        // Waits for the order's second capture attempt, then checks that the balance stayed at 550
        // rather than reaching 1100.
        TestBackend.waitFor(() -> server.captureAttempts(order) == 2);
        assertEquals("credited once", 550, server.coins(me));
    }

    @Test
    public void aPurchaseWhoseCaptureFailedIsSentAtTheNextStartAndTheWalletTakesTheServersBalance() {
        // Logs in without opening any screen; the pending row inserted next is what the splash
        // start must send.
        TestBackend.login("9876500205");
        String me = UserSession.getInstance().getUserData()._id;
        // the 550-coin pack bought at the store for 449 INR, its capture failed: still pending
        CacheManager.getInstance().insert(7, new com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData("pk500", "449", "INR", "GPA.test-0205",
                "com.fans.shivangiverma", "com.jalvovex.florasaini.coins500", "token"));
        Robolectric.buildActivity(com.jalvovex.florasaini.activity.SplashActivity.class).setup();
        // Done once the pending row is gone; the server then holds 550 coins and the session's
        // wallet shows the same figure.
        TestBackend.waitFor(() -> CacheManager.getInstance().getPendingPurchases(7).isEmpty());
        assertEquals(550, server.coins(me));
        assertEquals("550", UserSession.getInstance().getWalletBalance());
    }

    /** 100 coins for the logged-in customer: a store order of the 100-coin pack captured at the backend. */
    static void addCoins(String order) throws java.io.IOException {
        // Pack pk100, with the 100-coin balance it leaves a customer who had none.
        addCoins(order, "pk100", 100);
    }

    /** Coins for the logged-in customer: a store order of the pack captured at the backend, the wallet as the app keeps it. */
    static void addCoins(String order, String pack, long balance) throws java.io.IOException {
        java.util.HashMap<String, Object> form = new java.util.HashMap<>();
        form.put("package_id", pack);
        form.put("vendor_order_id", order);
        // Runs the capture call synchronously on this thread and ignores its answer. The session
        // balance is then set to the given figure rather than read from the server, so the caller
        // must pass the balance the capture leads to.
        api.ApiClient.getApiService().captureAndroidOrder(UserSession.getInstance().getAuthToken(), form, "1.0.5").execute();
        UserSession.getInstance().setWalletBalance(String.valueOf(balance));
    }

    @Test
    public void aLockedPhotoIsRefusedWhenCoinsAreShortThenBoughtAndOpened() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500203");
        String me = UserSession.getInstance().getUserData()._id;
        // Item 4 of the photos tab, p04, is the locked photo that every tap below aims at.
        BucketFragment photos = HomeScreenTest.photosTab(home);
        assertEquals("p04", photos.adapter.items.get(4)._id);
        // One try at unlocking: it lays the list out again, taps the lock, checks that the unlock
        // question is showing and confirms it; the one-second idles space the steps out.
        Runnable tapLocked = () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // taps a second apart
            HomeScreenTest.layout(photos.recyclerView);
            photos.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.relative_paid_lock).performClick();
            android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue("asked to unlock", ask.isShowing() && ask.findViewById(R.id.tv_dialog_ok) != null);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a person reads the question
            ask.findViewById(R.id.tv_dialog_ok).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        };
        tapLocked.run();
        // With 0 coins the confirmation opens the coin packs instead of spending, and the backend
        // balance stays at 0.
        assertEquals("too few coins: the coin packs", ActivityPurchaseCoins.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.coins(me));

        addCoins("GPA.test-0203");
        tapLocked.run();
        // After 100 coins are added, the same try unlocks the photo; the unlock takes 25, so 100 -
        // 25 = 75 remains at the backend and in the session.
        TestBackend.waitFor(() -> "false".equals(photos.adapter.items.get(4).locked));
        assertEquals(75, server.coins(me));
        assertEquals("75", UserSession.getInstance().getWalletBalance());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        HomeScreenTest.layout(photos.recyclerView);
        // Tapping the unlocked photo now shows a dialog without the unlock button, which is the
        // photo itself.
        photos.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_country_photo).performClick();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("it opens", shown.isShowing() && shown.findViewById(R.id.tv_dialog_ok) == null);
    }

    @Test
    public void theWalletListsThePurchasesAndAPacksRowOpensItsDetails() throws Exception {
        TestBackend.login("9876500204");
        addCoins("GPA.test-0204");
        // Spends 25 coins on p04 straight through the API, giving the wallet a second, newer
        // entry.
        ApiClient.getApiService().purchaseContent(UserSession.getInstance().getAuthToken(), purchase("p04", "25"), "1.0.5").execute();
        com.jalvovex.florasaini.activity.ProfileActivityNew profile = Robolectric.buildActivity(com.jalvovex.florasaini.activity.ProfileActivityNew.class).setup().get();
        profile.findViewById(R.id.nav_ll_wallet).performClick();
        com.jalvovex.florasaini.test.TestWalletActivity wallet = Robolectric.buildActivity(com.jalvovex.florasaini.test.TestWalletActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView ledger = wallet.findViewById(R.id.rvPurchaseCoins);
        // At least two rows are needed: the pack capture and the content purchase.
        TestBackend.waitFor(() -> ledger.getAdapter() != null && ledger.getAdapter().getItemCount() >= 2);
        HomeScreenTest.layout(ledger);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) rows.add(((TextView) ledger.getChildAt(i).findViewById(R.id.tv_content_name)).getText().toString());
        // The content purchase was made after the pack, so it heads the list.
        assertEquals("newest first", List.of("Exclusive shoot", "100 Coins"), rows);

        // Row 1 is the pack; its details show the store order id and a wallet balance of 100.
        ledger.getChildAt(1).findViewById(R.id.linear_parent).performClick();
        com.jalvovex.florasaini.activity.TransactionDetailsActivityNew details = Robolectric.buildActivity(
                com.jalvovex.florasaini.activity.TransactionDetailsActivityNew.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertEquals("GPA.test-0204", ((TextView) details.findViewById(R.id.tvTxnId)).getText().toString());
        assertEquals("100", ((TextView) details.findViewById(R.id.tvCurrentWalletBalance)).getText().toString());
    }

    /**
     * The form purchaseContent takes: which content and its price in coins, both as strings.
     */
    private static java.util.HashMap<String, String> purchase(String content, String coins) {
        java.util.HashMap<String, String> form = new java.util.HashMap<>();
        form.put("content_id", content);
        form.put("coins", coins);
        return form;
    }
}
