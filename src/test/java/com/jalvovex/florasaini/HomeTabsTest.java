/*
 * Checks the home screen's tab bar, paging in the Photos tab, opening an album, the low-balance
 * banner and a push deep link, each against a freshly started test backend. Each test logs in with
 * its own phone number. Tests reach the tab fragments through the pager fragment tagged "tabs" or
 * through HomeScreenTest.photosTab, and build each next activity from the intent the previous one
 * started. Items without an id are loading footers. The helpers either skip them or keep them as
 * null so that real pages can be told apart from placeholders.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fans.shivangiverma.R;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.florasaini.activity.AlbumActivity;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.bucket.BucketFragment;
import app.bucket.CustomViewPagerFragment;

/** The home screen's tabs: one per bucket of buckets/lists (the menu-only ones left out); a bucket tab pages its contents and opens albums. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    private static List<String> ids(BucketFragment tab) {
        List<String> ids = new ArrayList<>();
        for (BucketContentsData item : tab.adapter.items) if (item._id != null) ids.add(item._id); // the loading footer has none
        return ids;
    }

    @Test
    public void oneTabPerBucketThePhotosTabPagesOnScrollAndOpensAnAlbum() {
        HomeScreen home = HomeScreenTest.openHome("9876500009");
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(HomeScreenTest.texts(tabs.getTabAt(i).getCustomView(), new ArrayList<>()).get(0));
        // There are eight tabs in bucket order. Photos is index 1 and Videos is index 2, which the
        // later tests rely on.
        assertEquals(List.of("Home", "Photos", "Videos", "Social Life", "Wardrobe", "Shoutout", "Direct Line", "Video Call"), names);

        ((ViewPager) home.findViewById(R.id.frag_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        CustomViewPagerFragment pager = (CustomViewPagerFragment) home.getSupportFragmentManager().findFragmentByTag("tabs");
        BucketFragment photos = (BucketFragment) pager.getFragments().get(1);
        TestBackend.waitFor(() -> photos.adapter != null && photos.adapter.items.size() >= 5);
        // The first page gives five items, and a01 among them is an album.
        assertEquals(List.of("p01", "p02", "a01", "p03", "p04"), ids(photos));

        TestBackend.unreachable(); // page 2 lost on the way: the next scroll asks for it again
        // The list is measured and laid out at 1080 by 4000 before each scroll so that a one-pixel
        // scroll reaches its end and asks for the next page.
        photos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        photos.recyclerView.layout(0, 0, 1080, 4000);
        photos.recyclerView.scrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The backend is settled and started again so that the repeated scroll's request is
        // answered.
        TestBackend.settle();
        TestBackend.start();
        photos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        photos.recyclerView.layout(0, 0, 1080, 4000);
        photos.recyclerView.scrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        TestBackend.waitFor(() -> ids(photos).size() > 5);
        // Page 2 adds five ids after p04, and p06 is absent.
        assertEquals("the 18+ photo left out", List.of("p01", "p02", "a01", "p03", "p04", "p05", "p07", "p08", "p09", "p10"), ids(photos));
        photos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        photos.recyclerView.layout(0, 0, 1080, 4000);
        photos.recyclerView.scrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        TestBackend.waitFor(() -> ids(photos).size() > 10);
        assertEquals(List.of("p11", "p12"), ids(photos).subList(10, 12));
        // The three pages hold 5 + 5 + 2 = 12 real items. A 12-long item list therefore proves
        // that no null footer was appended after page 3.
        assertEquals("page 3 is the last: no loading footer after it", 12, photos.adapter.items.size());

        photos.recyclerView.scrollToPosition(0);
        photos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        photos.recyclerView.layout(0, 0, 1080, 4000);
        // Position 2 is the album a01, so tapping its photo opens AlbumActivity, which lists the
        // album's three photos.
        photos.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_country_photo).performClick();
        android.content.Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals("the album opens", AlbumActivity.class.getName(), open.getComponent().getClassName());
        AlbumActivity album = org.robolectric.Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        TestBackend.waitFor(() -> album.adapter.items.stream().anyMatch(i -> i._id != null));
        List<String> inAlbum = new ArrayList<>();
        for (BucketContentsData item : album.adapter.items) if (item._id != null) inAlbum.add(item._id);
        assertEquals(List.of("a01-1", "a01-2", "a01-3"), inAlbum);
    }

    @Test
    public void lowBalanceBannerOnlyUnderTheAlertBalanceAndItsRechargeOpensTheCoinStore() {
        HomeScreen home = HomeScreenTest.openHome("9876500010");
        TestBackend.waitFor(() -> home.findViewById(R.id.tab_layout) != null);
        assertTrue("0 coins is under the alert balance (10)", home.findViewById(R.id.layoutBalanceAlert).isShown());
        home.findViewById(R.id.tvRecharge).performClick();
        assertEquals(ActivityPurchaseCoins.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Once recharge is tapped, the banner is hidden.
        assertFalse(home.findViewById(R.id.layoutBalanceAlert).isShown());

        // A balance of exactly 10 is not under the alert balance of 10, so a new home screen shows
        // no banner. The check is strictly less than.
        app.common.UserSession.getInstance().setWalletBalance("10");
        HomeScreen again = org.robolectric.Robolectric.buildActivity(HomeScreen.class).setup().get();
        TestBackend.waitFor(() -> again.findViewById(R.id.tab_layout) != null);
        assertFalse(again.findViewById(R.id.layoutBalanceAlert).isShown());
    }

    @Test
    public void aNotificationOpensItsBucketsTabAndPreviewsItsContent() {
        TestBackend.login("9876500012");
        // The push extras name the videos bucket and content v02. The splash screen is idled for 3
        // seconds so that it can forward them to HomeScreen.
        android.content.Intent push = new android.content.Intent().putExtra("deeplink", "videos").putExtra("content_id", "v02");
        com.jalvovex.florasaini.activity.SplashActivity splash = org.robolectric.Robolectric.buildActivity(com.jalvovex.florasaini.activity.SplashActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        HomeScreen home = org.robolectric.Robolectric.buildActivity(HomeScreen.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.ui.NotificationPreviewDialog);
        // Videos is index 2 in the tab list, and the preview shows the title of v02.
        assertEquals("the Videos tab", 2, ((ViewPager) home.findViewById(R.id.frag_pager)).getCurrentItem());
        android.app.Dialog preview = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Behind the scenes", ((android.widget.TextView) preview.findViewById(R.id.tv_details_preview)).getText().toString());
    }

    /** Album a01, opened from the Photos tab and scrolled to its end, lists its three photos once each and no loading footer. */
    @Test
    public void anAlbumScrolledToItsEndListsEachOfItsPhotosOnce() {
        HomeScreen home = HomeScreenTest.openHome("9876501102");
        BucketFragment photos = HomeScreenTest.photosTab(home);
        HomeScreenTest.layout(photos.recyclerView);
        photos.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_country_photo).performClick();
        AlbumActivity album = org.robolectric.Robolectric.buildActivity(AlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> album.adapter.items.stream().anyMatch(i -> i._id != null));
        for (int i = 0; i < 3; i++) { // scrolled to the end, and again should more have come
            HomeScreenTest.layout(album.recyclerView);
            // Each pass lays the list out again, scrolls 4000 pixels to its end and settles the
            // backend, so any further page request is answered before the next pass. A page
            // appended twice would show up as duplicate ids below.
            album.recyclerView.scrollBy(0, 4000);
            TestBackend.settle();
        }
        List<String> listed = new ArrayList<>();
        for (BucketContentsData item : album.adapter.items) listed.add(item._id); // a loading footer shows as null
        // The whole list is compared, nulls included, so it fails on a duplicated photo as well as
        // on a leftover footer.
        assertEquals(java.util.Arrays.asList("a01-1", "a01-2", "a01-3"), listed);
    }
}
