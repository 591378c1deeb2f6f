/*
 * Covers video greetings requested from the home screen's Shoutout tab. Each screen is reached by
 * tapping a tab button and building the activity from the intent that tap starts. The first test
 * buys 1200 coins, sends a request that costs 1000, and follows it to the order detail. After the
 * server completes the greeting, it follows the order to the greetings list and the video screen.
 * The second test checks the refusals one at a time: a quota of 0 leads to the waitlist, a zero
 * balance offers coin packs, and a message under 20 characters is rejected without charge.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.GreetingOrderDetailActivity;
import com.jalvovex.florasaini.activity.GreetingVideoDetailActivity;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.RequestGreetingActivity;
import com.jalvovex.florasaini.activity.VideoGreetingListActivity;
import com.jalvovex.florasaini.activity.WaitlistActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.bucket.CustomViewPagerFragment;
import app.common.UserSession;
import backend.BackendServer;

/** Video greetings: asked for from the Shoutout tab, paid in coins, listed among the customer's greetings. */
@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    /** The home screen's Shoutout tab, one of its buttons tapped: the screen that opens. */
    private static Intent tapInShoutoutTab(HomeScreen home, int button) {
        // Index 5 is the Shoutout tab. The wait peeks so the intent is not consumed, and
        // getNextStartedActivity then takes it. A tap may start its screen only after a load,
        // which is why the wait comes first.
        View tab = HomeScreenTest.tab(home, 5).getView();
        tab.findViewById(button).performClick();
        TestBackend.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Fills the message and ticks the terms box before tapping send, so each test varies only the
     * message and the balance.
     */
    private static void send(RequestGreetingActivity form, String message) {
        ((TextView) form.findViewById(R.id.messageInput)).setText(message);
        ((android.widget.CheckBox) form.findViewById(R.id.termsCheckbox)).setChecked(true);
        form.findViewById(R.id.sendButton).performClick();
    }

    @Test
    public void aGreetingIsRequestedPaidListedAndItsVideoOpensOnceTheArtistSendsIt() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500701");
        String me = UserSession.getInstance().getUserData()._id;
        CoinsTest.addCoins("GPA.test-0701", "pk1000", 1200);
        Intent request = tapInShoutoutTab(home, R.id.ll_request_btn);
        RequestGreetingActivity form = Robolectric.buildActivity(RequestGreetingActivity.class, request).setup().get();

        send(form, "Happy birthday to my sister Riya, love you!");
        // The form finishes once the order is paid. 1200 − 1000 leaves 200 on the server and in
        // the session.
        TestBackend.waitFor(form::isFinishing);
        assertEquals(200, server.coins(me));
        assertEquals("200", UserSession.getInstance().getWalletBalance());
        // The form then starts the order detail, which shows the message after a "Message - "
        // prefix.
        Intent order = shadowOf(form).getNextStartedActivity();
        assertEquals(GreetingOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        GreetingOrderDetailActivity detail = Robolectric.buildActivity(GreetingOrderDetailActivity.class, order).setup().get();
        assertEquals("Message - Happy birthday to my sister Riya, love you!",
                ((TextView) detail.findViewById(R.id.greetingOrderDetailMessage)).getText().toString());

        // The server marks this user's greeting complete with stream, cover and download URLs. The
        // list then shows one row as Received.
        server.completeGreeting(me, "https://media.example/g.m3u8", "https://media.example/g.jpg", "https://media.example/g.mp4");
        VideoGreetingListActivity mine = Robolectric.buildActivity(VideoGreetingListActivity.class,
                tapInShoutoutTab(home, R.id.ll_my_greetings)).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        HomeScreenTest.layout(list);
        assertEquals("Received", ((TextView) list.getChildAt(0).findViewById(R.id.tvGreetingStatus)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ivVideoCover).performClick();
        Intent video = shadowOf(mine).getNextStartedActivity();
        assertEquals(GreetingVideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // Tapping the cover passes the mp4 as download_url, not the stream URL.
        assertEquals("https://media.example/g.mp4", video.getStringExtra("download_url"));
    }

    @Test
    public void aGreetingIsRefusedWhenTheQuotaIsUsedUpCoinsAreShortOrTheMessageIsShort() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500702");
        String me = UserSession.getInstance().getUserData()._id;
        // The quota is restored in finally, so a failed assertion cannot leave requests blocked at
        // 0 for the rest of the test.
        server.greetingQuota(0);
        try {
            assertEquals(WaitlistActivity.class.getName(), tapInShoutoutTab(home, R.id.ll_request_btn).getComponent().getClassName());
        } finally {
            server.greetingQuota(10);
        }

        RequestGreetingActivity form = Robolectric.buildActivity(RequestGreetingActivity.class, tapInShoutoutTab(home, R.id.ll_request_btn)).setup().get();
        // The new user has no coins, so the form shows its low-balance layout, and sending offers
        // coin packs instead of ordering.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lowBalanceLayout).getVisibility());
        send(form, "Happy birthday to my sister Riya, love you!");
        assertTrue("the coin packs offered", ShadowDialog.getLatestDialog().isShowing());

        CoinsTest.addCoins("GPA.test-0702", "pk1000", 1200);
        form = Robolectric.buildActivity(RequestGreetingActivity.class, tapInShoutoutTab(home, R.id.ll_request_btn)).setup().get();
        // "Happy bday!" has 11 characters, under the 20 the form requires.
        send(form, "Happy bday!");
        assertEquals("Message should contain at least 20 characters", ShadowToast.getTextOfLatestToast());
        // Idling and settling let any stray request land before the balance is read. The balance
        // stays at 1200.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.settle();
        assertEquals("nothing paid", 1200, server.coins(me));
    }
}
