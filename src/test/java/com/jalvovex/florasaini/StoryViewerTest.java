package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.StoryViewer;

/** The story viewer: a bucket's stories (contents/lists, is_story) one after another; a tap moves on. */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @Test
    public void showsTheBucketsStoriesInTurn() {
        HomeScreen home = HomeScreenTest.openHome("9876500005");
        StoryViewer viewer = new StoryViewer(home, "b_social");
        viewer.show();
        TestBackend.waitFor(() -> viewer.getIndex() == 0);
        Dialog stories = ShadowDialog.getLatestDialog();
        assertTrue(stories.isShowing());
        assertEquals("Morning run", ((TextView) stories.findViewById(R.id.tv_story_caption)).getText().toString());
        stories.findViewById(R.id.story_root).performClick();
        assertEquals("Packing up", ((TextView) stories.findViewById(R.id.tv_story_caption)).getText().toString());
        stories.findViewById(R.id.story_root).performClick();
        assertFalse(stories.isShowing());
    }
}
