/*
 * A Robolectric test of the ask screen, reached from HomeScreen's menu. It waits for the question
 * already listed and checks that an empty question is refused. It then sends a question and opens
 * the screen afresh to see both listed, with the new one first.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.AskActivity;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



/** Asking the artist: the menu's "ask" bucket opens the questions; a question is sent and listed with the others. */
@RunWith(RobolectricTestRunner.class)
public class AskTest {

    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    @Test
    public void aQuestionIsAskedFromTheMenusAskBucketAndListedAndAnEmptyOneIsRefused() {
        HomeScreen home = HomeScreenTest.openHome("9876500711");
        HomeScreenTest.tapMenuBucket(home, "ask");
        AskActivity screen = Robolectric.buildActivity(AskActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_list);
        // One question is listed before any is sent; waiting for it means the first load has come
        // back.
        TestBackend.waitFor(() -> screen.adapter.getItemCount() == 1);

        // The title button and ask-now taps come before send; with the message box empty, send
        // only shows a toast.
        screen.findViewById(R.id.tv_title_ask_btn).performClick();
        screen.findViewById(R.id.bt_ask_now).performClick();
        screen.findViewById(R.id.bt_send).performClick();
        assertEquals("Please enter a question", ShadowToast.getTextOfLatestToast());

        ((TextView) screen.findViewById(R.id.et_write_message)).setText("Will you visit Pune this year?");
        screen.findViewById(R.id.bt_send).performClick();
        // The send button's text turning to Dismiss is what marks the question as sent.
        TestBackend.waitFor(() -> "Dismiss".equals(((TextView) screen.findViewById(R.id.bt_send)).getText().toString()));

        // A new screen loads the list again from the backend: two items, with the new question at
        // index 0.
        AskActivity again = Robolectric.buildActivity(AskActivity.class).setup().get();
        TestBackend.waitFor(() -> again.adapter.getItemCount() == 2);
        assertEquals("Will you visit Pune this year?", again.adapter.items.get(0).question);
    }
}
