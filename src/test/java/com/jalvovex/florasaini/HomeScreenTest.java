package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    /**
     * Logs the mobile in, then lets the splash screen's delayed start run on the main looper. The
     * splash must lead to HomeScreen, not to a login screen.
     */
    static HomeScreen openHome(String mobile) {
        TestBackend.login(mobile);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeScreen.class, next).setup().get();
    }

    /** Lays a view out on a 1080 x 4000 screen (its list items get their views). */
    static void layout(View view) {
        // EXACTLY makes the view take the full 1080 x 4000, so a list binds as many rows as fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The bucket menu opened and the row of the bucket with that code tapped (some rows have no title). */
    static void tapMenuBucket(HomeScreen home, String code) {
        // The menu's rows arrive from the server, so taps wait until the adapter has items.
        RecyclerView menu = home.findViewById(R.id.rcv_list);
        TestBackend.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.iv_menu).performClick();
        layout(menu);
        List<com.jalvovex.florasaini.models.BucketDetails> buckets = app.common.UserSession.getInstance().getBuckets();
        // A row's index is the bucket's position in the session's list, since rows with no title
        // still take a slot. An unknown code taps nothing.
        for (int i = 0; i < buckets.size(); i++)
            if (code.equals(buckets.get(i).code)) menu.getChildAt(i).findViewById(R.id.ll_layout).performClick();
    }

    /** The home screen's tab at that index, shown once the tabs are made. */
    @SuppressWarnings("unchecked")
    static <T extends androidx.fragment.app.Fragment> T tab(HomeScreen home, int index) {
        // The tabs exist only after the buckets load.
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.frag_pager)).setCurrentItem(index);
        // Idled so the pager commits the page's fragment before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments are taken by position from the "tabs" fragment, so index means the same as the
        // pager's item.
        return (T) ((app.bucket.CustomViewPagerFragment) home.getSupportFragmentManager().findFragmentByTag("tabs")).getFragments().get(index);
    }

    /** The home screen's photos tab, shown, with its first page of contents. */
    static app.bucket.BucketFragment photosTab(HomeScreen home) {
        app.bucket.BucketFragment photos = tab(home, 1);
        // Waits for at least five items to be loaded.
        TestBackend.waitFor(() -> photos.adapter != null && photos.adapter.items.size() >= 5);
        return photos;
    }

    /**
     * Walks the view tree depth first, skipping anything not VISIBLE along with its children, and
     * skipping empty texts.
     */
    static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void savedSessionOpensHomeWhoseMenuListsTheArtistsBuckets() {
        HomeScreen home = openHome("9876500001");
        RecyclerView menu = home.findViewById(R.id.rcv_list);
        TestBackend.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        home.findViewById(R.id.iv_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        List<String> shown = texts(menu, new ArrayList<>());
        // One row per bucket, in the server's order.
        assertEquals(List.of("HOME", "PHOTOS", "VIDEOS", "SOCIAL LIFE", "WARDROBE", "SHOUTOUT", "DIRECT LINE", "VIDEO CALL"), shown);
        assertTrue(home.findViewById(R.id.tv_nav_coins).isShown());

        // Row 2, VIDEOS, switches to tab 2.
        menu.getChildAt(2).findViewById(R.id.ll_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the Videos bucket's tab", 2, home.getCurrentTab());
        assertFalse("the menu gives way to the tabs", menu.isShown());
    }

    @Test
    public void upcomingLivesStripShowsTheComingLivesSoonestFirst() {
        HomeScreen home = openHome("9876500006");
        ViewGroup strip = home.findViewById(R.id.ll_upcoming_lives);
        TestBackend.waitFor(() -> strip.getChildCount() > 0);
        List<String> names = new ArrayList<>();
        // Only each entry's first line, the live's name, is compared.
        for (String text : texts(strip, new ArrayList<>())) names.add(text.split("\n")[0]);
        assertEquals(List.of("Studio session", "Q&A live", "Film premiere live"), names);
        assertTrue(home.findViewById(R.id.layout_upcoming_lives).isShown());
    }

    @Test
    public void homeKeepsTheCustomersBucketFromTheServerAtMostDaily() {
        openHome("9876500007");
        android.content.SharedPreferences prefs = app.common.PrefsManager.getInstance().getPreferences();
        // The bucket is fetched once, when home first opens.
        TestBackend.waitFor(() -> prefs.contains("customer_bucket"));
        assertEquals("free", prefs.getString("customer_bucket", ""));
        assertFalse(app.common.UserSession.getInstance().isEpuBucket());
        prefs.edit().putString("customer_bucket", "stale").apply();
        openHome("9876500007");
        // Half a second of real time lets any new request answer. The changed value must still
        // stand, because the fetch happens at most once a day.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not asked again within a day", "stale", prefs.getString("customer_bucket", ""));
    }

    @Test
    public void theLoginRewardIsShownOnceWhenHomeOpens() {
        com.jalvovex.florasaini.models.Reward reward = new com.jalvovex.florasaini.models.Reward();
        reward.title = "Welcome!";
        reward.description = "50 coins for joining";
        reward.coins = 50;
        // Set before home opens, because the reward is taken up while home starts.
        HomeScreen.showRewardOnStart = true;
        HomeScreen.pendingReward = reward;
        HomeScreen home = openHome("9876500008");
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("50 coins for joining", shadowOf(dialog).getMessage().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50 coins for joining", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Confirming the reward clears the flag, so a later start does not show it again.
        assertFalse(HomeScreen.showRewardOnStart);
        TestBackend.settle(); // the menu's buckets answer the screen that asked, before it is recreated
        home.recreate();
        android.app.AlertDialog after = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        // After the recreate, either no new dialog appeared or the latest dialog is not the
        // reward.
        assertTrue("not shown again", after == dialog || !"50 coins for joining".equals(String.valueOf(shadowOf(after).getMessage())));
    }

    /** Home recreated (the phone turned) still shows one tab and one page per bucket, not the tabs over again. */
    @Test
    public void homeRecreatedKeepsOneTabAndOnePagePerBucket() {
        HomeScreen home = openHome("9876501101");
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        // One tab per bucket: eight, as in the menu.
        assertEquals(8, ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabCount());
        TestBackend.settle(); // the menu's buckets answer the screen that asked, before it is recreated
        home.recreate(); // posted: done when the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreen again = HomeScreen.getInstance();
        // A new HomeScreen instance must exist, with its own tabs, before the counts are read.
        TestBackend.waitFor(() -> again != home && again.findViewById(R.id.tab_layout) != null);
        assertEquals("tabs", 8, ((com.google.android.material.tabs.TabLayout) again.findViewById(R.id.tab_layout)).getTabCount());
        assertEquals("pages", 8, ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.frag_pager)).getAdapter().getCount());
    }
}
