package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.UserSession;
import app.ui.CacheManager;
import backend.BackendServer;
import playstore.PlayStoreBilling;

/** Coins: bought in packs through Google Play (its stand-in), spent on locked content, listed in the wallet's history. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The coin packs screen, opened by the home screen's low-balance banner, with the store's packs listed. */
    private static ActivityPurchaseCoins openPacks(String mobile) {
        HomeScreen home = HomeScreenTest.openHome(mobile);
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        home.findViewById(R.id.tvRecharge).performClick();
        ActivityPurchaseCoins packs = Robolectric.buildActivity(ActivityPurchaseCoins.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> packs.packsList.getAdapter() != null && packs.packsList.getAdapter().getItemCount() == 3);
        layout(packs.packsList);
        return packs;
    }

    @Test
    public void aPackThePlayStoreLetsThroughIsCapturedAndRaisesTheBalance() {
        ActivityPurchaseCoins packs = openPacks("9876500201");
        String me = UserSession.getInstance().getUserData()._id;
        assertEquals("0", packs.balanceText.getText().toString());
        assertEquals("\u20b999.00", ((TextView) packs.packsList.getChildAt(0).findViewById(R.id.tvBuyCoins)).getText().toString());

        PlayStoreBilling.succeedNextPurchase();
        packs.packsList.getChildAt(0).findViewById(R.id.rowLinearLayout).performClick();
        TestBackend.waitFor(() -> "100".equals(packs.balanceText.getText().toString()));
        assertEquals(100, server.coins(me));
        assertTrue("captured: no longer pending", CacheManager.getInstance().getPendingPurchases(7).isEmpty());
    }

    @Test
    public void theStoreAnswersUnpaidByDefaultAndARepeatedOrderCreditsNothing() {
        ActivityPurchaseCoins packs = openPacks("9876500202");
        String me = UserSession.getInstance().getUserData()._id;
        packs.packsList.getChildAt(0).findViewById(R.id.rowLinearLayout).performClick();
        TestBackend.waitFor(() -> packs.messageText.isShown());
        assertEquals("Purchase cancelled", packs.messageText.getText().toString());
        assertEquals(0, server.coins(me));

        PlayStoreBilling.succeedNextPurchase();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        packs.packsList.getChildAt(1).findViewById(R.id.rowLinearLayout).performClick();
        TestBackend.waitFor(() -> server.coins(me) == 550);
        String order = server.orders(me).get(0);
        // the app stopped before it cleared the pending row: the next start sends it again
        CacheManager.getInstance().insert(7, new com.jalvovex.florasaini.models.sqlite.InAppPurchasePackageData("pk500", "449", "INR", order,
                "com.fans.shivangiverma", "com.jalvovex.florasaini.coins500", "token"));
        Robolectric.buildActivity(com.jalvovex.florasaini.activity.SplashActivity.class).setup();
        TestBackend.waitFor(() -> server.captureAttempts(order) == 2);
        assertEquals("credited once", 550, server.coins(me));
    }
}
