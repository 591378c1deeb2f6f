/*
 * Drives the home screen's photos tab against a test backend to check comments, replies, likes,
 * coin-paid sticker comments and reports. Each test checks both the screens and what the server
 * then holds. Each test logs in a different phone number through HomeScreenTest.openHome and
 * builds every next screen from the intent the previous one started. It waits on
 * TestBackend.waitFor for asynchronous loads. A backend is started before each test and settled
 * after it, and the server handle kept in a field lets tests read likes, coins and reports back.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.ReplyCommentsActivity;
import com.jalvovex.florasaini.models.CommentList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ApiClient;
import app.bucket.BucketFragment;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.adapters.BucketAdapter;
import backend.BackendServer;

/** A feed item's likes, comments, replies, sticker comments (paid in coins) and reports, from the photos tab. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Set again for every test by pointAtBackend. The like, sticker and report tests read it.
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

    /** An item of the home screen's photos tab (0: p01, "Beach morning", 1: p02, "Studio"). */
    private static BucketAdapter.ContentViewHolder photo(HomeScreen home, int position) {
        BucketFragment photos = HomeScreenTest.photosTab(home);
        // The list is laid out first so that the holder at the position is attached.
        // findViewHolderForAdapterPosition gives no holder for rows that are not laid out.
        HomeScreenTest.layout(photos.recyclerView);
        return (BucketAdapter.ContentViewHolder) photos.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Name, gender and date of birth saved (customers/updateprofilev2): the profile is complete. */
    private static void completeProfile() throws IOException {
        HashMap<String, String> form = new HashMap<>();
        form.put("first_name", "Nia");
        form.put("last_name", "Sen");
        form.put("gender", "female");
        form.put("dob", "1995-05-05");
        // The customer the server returns is stored as the session's user, so screens see a
        // complete profile. The comment and report tests call this before posting.
        UserSession.getInstance().saveUserData(ApiClient.getApiService()
                .updateProfileWithForm(UserSession.getInstance().getAuthToken(), "", "", form).execute().body().data.customer);
    }

    private static CommentsActivity openComments(HomeScreen home, int position, int shown) {
        // Tapping the comment container starts CommentsActivity. The started intent must carry the
        // tapped item's id (position 0 gives p01, any other gives p02) before the activity is
        // built from it.
        BucketAdapter.ContentViewHolder.getCommentContainer(photo(home, position)).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(position == 0 ? "p01" : "p02", open.getStringExtra("CONTENT_ID"));
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, open).setup().get();
        // The screen counts as ready only when the list holds the expected count and both the gift
        // items and the sticker strip's adapter exist. The sticker test clicks into that strip
        // right away.
        TestBackend.waitFor(() -> comments.commentsAdapter.getItemCount() == shown && CommentsActivity.getGiftItems() != null
                && ((RecyclerView) comments.findViewById(R.id.rcv_upfront_sticker)).getAdapter() != null);
        return comments;
    }

    private static List<String> texts(RecyclerView list) {
        HomeScreenTest.layout(list);
        List<String> all = new ArrayList<>();
        // Only attached children are read, in layout order, so on a long list this returns just
        // the rows that are laid out.
        for (int i = 0; i < list.getChildCount(); i++) all.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_text)).getText().toString());
        return all;
    }

    @Test
    public void aCommentIsPostedAndListedThenRepliedTo() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500101");
        completeProfile();
        CommentsActivity comments = openComments(home, 0, 3);
        assertEquals("newest first", List.of("Love it", "Goa?", "Beautiful sunrise!"), texts(comments.commentsRecycler));

        RecyclerView suggestions = comments.findViewById(R.id.rv_suggestions);
        HomeScreenTest.layout(suggestions);
        String said = ((TextView) suggestions.getChildAt(0)).getText().toString();
        // Tapping the first suggestion posts its text as a comment. The list grows from 3 to 4,
        // with the new comment on top.
        suggestions.getChildAt(0).performClick();
        TestBackend.waitFor(() -> comments.commentsAdapter.getItemCount() == 4);
        assertEquals(said, texts(comments.commentsRecycler).get(0));
        // Page 1 of p01's comments, with page size 5, is fetched straight from the API to check
        // that the server also lists the new comment first.
        assertEquals("the server lists it first", said,
                ApiClient.getApiService().getComments(AppUtils.ARTIST_ID, "android", "p01", 1, 5, "1.0.5").execute().body().data.list.get(0).comment);

        HomeScreenTest.layout(comments.commentsRecycler);
        // With the new comment on top, the rows are [new, "Love it", "Goa?", "Beautiful
        // sunrise!"], so index 3 is the oldest. Its more-comments link opens the replies screen.
        comments.commentsRecycler.getChildAt(3).findViewById(R.id.tvMoreComments).performClick();
        Intent reply = shadowOf(comments).getNextStartedActivity();
        assertEquals(ReplyCommentsActivity.class.getName(), reply.getComponent().getClassName());
        ReplyCommentsActivity replies = Robolectric.buildActivity(ReplyCommentsActivity.class, reply).setup().get();
        TestBackend.waitFor(() -> replies.commentAdapter.getItemCount() == 1);
        RecyclerView replySuggestions = replies.findViewById(R.id.rv_suggestions);
        HomeScreenTest.layout(replySuggestions);
        replySuggestions.getChildAt(1).performClick();
        TestBackend.waitFor(() -> replies.commentAdapter.getItemCount() == 2);
        // The replies to cm01 come back oldest first: the existing "Agreed", then the suggestion
        // just posted from index 1.
        List<CommentList> onServer = ApiClient.getApiService().getCommentReplies(AppUtils.ARTIST_ID, "android", "cm01", 1, 5, "1.0.5").execute().body().data.list;
        assertEquals(List.of("Agreed", ((TextView) replySuggestions.getChildAt(1)).getText().toString()), List.of(onServer.get(0).comment, onServer.get(1).comment));
    }

    @Test
    public void aLikeCountsOnceAndItsHeartIsKeptAfterARestart() {
        HomeScreen home = HomeScreenTest.openHome("9876500102");
        BucketAdapter.ContentViewHolder photo = photo(home, 0);
        assertEquals("120", BucketAdapter.ContentViewHolder.getLikesCountText(photo).getText().toString());
        BucketAdapter.ContentViewHolder.getLikeContainer(photo).performClick();
        // The count moves from 120 to 121 as soon as the heart is tapped, before the server is
        // checked. waitFor then confirms that the server counted exactly one like.
        assertEquals("121", BucketAdapter.ContentViewHolder.getLikesCountText(photo).getText().toString());
        TestBackend.waitFor(() -> server.likes("p01") == 1);

        // A second HomeScreen is built in the same session, and p01 must again show the filled
        // heart resource.
        HomeScreen again = Robolectric.buildActivity(HomeScreen.class).setup().get();
        BucketAdapter.ContentViewHolder shown = photo(again, 0);
        assertEquals(R.drawable.ic_like_feed, shadowOf(BucketAdapter.ContentViewHolder.getLikeIcon(shown).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aStickerCommentIsRefusedWhenCoinsAreShortAndPaidForWhenTheyAreNot() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500103");
        String me = UserSession.getInstance().getUserData()._id;
        completeProfile();
        CommentsActivity comments = openComments(home, 1, 0);
        RecyclerView stickers = comments.findViewById(R.id.rcv_upfront_sticker);
        HomeScreenTest.layout(stickers);
        stickers.getChildAt(1).findViewById(R.id.parentLayout).performClick(); // the rose, 10 coins
        // The account is short of the rose's 10 coins, so an alert says so and no comment is
        // added.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Not Enough Coins"));
        assertEquals(0, comments.commentsAdapter.getItemCount());

        HashMap<String, Object> order = new HashMap<>();
        order.put("package_id", "pk100");
        order.put("vendor_order_id", "GPA.test-0103");
        // A Play order for package pk100 is captured on the server, and the session balance is set
        // to 100 by hand to match. The looper is idled for a second so the screen can pick up the
        // change.
        ApiClient.getApiService().captureAndroidOrder(UserSession.getInstance().getAuthToken(), order, "1.0.5").execute();
        UserSession.getInstance().setWalletBalance("100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        stickers.getChildAt(1).findViewById(R.id.parentLayout).performClick();
        // Paying 10 of 100 coins leaves 90, both on the server and in the session.
        TestBackend.waitFor(() -> comments.commentsAdapter.getItemCount() == 1);
        assertEquals(90, server.coins(me));
        assertEquals("90", UserSession.getInstance().getWalletBalance());
    }

    @Test
    public void theGiftGridStillOffersItsStickersAfterTheScreenTurns() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500105");
        completeProfile();
        BucketAdapter.ContentViewHolder.getCommentContainer(photo(home, 1)).performClick();
        org.robolectric.android.controller.ActivityController<CommentsActivity> screen =
                Robolectric.buildActivity(CommentsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TestBackend.waitFor(() -> ((androidx.viewpager.widget.ViewPager) screen.get().findViewById(R.id.vp_gift_grid)).getAdapter() != null);
        HomeScreenTest.layout(screen.get().findViewById(R.id.vp_gift_grid));
        // recreate rebuilds the activity as a screen rotation would. The pager is looked up again
        // on the new instance and must get its adapter back.
        screen.recreate();
        androidx.viewpager.widget.ViewPager pager = screen.get().findViewById(R.id.vp_gift_grid);
        TestBackend.waitFor(() -> pager.getAdapter() != null);
        HomeScreenTest.layout(pager);
        android.widget.GridView grid = pager.findViewById(R.id.gv_gift_grid);
        assertTrue(grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        grid.performItemClick(null, 1, 1); // the rose, 10 coins
        // No coins were bought in this test, so the rebuilt grid's rose still runs into the coin
        // check.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Not Enough Coins"));
    }

    @Test
    public void aReportNeedsAReasonAndACommentAndIsKeptByTheServer() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500104");
        completeProfile();
        BucketAdapter.ContentViewHolder.getReportIcon(photo(home, 0)).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Submitting with no reason picked is refused with a toast.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please select the option first!", ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = report.findViewById(R.id.rv_report_options);
        HomeScreenTest.layout(reasons);
        // Picking the second reason reveals the comment box. A submit without text is refused, and
        // nothing reaches the server.
        reasons.getChildAt(1).findViewById(R.id.rb_report_option).performClick();
        assertTrue(report.findViewById(R.id.ll_report_comment).isShown());
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter your comment!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports("p01").isEmpty());

        ((EditText) report.findViewById(R.id.et_report_comment)).setText("Not the artist's photo");
        report.findViewById(R.id.tv_submit).performClick();
        // With text entered, the submit goes through. The dialog closes, and the server holds a
        // report for p01 with reason "abusive" (the second option's value) and the typed comment.
        TestBackend.waitFor(() -> !report.isShowing());
        assertEquals("abusive", server.reports("p01").get(0).get("reason"));
        assertFalse(server.reports("p01").get(0).get("comment").isEmpty());
    }
}
