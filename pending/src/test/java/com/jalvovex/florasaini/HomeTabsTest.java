package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bucket.BucketFragment;
import app.bucket.CustomViewPagerFragment;
import app.ui.adapters.BucketAdapter;

/** The bucket tabs of the home screen (CustomViewPagerFragment): one per bucket of buckets/lists; a bucket's tab lists contents/listsv1 page by page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    private static CustomViewPagerFragment tabs(HomeScreen home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof CustomViewPagerFragment) return (CustomViewPagerFragment) f;
        throw new AssertionError("no bucket tabs on the home screen");
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (BucketContentsData d : ((BucketAdapter) list.getAdapter()).items) if (d._id != null) ids.add(d._id);
        return ids;
    }

    @Test
    public void homeShowsATabPerBucketAndThePhotosTabListsItsContentsPageByPage() {
        HomeScreen home = HomeScreenTest.openHome("9876500005");
        TabLayout tabLayout = home.findViewById(R.id.tab_layout);
        TestBackend.waitFor(() -> tabLayout.getTabCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++)
            names.add(((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        assertEquals("the buckets' tabs, the podcasts (music) left out", List.of("Home", "Photos", "Videos", "Social Life", "Wardrobe", "Shoutout", "Video Call"), names);

        tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        BucketFragment photos = (BucketFragment) tabs(home).getFragments().get(1);
        RecyclerView list = photos.getView().findViewById(R.id.rcv_list);
        TestBackend.waitFor(() -> list.getAdapter() != null && ids(list).size() >= 5);
        assertEquals("first page (5 a page), newest first", List.of("p01", "p02", "a01", "p03", "p04"), ids(list));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the next page is asked for 100 ms after the scroll
        TestBackend.waitFor(() -> ids(list).size() >= 10);
        assertEquals("the next page follows (the 18+ photo left out)",
                List.of("p01", "p02", "a01", "p03", "p04", "p05", "p07", "p08", "p09", "p10"), ids(list));
    }
}
