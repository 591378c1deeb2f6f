/*
 * These tests cover the private video call flows against the local backend: a request sent from a
 * form, a slot booked in the Video Call tab, a refused stale slot, joining an accepted call,
 * sending a gift, feedback, rescheduling, and the form's own checks. Each customer is funded with
 * CoinsTest.addCoins, and charges are read both from server.coins and from UserSession's wallet
 * string. Helpers build on one another: videoCallTab returns tab 7, openRequestForm and
 * joinNowFromTheRequestsList tap a control and build the activity from the recorded Intent, and
 * the two pickNextCallDay overloads pick the next call day in a date list and wait for its slots.
 * Robolectric only records started activities, so every screen is built from the Intent that was
 * recorded.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.PrivateCallBookedActivity;
import com.jalvovex.florasaini.activity.PrivateCallListActivity;
import com.jalvovex.florasaini.activity.RequestPrivateCallActivity;
import com.jalvovex.florasaini.videocall.MyVideoCallRequestsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import app.bucket.CustomViewPagerFragment;
import app.common.UserSession;
import backend.BackendServer;

/** Private video calls: requested from the Video Call tab, paid in coins, listed among the customer's requests. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private BackendServer server;

    @Before
    public void pointAtBackend() {
        server = TestBackend.start();
    }

    @After
    public void settle() {
        TestBackend.settle();
    }

    /** The home screen's Video Call tab, its request button tapped: the request form that opens. */
    private static RequestPrivateCallActivity openRequestForm(HomeScreen home) {
        // The tap only records an Intent, which is read next and used to build the form.
        videoCallTab(home).getView().findViewById(R.id.tv_request_private_call).performClick();
        Intent form = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(RequestPrivateCallActivity.class, form).setup().get();
    }

    private static void fill(RequestPrivateCallActivity form, String message) {
        ((TextView) form.findViewById(R.id.etEmail)).setText("fan@example.com");
        ((TextView) form.findViewById(R.id.etReqMessage)).setText(message);
        ((android.widget.CheckBox) form.findViewById(R.id.cbAgree)).setChecked(true);
        // One second of main-looper time passes before the submit tap; each booking and gift tap
        // in this file is preceded by the same pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(R.id.llReqPrivateCall).performClick();
    }

    @Test
    public void aPrivateCallIsRequestedPaidAndListedAmongTheCustomersRequests() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500401");
        String me = UserSession.getInstance().getUserData()._id;
        // Funds the customer with 1200 coins. After the request, 1200 - 1000 = 200 remain, so the
        // 5-minute rate is 1000 coins.
        CoinsTest.addCoins("GPA.test-0401", "pk1000", 1200);
        RequestPrivateCallActivity form = openRequestForm(home);
        assertEquals("5 minutes", ((TextView) form.findViewById(R.id.tvDuration)).getText().toString());

        fill(form, "Happy birthday to my sister!");
        // The form finishes only after the backend has accepted and charged the request, and it
        // then starts the booked screen.
        TestBackend.waitFor(form::isFinishing);
        Intent booked = shadowOf(form).getNextStartedActivity();
        assertEquals(PrivateCallBookedActivity.class.getName(), booked.getComponent().getClassName());
        assertEquals("the 5-minute rate", 200, server.coins(me));
        // The local wallet string is updated to the server's balance of 200.
        assertEquals("200", UserSession.getInstance().getWalletBalance());

        PrivateCallBookedActivity done = Robolectric.buildActivity(PrivateCallBookedActivity.class, booked).setup().get();
        done.findViewById(R.id.tvBookings).performClick();
        MyVideoCallRequestsActivity requests = Robolectric.buildActivity(MyVideoCallRequestsActivity.class,
                shadowOf(done).getNextStartedActivity()).setup().get();
        RecyclerView list = requests.findViewById(R.id.rcvVcRequestList);
        // Waits until the adapter holds the one request, then settles so any further list requests
        // finish before the rows are laid out.
        TestBackend.waitFor(() -> list.getAdapter() != null && ((app.videocall.VideoCallRequestAdapter) list.getAdapter()).items.size() == 1);
        TestBackend.settle();
        HomeScreenTest.layout(list);
        // The requests list shows the status in lowercase ("pending"), while the history list
        // shows "Pending".
        assertEquals("pending", ((TextView) list.getChildAt(0).findViewById(R.id.tvRequestBy)).getText().toString());

        videoCallTab(home).getView().findViewById(R.id.tv_video_call_history).performClick();
        PrivateCallListActivity history = Robolectric.buildActivity(PrivateCallListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView calls = history.findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> calls.getAdapter() != null && calls.getAdapter().getItemCount() == 1);
        HomeScreenTest.layout(calls);
        assertEquals("Pending", ((TextView) calls.getChildAt(0).findViewById(R.id.statusText)).getText().toString());
        history.showFilterMenu(); // Received: the server has none of them
        android.widget.PopupMenu filters = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // ShadowPopupMenu keeps the menu's click listener; calling it with the "received" item
        // does what a tap on that entry would do.
        shadowOf(filters).getOnMenuItemClickListener().onMenuItemClick(filters.getMenu().findItem(R.id.menu_received));
        TestBackend.waitFor(() -> calls.getAdapter().getItemCount() == 0);
        // With the received filter and no matching calls, the empty text equals the message the
        // screen gives for "completed".
        assertEquals(history.getEmptyMessage("completed"), ((TextView) history.findViewById(R.id.emptyText)).getText().toString());
        history.showFilterMenu();
        filters = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(filters).getOnMenuItemClickListener().onMenuItemClick(filters.getMenu().findItem(R.id.menu_pending));
        TestBackend.waitFor(() -> calls.getAdapter().getItemCount() == 1);
        HomeScreenTest.layout(calls);
        calls.getChildAt(0).performClick();
        // Tapping the history row opens a dialog whose order id, prefixed with "Your order Id - ",
        // must match the booked screen's text.
        assertEquals(((TextView) done.findViewById(R.id.tvOrderId)).getText().toString(),
                "Your order Id - " + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_id)).getText());
    }

    /** The home screen's Video Call tab, shown. */
    private static app.bucket.PrivateCallTab videoCallTab(HomeScreen home) {
        // Index 7 of the home screen's tabs holds the PrivateCallTab.
        return HomeScreenTest.tab(home, 7);
    }

    /** A free slot tomorrow at that time booked with the artist (the call is accepted); its request id. */
    private static String bookFreeSlot(String time) throws java.io.IOException {
        HashMap<String, Object> slot = new HashMap<>();
        slot.put("artist_id", app.ui.AppUtils.ARTIST_ID);
        slot.put("duration", 5);
        // The date is tomorrow in ISO form (LocalDate.toString gives yyyy-MM-dd).
        slot.put("date", java.time.LocalDate.now().plusDays(1).toString());
        slot.put("time", time);
        // Sent straight through ApiClientDirect with the current session's token; the request id
        // is read from the answer's data.
        return api.ApiClientDirect.getApiService().requestVideoCall(UserSession.getInstance().getAuthToken(), slot).execute().body().data.request_id;
    }

    /** The requests list opened from the Video Call tab, its one call's "Join now" tapped; the list, once it has started the call screen. */
    private static MyVideoCallRequestsActivity joinNowFromTheRequestsList(HomeScreen home) {
        videoCallTab(home).getView().findViewById(R.id.tv_my_video_calls).performClick();
        MyVideoCallRequestsActivity requests = Robolectric.buildActivity(MyVideoCallRequestsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = requests.findViewById(R.id.rcvVcRequestList);
        // The list's adapter appears after the backend answers, and exactly one request is
        // expected.
        TestBackend.waitFor(() -> list.getAdapter() != null && ((app.videocall.VideoCallRequestAdapter) list.getAdapter()).items.size() == 1);
        TestBackend.settle();
        HomeScreenTest.layout(list);
        list.getChildAt(0).findViewById(R.id.tvJoinNow).performClick();
        // peekNextStartedActivity leaves the Intent in place, so the caller can still take it with
        // getNextStartedActivity.
        TestBackend.waitFor(() -> shadowOf(requests).peekNextStartedActivity() != null);
        return requests;
    }

    /** The next day on which the artist takes calls (Monday, Wednesday, Friday, Saturday), picked in a list of days from today. */
    private static java.time.LocalDate pickNextCallDay(RecyclerView dates) {
        // The search starts tomorrow and skips to the first Monday, Wednesday, Friday or Saturday.
        // For example, from a Tuesday it picks Wednesday at once; from a Saturday it skips Sunday
        // and picks Monday, two days ahead.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        while (!java.util.EnumSet.of(java.time.DayOfWeek.MONDAY, java.time.DayOfWeek.WEDNESDAY, java.time.DayOfWeek.FRIDAY,
                java.time.DayOfWeek.SATURDAY).contains(day.getDayOfWeek())) day = day.plusDays(1);
        // Position 0 of the list is today, so the day's offset from today is its index: two days
        // ahead gives index 2.
        int index = (int) java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), day);
        dates.scrollToPosition(index);
        // The layout after scrolling binds the row at that index so it can be clicked.
        HomeScreenTest.layout(dates);
        dates.findViewHolderForAdapterPosition(index).itemView.performClick();
        return day;
    }

    /** The tab's next call day, picked; its slots listed. */
    private static RecyclerView pickNextCallDay(app.bucket.PrivateCallTab tab) {
        RecyclerView slots = tab.getView().findViewById(R.id.rv_vc_slots);
        String picked = pickNextCallDay((RecyclerView) tab.getView().findViewById(R.id.rv_vc_dates)).toString();
        // The wait also requires tab.date to equal the picked day, so slots fetched earlier for
        // today cannot satisfy it.
        TestBackend.settle(); // today's slots, asked for first, may answer after the day is picked: wait for the picked day's
        TestBackend.waitFor(() -> slots.getAdapter().getItemCount() > 0 && tab.date.equals(picked));
        HomeScreenTest.layout(slots);
        return slots;
    }

    @Test
    public void aSlotBookedInTheVideoCallTabIsPaidAndNoLongerOfferedAndAStaleChoiceOfItIsRefused() throws Exception {
        // The other customer logs in and is funded first; openHome then logs in the main customer,
        // whose session stays in place for the rest of the test.
        String other = TestBackend.login("9876500404").token;
        CoinsTest.addCoins("GPA.test-0404", "pk1000", 1200);
        HomeScreen home = HomeScreenTest.openHome("9876500403");
        String me = UserSession.getInstance().getUserData()._id;
        CoinsTest.addCoins("GPA.test-0403", "pk1000", 1200);
        app.bucket.PrivateCallTab tab = videoCallTab(home);
        RecyclerView slots = pickNextCallDay(tab);
        // The texts of the first two offered slots, captured before anything is booked.
        String first = ((TextView) slots.getChildAt(0)).getText().toString(), second = ((TextView) slots.getChildAt(1)).getText().toString();

        slots.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.getView().findViewById(R.id.tv_vc_book).performClick();
        // The booking charges 1000 of 1200 coins; the test waits for the server to show 200.
        TestBackend.waitFor(() -> server.coins(me) == 200);
        TestBackend.settle();
        assertEquals(PrivateCallBookedActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("200", UserSession.getInstance().getWalletBalance());
        tab.fetchSlots();
        // After a fresh fetch, the first row shows what was the second slot, so the booked slot is
        // no longer offered.
        TestBackend.waitFor(() -> ((TextView) slots.findViewHolderForAdapterPosition(0).itemView).getText().toString().equals(second));

        HashMap<String, Object> taken = new HashMap<>(); // another fan takes the next slot while this list still shows it
        taken.put("artist_id", app.ui.AppUtils.ARTIST_ID);
        taken.put("duration", 5);
        taken.put("date", tab.date);
        taken.put("time", second);
        // The other customer books the second slot directly while the tab's list still shows it as
        // free.
        api.ApiClientDirect.getApiService().requestVideoCall(other, taken).execute();
        // A local balance of 1200 covers the 1000-coin rate, so only the server's answer can
        // refuse this booking.
        UserSession.getInstance().setWalletBalance("1200");
        HomeScreenTest.layout(slots);
        slots.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.getView().findViewById(R.id.tv_vc_book).performClick();
        // Waits until a dialog is shown and the tab's loader is hidden, which means the refusal
        // has arrived.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && !tab.loader.isShowing());
        assertEquals("This slot is already booked", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The refused booking charged nothing; the balance is still 200.
        assertEquals(200, server.coins(me));
        assertTrue(!first.equals(second));
    }

    @Test
    public void anAcceptedCallIsJoinedWithTheArtistsVideoAGiftReachesItsChannelAndTheFeedbackIsSent() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500405");
        String me = UserSession.getInstance().getUserData()._id;
        CoinsTest.addCoins("GPA.test-0405", "pk1000", 1200);
        // The booking is made through the API rather than the tab, so the server charges it but
        // the local wallet is not updated.
        String callId = bookFreeSlot("09:13 PM"); // a time no other test takes
        // Sets the local wallet to the server's 1200 - 1000 = 200.
        UserSession.getInstance().setWalletBalance("200");
        // The four permissions are granted before joining, so the call screen starts without
        // asking for them.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MyVideoCallRequestsActivity requests = joinNowFromTheRequestsList(home);
        org.robolectric.android.controller.ActivityController<com.jalvovex.florasaini.videocall.VideoCallActivity> callScreen =
                Robolectric.buildActivity(com.jalvovex.florasaini.videocall.VideoCallActivity.class, shadowOf(requests).getNextStartedActivity()).setup();
        com.jalvovex.florasaini.videocall.VideoCallActivity call = callScreen.get();
        // The gift button becomes visible once the call's gifts are loaded.
        TestBackend.waitFor(() -> call.findViewById(R.id.ivGiftVc).getVisibility() == android.view.View.VISIBLE); // the call's gifts listed

        // Fires the remote-user-joined event for the call's channel with uid 9, then idles so the
        // screen's handler runs.
        io.agora.rtc.RtcEngine.remoteUserJoined(callId, 9); // the artist joins
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup remote = call.findViewById(R.id.remoteView);
        // The remote view holds exactly one child, a SurfaceView, which replaces the waiting text.
        assertEquals("the artist's video in place of the waiting text", 1, remote.getChildCount());
        assertTrue(remote.getChildAt(0) instanceof android.view.SurfaceView);

        RecyclerView gifts = call.findViewById(R.id.rcv_vc_upfront_sticker);
        call.findViewById(R.id.ivGiftVc).performClick();
        // Opening the gift panel and laying the list out creates its rows before the first gift is
        // tapped.
        HomeScreenTest.layout(gifts);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gifts.getChildAt(0).findViewById(R.id.parentLayout).performClick(); // the rose, 10 coins
        TestBackend.waitFor(() -> server.pubnubMessages("gifts-" + callId).size() == 1);
        // The 10-coin gift leaves 200 - 10 = 190 on the server.
        assertEquals(190, server.coins(me));
        // The gift is published on the channel "gifts-" plus the call id, with a giftCost of 10.
        assertEquals("10", server.pubnubMessages("gifts-" + callId).get(0).getAsJsonObject().get("giftCost").getAsString());

        call.findViewById(R.id.btnEndCall).performClick();
        Intent feedbackScreen = shadowOf(call).getNextStartedActivity();
        // The call screen is taken through pause, stop and destroy only after the feedback Intent
        // has been read.
        callScreen.pause().stop().destroy(); // PubNub's subscription ends with it
        com.jalvovex.florasaini.videocall.VcFeedbackActivity feedback =
                Robolectric.buildActivity(com.jalvovex.florasaini.videocall.VcFeedbackActivity.class, feedbackScreen).setup().get();
        ((android.widget.RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(5);
        feedback.findViewById(R.id.txt_send).performClick();
        // Sending the feedback shows an AlertDialog; its positive button leads back to the home
        // screen.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeScreen.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // The newest feedback on the server names this call as its entity_id.
        assertEquals(callId, server.feedbacks().get(server.feedbacks().size() - 1).get("entity_id").getAsString());
    }

    /** The call screen asks again for permissions withdrawn after joining; granted in its dialog, the call starts with the artist's video. */
    @Test
    public void permissionsGrantedInTheCallScreensOwnDialogStartTheCallWithTheArtistsVideo() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876501121");
        CoinsTest.addCoins("GPA.test-1121", "pk1000", 1200);
        String callId = bookFreeSlot("09:21 PM"); // a time no other test takes
        String[] all = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        org.robolectric.shadows.ShadowApplication device = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Granted first, because the requests list asks for them before it joins.
        device.grantPermissions(all); // the requests list asks for them before it joins

        MyVideoCallRequestsActivity requests = joinNowFromTheRequestsList(home);
        // Withdrawn after the join, so the call screen is created without them.
        device.denyPermissions(all); // withdrawn in the system's settings: the call screen comes back without them
        org.robolectric.android.controller.ActivityController<com.jalvovex.florasaini.videocall.VideoCallActivity> callScreen =
                Robolectric.buildActivity(com.jalvovex.florasaini.videocall.VideoCallActivity.class, shadowOf(requests).getNextStartedActivity()).setup();
        com.jalvovex.florasaini.videocall.VideoCallActivity call = callScreen.get();
        // All four permissions are requested together with the request code the test expects.
        assertEquals("all four asked at once", 0x16, shadowOf(call).getLastRequestedPermission().requestCode);

        device.grantPermissions(all); // the user allows them in that dialog
        // new int[all.length] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as allowed.
        call.onRequestPermissionsResult(0x16, shadowOf(call).getLastRequestedPermission().requestedPermissions, new int[all.length]);
        io.agora.rtc.RtcEngine.remoteUserJoined(callId, 9); // the artist joins
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup remote = call.findViewById(R.id.remoteView);
        assertTrue("the artist's video in place of the waiting text", remote.getChildAt(0) instanceof android.view.SurfaceView);
        callScreen.pause().stop().destroy();
    }

    @Test
    public void aRequestsProposedTimeIsRescheduledToAnotherFreeSlotFromTheRequestsList() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500406");
        CoinsTest.addCoins("GPA.test-0406", "pk1000", 1200);
        HashMap<String, Object> request = new HashMap<>();
        request.put("artist_id", app.ui.AppUtils.ARTIST_ID);
        request.put("duration", 5);
        // The request carries only the artist and the duration; the server assigns its proposed
        // time.
        api.ApiClientDirect.getApiService().requestVideoCall(UserSession.getInstance().getAuthToken(), request).execute();
        videoCallTab(home).getView().findViewById(R.id.tv_my_video_calls).performClick();
        MyVideoCallRequestsActivity requests = Robolectric.buildActivity(MyVideoCallRequestsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = requests.findViewById(R.id.rcvVcRequestList);
        TestBackend.waitFor(() -> list.getAdapter() != null && ((app.videocall.VideoCallRequestAdapter) list.getAdapter()).items.size() == 1);
        TestBackend.settle();
        HomeScreenTest.layout(list);
        assertEquals("pending", ((TextView) list.getChildAt(0).findViewById(R.id.tvRequestBy)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tvRescheduleCall).performClick();
        // Idling lets the reschedule dialog fragment be added and its views created.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View dialog = requests.getDialog().getView();
        RecyclerView slots = dialog.findViewById(R.id.rv_slots);
        java.time.LocalDate day = pickNextCallDay((RecyclerView) dialog.findViewById(R.id.rvAvailableDates));
        // Waits until the dialog has recorded the picked date in its map and shows its slot list.
        TestBackend.waitFor(() -> day.toString().equals(requests.getDialog().getMap().get("date")) && slots.getVisibility() == android.view.View.VISIBLE);
        TestBackend.settle();
        HomeScreenTest.layout(slots);
        slots.getChildAt(1).performClick(); // the first one is the time the request was given
        String time = ((TextView) slots.getChildAt(1)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tvConfirm).performClick();
        // After confirming, the dialog fragment is removed once the server has answered.
        TestBackend.waitFor(() -> !requests.getDialog().isAdded());
        // The list's first request shows "rescheduled" with the chosen date and time.
        TestBackend.waitFor(() -> "rescheduled".equals(((app.videocall.VideoCallRequestAdapter) list.getAdapter()).items.get(0).status));
        assertEquals(day.toString(), ((app.videocall.VideoCallRequestAdapter) list.getAdapter()).items.get(0).date);
        assertEquals(time, ((app.videocall.VideoCallRequestAdapter) list.getAdapter()).items.get(0).time);
    }

    @Test
    public void theFormsOwnChecksAndAShortWalletStopTheRequest() throws Exception {
        HomeScreen home = HomeScreenTest.openHome("9876500402");
        String me = UserSession.getInstance().getUserData()._id;
        // Only 100 coins, less than the 1000-coin rate, so the form shows the coin packs.
        CoinsTest.addCoins("GPA.test-0402", "pk100", 100);
        RequestPrivateCallActivity form = openRequestForm(home);
        assertTrue("the wallet can't pay: the coin packs are offered", form.findViewById(R.id.llAddCoins).isShown());

        // A message of a single space fails the form's check, which shows a toast and sends
        // nothing.
        fill(form, " ");
        assertEquals("Please enter a message for Shivangi", ShadowToast.getTextOfLatestToast());
        fill(form, "Hello");
        // With a valid message the wallet check fails instead and a dialog opens.
        assertTrue("Not enough coins", ShadowDialog.getLatestDialog().isShowing());
        TestBackend.settle();
        // Neither attempt reached the backend's charge; the balance is still 100.
        assertEquals(100, server.coins(me));
    }
}
