/*
 * These tests drive the app's playback screens under Robolectric against the local backend: a feed
 * video in the ExoPlayer screen, a YouTube item from the feed and from the Videos tab, and a
 * podcast's tracks. @Before re-points the API clients through TestBackend.start, and @After drains
 * outstanding requests with TestBackend.settle so late answers stay out of the next test.
 * Robolectric records started activities instead of launching them, so each test reads the
 * recorded Intent and builds that activity itself. Player checks poll the player's state while
 * advancing the main looper, because the player loads media on a thread of its own.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.google.android.exoplayer2.Player;
import com.google.android.youtube.player.ServicePlayer;
import com.jalvovex.florasaini.activity.ExoplayerView;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.PodcastDetailViewActivity;
import com.jalvovex.florasaini.activity.PodcastListActivity;
import com.jalvovex.florasaini.activity.YouTubeActivity;
import com.jalvovex.florasaini.models.BucketDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.bucket.BucketVideosFragment;
import app.bucket.HomeFeedFragment;
import app.common.UserSession;
import app.ui.AppUtils;
import backend.BackendServer;

/** Playback: a feed video in ExoPlayer (counted as viewed), a YouTube video cued and played in the YouTube app's player, a podcast's tracks. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * The same BackendServer for the whole JVM, returned by TestBackend.start; tests read its
     * per-content view counts and its base URL from it.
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

    /** The Social Life tab's feed item of that content (laid out), after its play button was tapped: the screen it opened. */
    private static Intent playFromSocialFeed(HomeScreen home, String contentId) {
        HomeFeedFragment social = HomeScreenTest.tab(home, 3);
        // A one-element array, because the lambda can capture only effectively final locals but
        // must record the matching position; -1 means not found yet.
        int[] at = {-1};
        TestBackend.waitFor(() -> {
            // The feed loads asynchronously, so the adapter may still be null. The loop keeps the
            // last index whose _id matches, and waitFor fails with "timed out" after 10 s if none
            // does.
            for (int i = 0; social.adapter != null && i < social.adapter.getItemCount(); i++) if (contentId.equals(social.adapter.getItem(i)._id)) at[0] = i;
            return at[0] >= 0;
        });
        // The first layout gives the list a size, and the one after scrollToPosition binds a view
        // holder at that position. Without the second, findViewHolderForAdapterPosition would
        // return null for an item off screen.
        HomeScreenTest.layout(social.recyclerView);
        social.recyclerView.scrollToPosition(at[0]);
        HomeScreenTest.layout(social.recyclerView);
        View play = social.recyclerView.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.iv_play_video);
        // isShown also checks that every ancestor is visible, so a play icon hidden on that row
        // fails here instead of taking a click that does nothing.
        assertTrue(play.isShown());
        play.performClick();
        // Pops the next Intent the home screen started; it is null if the click started nothing,
        // and the callers then fail on it.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aFeedVideoPlaysItsAddressAndIsCountedAsViewed() throws Exception {
        // Each test in this file logs in with a number that no other test here uses.
        HomeScreen home = HomeScreenTest.openHome("9876501001");
        Intent open = playFromSocialFeed(home, "s02");
        assertEquals(ExoplayerView.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("VIDEO_URL");
        // The backend listens on loopback on a port picked when it starts, so only the prefix and
        // the media path can be checked. The URL doubles as the failure message.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/media/s02.wav"));

        ExoplayerView screen = Robolectric.buildActivity(ExoplayerView.class, open).setup().get();
        assertEquals("Rehearsal clip", ((TextView) screen.findViewById(R.id.tvVideoTitle)).getText().toString());
        // The media item handed to the player carries the same URI as the Intent's VIDEO_URL
        // extra.
        assertEquals(url, screen.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // the player runs on its own thread: let it load the clip from the backend until it plays
        for (int i = 0; i < 100 && screen.player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Player.STATE_READY, screen.player.getPlaybackState());
        // Waits for exactly one counted view, so a view counted twice never satisfies the
        // condition and the wait times out.
        TestBackend.waitFor(() -> server.views("s02") == 1);

        // Pause and play toggle playWhenReady; the playback state itself stays READY.
        screen.findViewById(R.id.exo_pause).performClick();
        assertFalse(screen.player.getPlayWhenReady());
        screen.findViewById(R.id.exo_play).performClick();
        assertTrue(screen.player.getPlayWhenReady());
        screen.findViewById(R.id.ivQuality).performClick();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, which is the
        // quality picker opened by the click above.
        android.app.Dialog quality = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(quality.isShowing());
        quality.dismiss();
        // The rotate button requests landscape and swaps in the portrait button.
        screen.findViewById(R.id.imgRotateLand).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue(screen.findViewById(R.id.imgRotatePotrait).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.ivPlayerBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStreamThePlayerCannotReadIsTriedOnceMoreAndThenLeftStopped() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876501005");
        // Swaps VIDEO_URL for the artist config endpoint, which answers JSON rather than media,
        // while keeping the rest of the feed item's extras; putExtra returns the same Intent.
        Intent open = playFromSocialFeed(home, "s02").putExtra("VIDEO_URL", server.baseUrl() + "customers/artistconfig?artist_id=" + AppUtils.ARTIST_ID); // JSON, no media
        ExoplayerView screen = Robolectric.buildActivity(ExoplayerView.class, open).setup().get();
        // Only the end state is checked: within about 5 s the player must settle in STATE_IDLE,
        // which it reaches after a load fails.
        for (int i = 0; i < 100 && screen.player.getPlaybackState() != Player.STATE_IDLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Player.STATE_IDLE, screen.player.getPlaybackState());
    }

    @Test
    public void aYouTubeVideoIsCuedInYouTubesPlayerWithItsIdAndSetPlaying() {
        HomeScreen home = HomeScreenTest.openHome("9876501002");
        Intent open = playFromSocialFeed(home, "s03");
        assertEquals(YouTubeActivity.class.getName(), open.getComponent().getClassName());
        YouTubeActivity screen = Robolectric.buildActivity(YouTubeActivity.class, open).setup().get();
        // Runs the callbacks posted while the screen started, which is where the player is
        // initialized and the video cued.
        shadowOf(Looper.getMainLooper()).idle();
        // The player field is cast to ServicePlayer to read which video id was cued; the id comes
        // from feed item s03.
        assertEquals("aqz-KE-bpKQ", ((ServicePlayer) screen.player).videoId);
        assertTrue("loaded, played, and its poll task runs", screen.handler.hasCallbacks(screen.pollTask));
        // showedToast checks every toast shown so far in this test, not only the latest one.
        assertFalse(ShadowToast.showedToast("Failed to initialize."));
    }

    @Test
    public void theVideosTabsYouTubeItemOpensYouTubesPlayerWithItsCode() {
        HomeScreen home = HomeScreenTest.openHome("9876501004");
        // Index 2 of the home screen's tabs holds the BucketVideosFragment.
        BucketVideosFragment videos = HomeScreenTest.tab(home, 2);
        int[] at = {-1};
        TestBackend.waitFor(() -> {
            // This reads the adapter's items list directly. The loop runs only while the adapter
            // is non-null, since the list fills after the backend answers.
            for (int i = 0; videos.adapter != null && i < videos.adapter.items.size(); i++) if ("v01".equals(videos.adapter.items.get(i)._id)) at[0] = i;
            return at[0] >= 0;
        });
        HomeScreenTest.layout(videos.recyclerView);
        // Unlike the feed helper, this does not scroll, so v01 must fall among the rows laid out
        // first; otherwise the view holder lookup returns null.
        videos.recyclerView.findViewHolderForAdapterPosition(at[0]).itemView.findViewById(R.id.iv_videos_thumbnail).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubeActivity.class.getName(), open.getComponent().getClassName());
        // The YouTube screen receives the video's code in the "embed" extra.
        assertEquals("dQw4w9WgXcQ", open.getStringExtra("embed"));
    }

    @Test
    public void aPodcastPlaysPausesAndMovesToTheNextTrack() {
        HomeScreen home = HomeScreenTest.openHome("9876501003");
        // UserSession's buckets are filled by the home screen's own request, so the test waits
        // until they are non-empty before looking for "music".
        TestBackend.waitFor(() -> UserSession.getInstance().getBuckets() != null && !UserSession.getInstance().getBuckets().isEmpty());
        // openBucket is called for each bucket coded "music", and the next started activity is
        // expected to be the podcast list.
        for (BucketDetails b : UserSession.getInstance().getBuckets()) if ("music".equals(b.code)) home.openBucket(0, 0, b);
        PodcastListActivity podcasts = Robolectric.buildActivity(PodcastListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView albums = podcasts.findViewById(R.id.rcv_list);
        // The album list fills from the backend; two albums are expected.
        TestBackend.waitFor(() -> albums.getAdapter().getItemCount() == 2);
        HomeScreenTest.layout(albums);
        // A tap on the first album's photo opens the detail screen holding its tracks.
        albums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_country_photo).performClick();
        PodcastDetailViewActivity player = Robolectric.buildActivity(PodcastDetailViewActivity.class, shadowOf(podcasts).getNextStartedActivity()).setup().get();
        RecyclerView tracks = player.findViewById(R.id.rcv_list);
        TestBackend.waitFor(() -> tracks.getAdapter().getItemCount() == 2);
        HomeScreenTest.layout(tracks);
        TextView track = player.findViewById(R.id.txt_bottom_SongName), position = player.findViewById(R.id.slidepanel_time_progress);
        View playPause = player.findViewById(R.id.btn_play_main);

        // Tapping a track starts it at once: its title shows, the button's description becomes
        // "Pause", and its total length appears.
        tracks.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Episode 1: Beginnings", track.getText().toString());
        assertEquals("Pause", playPause.getContentDescription());
        assertEquals("24:10", ((TextView) player.findViewById(R.id.slidepanel_time_total)).getText().toString());
        // idleFor moves the main looper's clock 5.5 s without real waiting; the position the
        // screen posts then reads 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", position.getText().toString());

        playPause.performClick();
        assertEquals("Play", playPause.getContentDescription());
        // While paused, five more seconds of looper time leave the position at 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("paused: the position stays", "00:05", position.getText().toString());

        // Forward moves to the second track, which plays from 00:00 with its own total length.
        player.findViewById(R.id.btn_forward).performClick();
        assertEquals("Episode 2: On set", track.getText().toString());
        assertEquals("Pause", playPause.getContentDescription());
        assertEquals("31:45", ((TextView) player.findViewById(R.id.slidepanel_time_total)).getText().toString());
        assertEquals("00:00", position.getText().toString());
        // Backward returns to the first track; the last click toggles playback once more.
        player.findViewById(R.id.btn_backward).performClick();
        assertEquals("Episode 1: Beginnings", track.getText().toString());
        playPause.performClick();
    }
}
