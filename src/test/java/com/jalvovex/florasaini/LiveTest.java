/*
 * Drives a fan's path through a live event end to end under Robolectric. A signed-in home screen
 * buys the first live in its upcoming strip, and the intent that purchase starts is built into a
 * live room. An Agora RTM client plays the artist on the same channel id, "lv03". Video presence
 * is simulated with RtcEngine.remoteUserJoined and remoteUserLeft, while wallet and feedback state
 * are read back from the BackendServer that pointAtBackend starts. Rooms opened through enter are
 * collected so teardown can close each one; the chat-head test builds its own activity and service
 * and destroys them itself.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.ActivityPurchaseCoins;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.UserSession;
import backend.BackendServer;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

/** A live event: bought from the home screen's upcoming-lives strip, watched in its room, with chat and gifts. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Handle from TestBackend.start, used after the app has acted to read a customer's coin
     * balance and the stored feedback list.
     */
    private BackendServer server;
    /**
     * Every room built by enter, so settle can take each one through pause, stop and destroy after
     * the test, whether it passed or failed.
     */
    private final List<ActivityController<LiveRoomActivity>> rooms = new ArrayList<>();

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    @After
    public void settle() {
        // Rooms are closed before TestBackend.settle runs.
        for (ActivityController<LiveRoomActivity> room : rooms) room.pause().stop().destroy();
        TestBackend.settle();
    }

    /** The artist's side of the live's chat channel: what it hears is kept. */
    static final class Artist implements RtmChannelListener, RtmClientListener {
        /**
         * Each channel message, parsed as JSON, in arrival order. Tests index it by position: the
         * fan's first comment is entry 0 and a gift sent after it is entry 1.
         */
        final List<JSONObject> heard = new ArrayList<>();
        RtmClient client;
        RtmChannel channel;

        /**
         * Logs in as AppUtils.ARTIST_ID and joins the channel named by the live id, so messages
         * the room sends on that live reach onMessageReceived; the call-in test also reaches the
         * call manager through client.
         */
        Artist(String liveId) throws Exception {
            client = RtmClient.createInstance(null, "local-agora-app", this);
            client.login(null, app.ui.AppUtils.ARTIST_ID, null);
            channel = client.createChannel(liveId, this);
            channel.join(null);
        }

        /**
         * Sends raw text to the channel. The room acts on it by its type field, as the tests show
         * with comment, gift, heart, commentbox and block.
         */
        void say(String json) {
            RtmMessage m = client.createMessage(json);
            channel.sendMessage(m, null);
        }

        /**
         * Text that is not JSON becomes an AssertionError, so a malformed message from the room
         * fails the test instead of being skipped.
         */
        @Override public void onMessageReceived(RtmMessage message, RtmChannelMember from) {
            try {
                heard.add(new JSONObject(message.getText()));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }
        /**
         * The remaining listener callbacks are not needed here and do nothing.
         */
        @Override public void onMemberJoined(RtmChannelMember member) { }
        @Override public void onMemberLeft(RtmChannelMember member) { }
        @Override public void onConnectionStateChanged(int state, int reason) { }
        @Override public void onMessageReceived(RtmMessage message, String peerId) { }
    }

    /** Taps the strip's first live ("Studio session", on now for 49 coins) and its pay button; what opens next. */
    private static Intent buyStudioSession(HomeScreen home) {
        // Waits for all three lives to be in the strip, so the click below lands on a filled
        // strip.
        ViewGroup strip = home.findViewById(R.id.ll_upcoming_lives);
        TestBackend.waitFor(() -> strip.getChildCount() == 3);
        strip.getChildAt(0).performClick();
        // The preview opened by the tap is the most recent dialog.
        Dialog preview = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pay button comes up
        preview.findViewById(R.id.txt_paynow).performClick();
        // Runs the main-looper work queued by the pay tap, then lets the backend settle, so the
        // purchase and any started activity are in place before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.settle();
        // Null when nothing was started, as with an empty wallet, where a recharge dialog opens
        // instead.
        return shadowOf(home).getNextStartedActivity();
    }

    private LiveRoomActivity enter(Intent intent) {
        // setup takes the room through create, start and resume with the purchase intent.
        ActivityController<LiveRoomActivity> room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup();
        rooms.add(room);
        // The room is handed back only once it has its chat channel, because the tests send and
        // receive on that channel right away.
        TestBackend.waitFor(() -> room.get().channel != null);
        return room.get();
    }

    @Test
    public void aBoughtLiveIsWatchedWithItsChatAndAGiftDebitsTheWallet() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500301");
        String me = UserSession.getInstance().getUserData()._id;
        // Funds the wallet. After the 49-coin live is bought, the balance checked below is 51, so
        // the grant comes to 100 coins.
        CoinsTest.addCoins("GPA.test-0301");
        // The artist joins lv03 before the purchase, so it hears the fan's first comment.
        Artist artist = new Artist("lv03");

        Intent opened = buyStudioSession(home);
        assertEquals(LiveRoomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(51, server.coins(me));
        LiveRoomActivity room = enter(opened);
        // There is no remote video yet, so the room shows its waiting text.
        assertEquals("Waiting for the live to start", room.statusText.getText().toString());

        RtcEngine.remoteUserJoined("lv03", 7); // the artist goes on air
        shadowOf(Looper.getMainLooper()).idle();
        // Remote uid 7 becomes the only tile, and the waiting text hides.
        assertEquals("the artist's video", 1, room.videoGrid.getAdapter().getItemCount());
        assertEquals(7, room.videoGrid.getVideoViewAt(0).uid);
        assertFalse(room.statusText.isShown());

        room.commentInput.setText("Hello from a fan");
        room.findViewById(R.id.iv_live_send).performClick();
        // The artist's first heard message carries the text the fan typed.
        assertEquals("Hello from a fan", artist.heard.get(0).getString("userComment"));
        artist.say("{\"type\":\"comment\",\"userName\":\"Shivangi\",\"userUid\":\"artist\",\"userComment\":\"Welcome!\",\"userProfilePic\":\"https://media.example/florasaini/artist.png\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Two lines: the fan's own comment, then the artist's reply at index 1.
        assertEquals(2, room.commentsAdapter.getItemCount());
        assertEquals("Welcome!", room.commentsAdapter.messages.get(1).get("userComment"));

        room.findViewById(R.id.iv_live_gift).performClick();
        // The gift list has an adapter only after the tap is processed; layout then gives the
        // RecyclerView child views to click.
        TestBackend.waitFor(() -> room.giftList.getAdapter() != null);
        HomeScreenTest.layout(room.giftList);
        room.giftList.getChildAt(0).findViewById(R.id.parentLayout).performClick(); // the heart, 5 coins
        // 51 − 5 for the heart = 46, shown in the room and held by the backend. The artist hears a
        // gift message after the comment, and the combo view shows.
        TestBackend.waitFor(() -> "46".equals(room.coinsText.getText().toString()));
        assertEquals(46, server.coins(me));
        assertEquals("gift", artist.heard.get(1).getString("type"));
        assertTrue(room.giftCombo.isShown());

        room.findViewById(R.id.iv_live_close).performClick(); // leaving asks for the live's feedback
        // Closing opens a feedback dialog. Sending a 4-star rating from it finishes the room and
        // stores feedback whose entity_id is the live id.
        Dialog feedback = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(4);
        feedback.findViewById(R.id.txt_send).performClick();
        TestBackend.waitFor(room::isFinishing);
        assertEquals("lv03", server.feedbacks().get(server.feedbacks().size() - 1).get("entity_id").getAsString());
    }

    @Test
    public void theCallInRequestIsPaidAndAnsweredByTheArtistWhoseCommandsTheRoomFollows() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500303");
        String me = UserSession.getInstance().getUserData()._id;
        CoinsTest.addCoins("GPA.test-0303");
        Artist artist = new Artist("lv03");
        // Filled by CallsTo with each call invitation the artist receives.
        List<io.agora.rtm.RemoteInvitation> calls = new ArrayList<>();
        artist.client.getRtmCallManager().setEventListener(new CallsTo(calls));
        LiveRoomActivity room = enter(buyStudioSession(home));
        RtcEngine.remoteUserJoined("lv03", 7);
        shadowOf(Looper.getMainLooper()).idle();

        // A call request needs confirmation. Its positive button sends one invitation to the
        // artist and charges 20 coins, 51 → 31.
        room.broadcastButton.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> calls.size() == 1);
        assertEquals("51 - 20 for the call", 31, server.coins(me));
        // A second request while one is pending only shows a toast.
        room.broadcastButton.performClick();
        assertEquals("Request is already in queue", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Once the artist accepts, the room marks the call on, relabels the button and adds the
        // fan's own tile beside uid 7.
        artist.client.getRtmCallManager().acceptRemoteInvitation(calls.get(0), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.oneOnOneConnected);
        assertEquals("On the call", room.broadcastButton.getText().toString());
        assertEquals("the fan beside the artist", 2, room.videoGrid.getAdapter().getItemCount());
        // The artist ends the call with a local invitation to the fan's id whose content is
        // endCall. The room then drops the call state and the fan's tile.
        io.agora.rtm.LocalInvitation end = artist.client.getRtmCallManager().createLocalInvitation(me);
        end.setContent("endCall");
        artist.client.getRtmCallManager().sendLocalInvitation(end, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.oneOnOneConnected);
        assertEquals("Request a call", room.broadcastButton.getText().toString());
        assertEquals("the artist alone again", 1, room.videoGrid.getAdapter().getItemCount());

        // The artist controls the room over chat: commentbox hides the input, and a block on
        // another uid leaves the fan's room open.
        artist.say("{\"type\":\"commentbox\",\"visible\":false}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.commentBox.isShown());
        artist.say("{\"type\":\"block\",\"uid\":\"someone-else\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.isFinishing());
        artist.say("{\"type\":\"block\",\"uid\":\"" + me + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("blocked: " + me, room.ended);
        // A block on the fan's own id shows an alert, and its positive button finishes the room.
        android.app.AlertDialog alert = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("removed from the live", room.isFinishing());
    }

    @Test
    public void theChatHeadOfALiveOnAirOpensItOnceBoughtWithTheArtistsVideoAndTheFansHearts() throws Exception {
        // Overlay permission lets the home screen start the chat-head service. Once the strip has
        // loaded, the test takes that service as the next started one.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        HomeScreen home = HomeScreenTest.openHome("9876500304");
        CoinsTest.addCoins("GPA.test-0304");
        TestBackend.waitFor(() -> ((ViewGroup) home.findViewById(R.id.ll_upcoming_lives)).getChildCount() == 3);
        Intent started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.jalvovex.florasaini.services.ChatHeadService.class.getName(), started.getComponent().getClassName());
        // create followed by startCommand with flags 0 and start id 1 runs the service the way a
        // start request would.
        com.jalvovex.florasaini.services.ChatHeadService chatHead =
                Robolectric.buildService(com.jalvovex.florasaini.services.ChatHeadService.class, started).create().startCommand(0, 1).get();
        // The chat head is the last view the service added to the shadow window manager. Tapping
        // it opens ActivityGoLiveAgora.
        org.robolectric.shadows.ShadowWindowManagerImpl window = org.robolectric.shadow.api.Shadow.extract(chatHead.getSystemService(android.content.Context.WINDOW_SERVICE));
        window.getViews().get(window.getViews().size() - 1).performClick();
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<com.jalvovex.florasaini.activity.ActivityGoLiveAgora> controller =
                Robolectric.buildActivity(com.jalvovex.florasaini.activity.ActivityGoLiveAgora.class, opened).setup();
        com.jalvovex.florasaini.activity.ActivityGoLiveAgora live = controller.get();
        Artist artist = new Artist("lv03");

        // Opening the live shows LivePreviewDialog; after a second of looper time its pay button
        // can be tapped.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.ui.LivePreviewDialog);
        Dialog preview = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        preview.findViewById(R.id.txt_paynow).performClick();
        // The connecting label shows once payment goes through. It is hidden again after another
        // second, by which point the static liveActive flag is set.
        TestBackend.waitFor(() -> live.connectingLabel.isShown()); // Agora answered: the broadcast is on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("Agora: on air, with viewers", com.jalvovex.florasaini.activity.ActivityGoLiveAgora.liveActive);
        assertFalse(live.connectingLabel.isShown());
        // uid 7 joining puts a SurfaceView first in the video container.
        RtcEngine.remoteUserJoined("lv03", 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the artist's video", live.videoContainer.getChildAt(0) instanceof SurfaceView);

        // No idle comes before the first check, because the heart view is already added when say
        // returns. After four seconds of looper time it has been removed.
        artist.say("{\"type\":\"heart\"}");
        assertEquals("a fan's heart flies", 1, live.heartLayoutThree.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("and is gone", 0, live.heartLayoutThree.getChildCount());
        // A gift message puts the sender's name into giftText.
        artist.say("{\"type\":\"gift\",\"userName\":\"Asha\",\"giftThumb\":\"https://media.example/florasaini/g_rose.png\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha sent a gift", live.giftText.getText().toString());
        // This activity and service are not in rooms, so they are torn down here.
        controller.pause().stop().destroy();
        chatHead.onDestroy();
    }

    /** A fan who called in leaving the broadcast does not end the live for the audience; the artist leaving does. */
    @Test
    public void anotherBroadcasterLeavingKeepsTheLiveOnAndOnlyTheArtistLeavingEndsIt() throws Exception {
        // No Artist channel is needed: this test only moves remote video users in and out.
        HomeScreen home = HomeScreenTest.openHome("9876501122");
        CoinsTest.addCoins("GPA.test-1122");
        LiveRoomActivity room = enter(buyStudioSession(home));
        RtcEngine.remoteUserJoined("lv03", 7); // the artist goes on air
        shadowOf(Looper.getMainLooper()).idle();
        // A second uid, 8, joins and then leaves. The test expects the live to stay on with its
        // status text hidden.
        RtcEngine.remoteUserJoined("lv03", 8); // a fan on a call-in joins the broadcast
        shadowOf(Looper.getMainLooper()).idle();
        RtcEngine.remoteUserLeft("lv03", 8); // and leaves it
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the live goes on", room.ended);
        assertFalse(room.statusText.isShown());

        // uid 7 leaving ends the live and shows the ended text.
        RtcEngine.remoteUserLeft("lv03", 7); // the artist leaves
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.ended);
        assertEquals("The live has ended", room.statusText.getText().toString());
    }

    /** The artist's call invitations, kept. */
    static final class CallsTo implements io.agora.rtm.RtmCallEventListener {
        /**
         * The list passed in, shared with the test, so each received invitation appears in the
         * test's own calls list.
         */
        final List<io.agora.rtm.RemoteInvitation> calls;

        CallsTo(List<io.agora.rtm.RemoteInvitation> calls) { this.calls = calls; }

        /**
         * Only incoming invitations are recorded; the other callbacks do nothing.
         */
        @Override public void onRemoteInvitationReceived(io.agora.rtm.RemoteInvitation invitation) { calls.add(invitation); }
        @Override public void onLocalInvitationReceivedByPeer(io.agora.rtm.LocalInvitation invitation) { }
        @Override public void onLocalInvitationAccepted(io.agora.rtm.LocalInvitation invitation, String response) { }
        @Override public void onLocalInvitationRefused(io.agora.rtm.LocalInvitation invitation, String response) { }
        @Override public void onLocalInvitationCanceled(io.agora.rtm.LocalInvitation invitation) { }
        @Override public void onLocalInvitationFailure(io.agora.rtm.LocalInvitation invitation, int errorCode) { }
        @Override public void onRemoteInvitationAccepted(io.agora.rtm.RemoteInvitation invitation) { }
        @Override public void onRemoteInvitationRefused(io.agora.rtm.RemoteInvitation invitation) { }
        @Override public void onRemoteInvitationCanceled(io.agora.rtm.RemoteInvitation invitation) { }
        @Override public void onRemoteInvitationFailure(io.agora.rtm.RemoteInvitation invitation, int errorCode) { }
    }

    @Test
    public void aLiveOrAGiftTheWalletCannotPayForIsRefusedWithTheCoinPacksOffered() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500302");
        String me = UserSession.getInstance().getUserData()._id;
        // With no coins added, the pay tap starts nothing and a recharge dialog is the latest
        // dialog.
        assertEquals("nothing bought", null, buyStudioSession(home));
        Dialog recharge = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a person reads it
        // Its OK button opens the coin packs screen.
        recharge.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(ActivityPurchaseCoins.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After funding, the 49-coin live can be bought and 51 coins remain.
        CoinsTest.addCoins("GPA.test-0302");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LiveRoomActivity room = enter(buyStudioSession(home));
        room.findViewById(R.id.iv_live_gift).performClick();
        TestBackend.waitFor(() -> room.giftList.getAdapter() != null);
        // The crown is item 1. Scrolling to it and laying out the list makes its view holder
        // available.
        room.giftList.scrollToPosition(1);
        HomeScreenTest.layout(room.giftList);
        room.giftList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.parentLayout).performClick(); // the crown, 100 coins
        shadowOf(Looper.getMainLooper()).idle();
        // 100 coins is more than 51, so a refusal dialog with tv_dialog_ok appears; after
        // settling, neither the backend balance nor the room's coin text has changed.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        TestBackend.settle();
        assertEquals(51, server.coins(me));
        assertEquals("51", room.coinsText.getText().toString());
    }
}
