/*
 * These tests cover voting in a social feed poll through PollOptionAdapter, against the local
 * backend. The poll's options are built the way the feed builds them: the b_social bucket is
 * fetched directly and each item is run through AppUtils.buildBucketContentsData, which fills
 * CacheManager. A bare RecyclerView with that adapter then replaces the home screen's content. The
 * first tap is made with the backend unreachable and must be rolled back. A second tap, after the
 * backend is reachable again, must be counted once, and a later tap on another option must send
 * nothing.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.adapters.PollOptionAdapter;
import backend.BackendServer;

/** A poll of the social feed (submitpoll): a tap on an option votes once; the server counts it; later taps do not vote again; a vote lost on the way is taken back. */
@RunWith(RobolectricTestRunner.class)
public class PollVoteTest {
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
    public void aTapVotesOnceAndTheServerCountsIt() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500004");
        // Waits until the home screen has added its fragment tagged "tabs" before its content view
        // is replaced.
        TestBackend.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("tabs") != null);
        MenuBucket social = ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID, "android", "b_social", 0, 1, 10, "1.0.5").execute().body();
        // Each item goes through the app's own parsing, which stores poll01's options in
        // CacheManager where the adapter reads them.
        for (BucketInnerContent content : social.data.list) AppUtils.buildBucketContentsData(home, "social-life", "1", content);
        RecyclerView options = new RecyclerView(home);
        options.setLayoutManager(new LinearLayoutManager(home));
        options.setAdapter(new PollOptionAdapter(home, CacheManager.getInstance().getPollOptions("poll01")));
        home.setContentView(options);
        // Outside a real window the list gets no size, so it is measured at exactly 1080 by 2000
        // and laid out, which creates its rows.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);

        TestBackend.unreachable(); // the vote lost on the way: the tap is taken back and the option can be voted again
        options.getChildAt(1).performClick();
        // settle waits until the failed call is over and its callback has run on the main looper;
        // start then re-points the clients at the backend.
        TestBackend.settle();
        TestBackend.start();
        // Both the adapter's voter id and the cached voted option are back to empty, so option two
        // can be voted for again.
        assertEquals("", PollOptionAdapter.getVoterId((PollOptionAdapter) options.getAdapter()));
        assertEquals("", CacheManager.getInstance().getVotedOptionId("poll01"));
        // Lays the list out again so the rows rebind after the rollback.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);

        options.getChildAt(1).performClick();
        TestBackend.waitFor(() -> server.pollVotes("poll01", "poll01-o2") == 1);
        // After the server counts the vote, the cache records poll01-o2 as this customer's choice.
        assertEquals("poll01-o2", CacheManager.getInstance().getVotedOptionId("poll01"));

        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);
        // A tap on the third option after a vote has been cast.
        options.getChildAt(2).performClick();
        // The real sleep gives a second vote, if the tap sent one, time to reach the server before
        // the counts are read.
        Thread.sleep(300);
        TestBackend.waitFor(() -> true);
        assertEquals(0, server.pollVotes("poll01", "poll01-o3"));
        assertEquals(1, server.pollVotes("poll01", "poll01-o2"));
    }
}
