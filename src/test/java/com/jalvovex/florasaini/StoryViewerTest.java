package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.bucket.HomeFeedFragment;

/** The story viewer, opened from the Social Life tab: its bucket's stories (contents/lists, is_story) one after another; a tap moves on. */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void theSocialLifeTabOpensItsBucketsStoriesInTurn() throws InterruptedException {
        HomeScreen home = HomeScreenTest.openHome("9876500005");
        // Tab 3 is the Social Life tab.
        HomeFeedFragment social = HomeScreenTest.tab(home, 3);
        // the home screen's spinners ask for frame after frame, each moving the clock on (a story's time with it): held,
        // a frame comes only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        social.rootView.findViewById(R.id.tv_stories).performClick();
        // Up to 500 rounds of 20 ms, about 10 s: the stories come back on OkHttp's threads, so the
        // clock is moved and real time is allowed to pass until the viewer's caption exists.
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_story_caption) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        Dialog stories = ShadowDialog.getLatestDialog();
        assertTrue(stories.isShowing());
        assertEquals("Morning run", ((TextView) stories.findViewById(R.id.tv_story_caption)).getText().toString());
        // A tap moves on to the bucket's second story.
        stories.findViewById(R.id.story_root).performClick();
        assertEquals("Packing up", ((TextView) stories.findViewById(R.id.tv_story_caption)).getText().toString());
        // A tap on the last story closes the viewer.
        stories.findViewById(R.id.story_root).performClick();
        assertFalse(stories.isShowing());
    }
}
