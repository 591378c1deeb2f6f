package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fans.shivangiverma.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void showsTheBucketsStoriesInTurn() {
        TestBackend.login("9876500005");
        // a plain screen: the home screen's tab spinners would keep frames (and the story's timer) running while waiting
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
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
