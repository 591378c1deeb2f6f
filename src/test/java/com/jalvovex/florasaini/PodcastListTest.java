/*
 * Robolectric test that opens HomeScreen, picks the music bucket from the session's buckets and
 * opens it. It then checks the podcast albums and one album's tracks that the local backend
 * serves. shown() lays a RecyclerView out at a fixed size and collects the texts of its bound rows
 * through HomeScreenTest.texts.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.PodcastDetailViewActivity;
import com.jalvovex.florasaini.activity.PodcastListActivity;
import com.jalvovex.florasaini.models.BucketDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.UserSession;

/** The podcasts bucket (music): home opens its albums (contents/lists); an album opens its tracks (contents/lists, parent_id). */
@RunWith(RobolectricTestRunner.class)
public class PodcastListTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    private static List<String> shown(RecyclerView list) {
        // An exact 1080×4000 size, tall enough here for every row to be bound at once; rows beyond
        // that height would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The texts come back in row order, appended to a fresh list.
        return HomeScreenTest.texts(list, new ArrayList<>());
    }

    @Test
    public void podcastsListTheAlbumsAndAnAlbumOpensItsTracks() {
        HomeScreen home = HomeScreenTest.openHome("9876500009");
        TestBackend.waitFor(() -> UserSession.getInstance().getBuckets() != null && !UserSession.getInstance().getBuckets().isEmpty());
        BucketDetails music = null;
        // The last bucket coded music wins; if none matches, music stays null.
        for (BucketDetails b : UserSession.getInstance().getBuckets()) if ("music".equals(b.code)) music = b;
        home.openBucket(0, 0, music);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PodcastListActivity.class.getName(), open.getComponent().getClassName());

        PodcastListActivity podcasts = Robolectric.buildActivity(PodcastListActivity.class, open).setup().get();
        RecyclerView albums = podcasts.findViewById(R.id.rcv_list);
        TestBackend.waitFor(() -> albums.getAdapter().getItemCount() == 2); // the first page, then an empty second page
        assertEquals("Podcasts", ((TextView) podcasts.findViewById(R.id.txt_albName)).getText().toString());
        // Each album gives its title and its track count, and the count text is pinned exactly as
        // rendered, "2 Tracks" and "0 Track".
        assertEquals(List.of("FLORA TALKS", "2 Tracks", "FITNESS SPECIAL", "0 Track"), shown(albums));

        // Album 0 is FLORA TALKS, whose two tracks are checked next.
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_country_photo).performClick();
        Intent album = shadowOf(podcasts).getNextStartedActivity();
        assertEquals(PodcastDetailViewActivity.class.getName(), album.getComponent().getClassName());
        PodcastDetailViewActivity player = Robolectric.buildActivity(PodcastDetailViewActivity.class, album).setup().get();
        RecyclerView tracks = player.findViewById(R.id.rcv_list);
        TestBackend.waitFor(() -> tracks.getAdapter().getItemCount() == 2);
        List<String> trackTexts = shown(tracks);
        // Only the two titles are checked, in any order, among whatever texts the rows show.
        assertTrue(trackTexts.toString(), trackTexts.containsAll(List.of("Episode 1: Beginnings", "Episode 2: On set")));
    }
}
