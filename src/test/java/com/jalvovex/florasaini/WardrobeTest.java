/*
 * Robolectric tests that drive the home screen's Wardrobe tab against a backend started before
 * each test. wardrobeTab waits for the tab's first page of ten items, openFirstItem taps the top
 * row and builds the details screen from the intent that tap started, and buy fills the delivery
 * form and taps Buy. The tests check the coins taken on the server and in the session, the new
 * order in the orders list, the refusals and where they lead, and the loading of a second page on
 * scroll.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.WardrobeDetailsActivity;
import com.jalvovex.florasaini.activity.WardrobeOrdersListActivity;
import com.jalvovex.florasaini.models.WardrobeList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.bucket.CustomViewPagerFragment;
import app.common.UserSession;
import app.ui.adapters.WardrobeAlternateAdapter;
import backend.BackendServer;

/** The wardrobe store: the Wardrobe tab's items, one bought for coins with a delivery address, listed among the customer's orders. */
@RunWith(RobolectricTestRunner.class)
public class WardrobeTest {
    /**
     * The backend's handle, used to read a customer's coin balance on the server side.
     */
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        // Assigned before every test, so each test reads the backend this call returned.
        server = TestBackend.start();
    }

    @After
    public void settle() {
        // JUnit runs this after every test, whether the test passed or failed.
        TestBackend.settle();
    }

    /** The home screen's Wardrobe tab, shown: its list of items once the first page is in. */
    private static RecyclerView wardrobeTab(HomeScreen home) {
        View tab = HomeScreenTest.tab(home, 4).getView();
        RecyclerView items = tab.findViewById(R.id.rcv_wardrobe_list);
        // The count uses ids, not getItemCount, so a loading row is not counted: ten items plus
        // that row give 11 adapter rows but 10 ids.
        TestBackend.waitFor(() -> items.getAdapter() != null && ids(items).size() == 10);
        return items;
    }

    /**
     * The item ids in adapter order, leaving out entries whose _id is null.
     */
    private static List<String> ids(RecyclerView items) {
        List<String> ids = new ArrayList<>();
        for (WardrobeList item : ((WardrobeAlternateAdapter) items.getAdapter()).items) if (item._id != null) ids.add(item._id); // not the loading footer
        return ids;
    }

    /** The tab's first item (the 800-coin signed T-shirt) tapped: its details and delivery form. */
    private static WardrobeDetailsActivity openFirstItem(HomeScreen home) {
        RecyclerView items = wardrobeTab(home);
        // Lays the list out so that getChildAt(0) is a bound row that can be clicked.
        HomeScreenTest.layout(items);
        items.getChildAt(0).performClick();
        // Under Robolectric the click only records the intent on the home activity, so the details
        // activity is built from that intent and setup() runs it through its lifecycle.
        return Robolectric.buildActivity(WardrobeDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Only the name varies between calls, so a test can try a blank one. The other four fields
     * always get the same valid values.
     */
    private static void buy(WardrobeDetailsActivity item, String name) {
        ((EditText) item.findViewById(R.id.et_name)).setText(name);
        ((EditText) item.findViewById(R.id.et_address)).setText("12 Marine Drive, Mumbai");
        ((EditText) item.findViewById(R.id.et_pincode)).setText("400002");
        ((EditText) item.findViewById(R.id.et_phone)).setText("9876500501");
        ((EditText) item.findViewById(R.id.et_email)).setText("fan@example.com");
        item.findViewById(R.id.btn_buy).performClick();
    }

    @Test
    public void anItemIsBoughtForItsCoinsAndListedAmongTheCustomersOrders() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500501");
        String me = UserSession.getInstance().getUserData()._id;
        // 1200 coins against the 800-coin item, so 1200 − 800 = 400 should remain afterwards.
        CoinsTest.addCoins("GPA.test-0501", "pk1000", 1200);
        WardrobeDetailsActivity item = openFirstItem(home);
        assertEquals("Signed T-shirt", ((TextView) item.findViewById(R.id.tv_name)).getText().toString());

        buy(item, "Asha Rao");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog); // "Order placed"
        // The server and the app's session must both show the 400 left.
        assertEquals(400, server.coins(me));
        assertEquals("400", UserSession.getInstance().getWalletBalance());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "My orders"
        // Runs the main looper's pending work from the click so the orders screen's intent is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        WardrobeOrdersListActivity orders = Robolectric.buildActivity(WardrobeOrdersListActivity.class, shadowOf(item).getNextStartedActivity()).setup().get();
        RecyclerView list = orders.findViewById(R.id.rcv_wardrobe_orders);
        // The new purchase should be the customer's only order.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        HomeScreenTest.layout(list);
        assertEquals(List.of("Signed T-shirt", "800", "Order placed"), List.of(
                ((TextView) list.getChildAt(0).findViewById(R.id.orderProductName)).getText().toString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.orderCoins)).getText().toString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.deliveryStatus)).getText().toString()));
    }

    @Test
    public void aPurchaseIsRefusedWithAnEmptyNameOrTooFewCoinsWhoseRechargeOpensTheCoinPacks() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500502");
        String me = UserSession.getInstance().getUserData()._id;
        CoinsTest.addCoins("GPA.test-0502", "pk100", 100);
        WardrobeDetailsActivity item = openFirstItem(home);

        // Kept so that assertSame can show that no new dialog appeared after the blank-name
        // attempt.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // A name of only a space must count as empty.
        buy(item, " ");
        assertEquals("Name must not be empty", ((EditText) item.findViewById(R.id.et_name)).getError().toString());
        assertSame("no purchase asked", before, ShadowDialog.getLatestDialog());

        buy(item, "Asha Rao"); // 100 coins for an 800-coin item
        // With 100 coins for an 800-coin item, the app shows its own dialog and sends no request.
        android.app.Dialog shortOfCoins = ShadowDialog.getLatestDialog();
        shortOfCoins.findViewById(R.id.tv_dialog_ok).performClick();
        // The dialog's OK must open the coin-pack purchase screen.
        assertEquals(ActivityPurchaseCoins.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());

        UserSession.getInstance().setWalletBalance("1200"); // a wallet the app holds stale: the server refuses too
        buy(item, "Asha Rao");
        TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The server's refusal is shown as a toast. It quotes the real wallet of 100 coins, not
        // the 1200 the app believes.
        assertEquals("Insufficient coins: 800 needed, 100 available", ShadowToast.getTextOfLatestToast());
        // The refused purchase leaves the server balance at 100.
        assertEquals(100, server.coins(me));
    }

    @Test
    public void theWardrobeListAsksForItsNextPageWhenScrolledToTheBottom() {
        RecyclerView items = wardrobeTab(HomeScreenTest.openHome("9876500503"));
        // A fixed 1080×600 viewport, so only the top rows are on screen and the end of the list is
        // not.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 600);
        // Lets pending work finish first, so the check below shows that laying out the top rows
        // alone asks for no second page.
        TestBackend.settle();
        assertEquals("the top rows shown: no second page yet", 10, ids(items).size());
        // Position 10 is the row just after the ten items.
        items.scrollToPosition(10);
        HomeScreenTest.layout(items);
        items.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.likeIcon).performClick(); // the loading row: nothing to like

        // Scrolls well past the end of the list to trigger the next-page request.
        items.scrollBy(0, 20000);
        TestBackend.waitFor(() -> ids(items).size() == 12);
        // The second page holds the two remaining items, appended after the first ten.
        assertEquals(List.of("w11", "w12"), ids(items).subList(10, 12));
    }
}
