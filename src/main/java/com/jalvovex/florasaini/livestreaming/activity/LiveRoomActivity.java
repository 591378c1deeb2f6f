package com.jalvovex.florasaini.livestreaming.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.app.callback.GiftSelectListener;
import com.jalvovex.florasaini.app.rtm.runnable.BlockUserRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.CommentBoxRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.ConnectionStateRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.GiftReceivedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.InvitationTimeoutRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.LocalInvitationAcceptedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.LocalInvitationCanceledRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.LocalInvitationFailureRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.LocalInvitationReceivedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.LocalInvitationRefusedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.MessageReceivedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.RemoteInvitationAcceptedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.RemoteInvitationCanceledRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.RemoteInvitationFailureRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.RemoteInvitationReceivedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.RemoteInvitationRefusedRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.SuperCommentRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.SuperSendRunnable;
import com.jalvovex.florasaini.app.rtm.runnable.VideoRequestClickListener;
import com.jalvovex.florasaini.livestreaming.ui.GridVideoViewContainer;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.GridItemsCopy;
import com.jalvovex.florasaini.models.Login;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.models.agoramodel.AgoraData;
import com.jalvovex.florasaini.models.gifts.GiftsAllPackages;
import com.jalvovex.florasaini.models.gifts.GiftsPackItem;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import api.ApiCallback;
import api.ApiClient;
import api.ApiClientDirect;
import app.common.UserSession;
import app.rtm.RtmManager;
import app.rtm.session.HomeNavigator;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.LiveCallback;
import app.ui.LiveEventFeedbackDialog;
import app.ui.adapters.CommentsAdapter;
import app.ui.adapters.EmojiCommentAdapter;
import app.ui.adapters.LiveGiftAdapter;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import retrofit2.Response;

/**
 * A live event watched as its audience: the artist's video (Agora RTC, audience role), the live chat, hearts of emoji,
 * gifts and super-sends through the live's RTM channel, and the paid one-on-one call-in (lives/video/request, then an
 * RTM invitation to the artist, who accepts it: the fan broadcasts until the artist ends the call). The artist's
 * messages open or close the comment box and the super-send, or remove a fan; leaving asks for feedback.
 */
public class LiveRoomActivity extends AppCompatActivity implements GiftSelectListener {
    /**
     * Key under which open stores the Parcelable live and onCreate reads it back.
     */
    public static final String EXTRA_LIVE = "live";
    /**
     * How long the artist has to answer a call-in invitation before InvitationTimeoutRunnable
     * runs, one minute.
     */
    public static final long CALL_REQUEST_TIMEOUT_MS = 60_000;
    /**
     * Static so that VideoRequestCallback can reach the client that join creates.
     */
    public static RtmClient rtmClient;

    public BucketInnerContent live;
    public String liveId, commercialType, oneOnOneCoins, userUid;
    /**
     * oneOnOneConnected is true while the fan is on screen; superSendShowing is true while a
     * super-send banner is pinned, which keeps banners from overlapping; ended is set once the
     * room starts closing, so leave and the lost-connection alert act only once.
     */
    public boolean oneOnOneConnected, sendingGift, superSendPending, superSendShowing, ended;
    /**
     * Super-sends waiting for the banner, as string maps, shown first in, first out (add, then
     * poll).
     */
    public final LinkedList<Map> superSendQueue = new LinkedList<>();
    /**
     * Main-thread handler for the gift-combo hide, the super-send banner timer and the invitation
     * timeout; onDestroy removes everything still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RtmManager rtmManager;
    public RtmChannel channel;
    public RtcEngine rtcEngine;
    public CommentsAdapter commentsAdapter;
    public RecyclerView commentList, giftList;
    public GridVideoViewContainer videoGrid;
    /**
     * Renderer views by RTC uid; key 0 holds the fan's own camera while broadcasting.
     */
    public final HashMap<Integer, SurfaceView> videos = new HashMap<>();
    /**
     * The uid of the first remote video to arrive is taken as the artist's; 0 means none has
     * arrived yet.
     */
    public int artistUid;
    public TextView statusText, coinsText, superSendBanner, superSendButton, broadcastButton;
    public View commentBox, giftCombo;
    public EditText commentInput;

    public static void open(Context context, BucketInnerContent live) {
        // The cast selects the Parcelable overload of putExtra.
        context.startActivity(new Intent(context, LiveRoomActivity.class).putExtra(EXTRA_LIVE, (android.os.Parcelable) live));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        live = getIntent().getParcelableExtra(EXTRA_LIVE);
        liveId = live._id;
        commercialType = live.commercial_type;
        // A null or empty super-send price becomes "0", so the later Long.parseLong calls get a
        // number.
        oneOnOneCoins = live.supersend_coins == null || live.supersend_coins.isEmpty() ? "0" : live.supersend_coins;
        userUid = UserSession.getInstance().getUserData()._id;
        bindViews();
        AppUtils.trackScreenView("Live Room");
        // On a SUCCESS answer the fan is blocked, and the room shows an alert and closes. Any
        // other outcome joins, unless the activity is already finishing, for example because the
        // fan left while waiting.
        ApiClientDirect.getApiService().getLiveBlockStatus(UserSession.getInstance().getAuthToken(), userUid, liveId, AppUtils.ARTIST_ID, "android", "1.0.5")
                .enqueue(new LiveCallback(this, (type, message) -> {
                    if (type == MsgType.SUCCESS) AppUtils.showAlertAndFinish(this, "Alert", getString(R.string.live_blocked), false);
                    else if (!isFinishing()) join();
                }));
    }

    public final void bindViews() {
        ((TextView) findViewById(R.id.tv_live_title)).setText(live.name);
        videoGrid = findViewById(R.id.grid_live_video);
        statusText = findViewById(R.id.tv_live_status);
        coinsText = findViewById(R.id.tv_live_coins);
        coinsText.setText(UserSession.getInstance().getWalletBalance());
        commentBox = findViewById(R.id.ll_live_comment_box);
        commentInput = findViewById(R.id.et_live_comment);
        superSendBanner = findViewById(R.id.tv_live_super_send_banner);
        superSendButton = findViewById(R.id.tv_live_super_send);
        broadcastButton = findViewById(R.id.tv_live_call_request);
        giftCombo = findViewById(R.id.frame_gift_combo);
        commentsAdapter = new CommentsAdapter(this);
        commentList = findViewById(R.id.rv_live_comments);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.setAdapter(commentsAdapter);
        RecyclerView emojis = findViewById(R.id.rv_live_emoji);
        emojis.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Tapping an emoji sends its text as an ordinary comment.
        emojis.setAdapter(new EmojiCommentAdapter(this, new int[]{0x2764, 0x1F60D, 0x1F44F, 0x1F525}, (position, index, text) -> sendComment((String) text)));
        giftList = findViewById(R.id.rv_live_gifts);
        giftList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        findViewById(R.id.iv_live_send).setOnClickListener(v -> {
            sendComment(commentInput.getText().toString().trim());
            // The input is cleared even when sendComment drops the text.
            commentInput.setText("");
        });
        findViewById(R.id.iv_live_gift).setOnClickListener(v -> toggleGifts());
        // The input is not cleared here; it is cleared only after the super-send succeeds.
        superSendButton.setOnClickListener(v -> sendSuperSend(commentInput.getText().toString().trim()));
        broadcastButton.setOnClickListener(v -> showVideoRequestDialog(this));
        findViewById(R.id.iv_live_close).setOnClickListener(v -> onBackPressed());
    }

    // ---------------------------------------------------------------- joining

    /** Joins the live: the RTM client logs in and joins the live's channel, the video engine joins as audience. */
    public final void join() {
        AgoraData agora = live.agora_config;
        UserSession.getInstance().saveAgoraConfig(agora);
        // The client and both listeners are set up before the login starts.
        rtmManager = new RtmManager(this);
        rtmManager.createClient();
        rtmClient = rtmManager.getClient();
        rtmManager.addListener(new RtmClientEventListener(this));
        rtmClient.getRtmCallManager().setEventListener(new CallInvitationListener(this));
        // The channel is created only inside the login's completion callback. Until then channel
        // stays null, and publish and sendComment do nothing.
        HomeNavigator.login(this, userUid, agora.rtm_token, () -> {
            channel = rtmClient.createChannel(AppUtils.buildAgoraChannel(agora), new RoomEventListener(this));
            channel.join(null);
        });
        try {
            // A failure to create the engine is rethrown unchecked, which ends the app.
            rtcEngine = RtcEngine.create(getApplicationContext(), agora.agora_app_id, new VideoEventHandler(this));
        } catch (Exception e) {
            throw new RuntimeException("NEED TO check rtc sdk init fatal error", e);
        }
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // Audience role: the fan receives video and sends none until callSwitchToBroadcaster
        // changes the role.
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        rtcEngine.enableVideo();
        // Uid 0 lets the engine assign this client's uid; the empty string is the optional extra
        // info.
        rtcEngine.joinChannel(agora.token, agora.channel, "", 0);
    }

    /**
     * Runs on the UI thread when the first frame of a remote uid is decoded; the grid is laid out
     * again with the new view.
     */
    public final void showRemoteVideo(int uid) {
        SurfaceView view = RtcEngine.CreateRendererView(getApplicationContext());
        if (artistUid == 0) artistUid = uid;
        videos.put(uid, view);
        rtcEngine.setupRemoteVideo(new VideoCanvas(view, Constants.RENDER_MODE_HIDDEN, uid));
        videoGrid.setupViews(this, artistUid, videos);
        statusText.setVisibility(View.GONE);
    }

    /** The artist left: the live is over. */
    public final void onBroadcastEnded() {
        // The video views are dropped and the grid redrawn before the ended status shows, so no
        // frozen frame stays on screen.
        videos.clear();
        videoGrid.setupViews(this, artistUid, videos);
        statusText.setText(R.string.live_ended);
        statusText.setVisibility(View.VISIBLE);
        leave();
    }

    /** Leaves the channels once, then asks for the live's feedback; the room closes after it. */
    public final void leave() {
        // A second call, such as back pressed while the feedback dialog is open, does nothing.
        if (ended) return;
        ended = true;
        leaveChannels();
        // The room finishes only when the feedback dialog reports back.
        new LiveEventFeedbackDialog(this, live, (position, status, object) -> finish()).show();
    }

    @Override
    public void onBackPressed() {
        // Before the room has ended, back leaves the live and asks for feedback instead of closing
        // at once.
        if (ended) super.onBackPressed();
        else leave();
    }

    @Override
    protected void onDestroy() {
        // Pending delayed tasks are dropped so that none of them touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        // leaveChannels also runs here, for a room that is destroyed without having gone through
        // leave.
        leaveChannels();
        if (rtcEngine != null) RtcEngine.destroy();
        super.onDestroy();
    }

    /** Out of the live's chat (no more of its events heard) and its video. */
    public final void leaveChannels() {
        if (rtmManager != null) {
            // Listeners are cleared first, so events raised while leaving and logging out no
            // longer reach this room.
            RtmManager.getListeners(rtmManager).clear();
            if (channel != null) channel.leave(null);
            rtmManager.getClient().logout(null);
        }
        if (rtcEngine != null) rtcEngine.leaveChannel();
    }

    // ---------------------------------------------------------------- chat, gifts, super-send

    /** A chat line for the channel, in the fields the chat list reads. */
    public final JSONObject chatMessage(String type, String text) {
        JSONObject json = new JSONObject();
        // A JSONException stops the remaining puts, and the partly filled object is still
        // returned.
        try {
            json.put("type", type);
            json.put("live_id", liveId);
            json.put("userUid", userUid);
            json.put("userName", UserSession.getInstance().getUserData().first_name);
            json.put("userProfilePic", UserSession.getInstance().getUserData().picture);
            json.put("userComment", text);
            // The send time in epoch milliseconds, as a string.
            json.put("userTimeStamp", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public final void publish(JSONObject json) {
        // Nothing is sent before the channel exists. The send callback is null, so a failed send
        // is not reported.
        if (channel == null) return;
        RtmMessage message = rtmClient.createMessage();
        message.setText(json.toString());
        channel.sendMessage(message, null);
    }

    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        // Every value becomes a string through optString; for example {"visible":true} maps
        // "visible" to "true".
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    /** A comment goes to the channel and into the customer's own list. */
    public final void sendComment(String text) {
        // Null or empty text, or a channel not yet joined, sends nothing.
        if (text == null || text.isEmpty() || channel == null) return;
        JSONObject json = chatMessage("comment", text);
        publish(json);
        // The sender's copy goes into its own list here rather than through the channel listener.
        addComment(toMap(json));
    }

    public final void addComment(Map<String, String> comment) {
        commentsAdapter.addMessage(comment);
        commentsAdapter.notifyDataSetChanged();
        // With n comments the list scrolls to position n - 1, the newest.
        commentList.scrollToPosition(commentsAdapter.getItemCount() - 1);
    }

    public final void toggleGifts() {
        // A second tap hides the list; each time it opens, the gifts are fetched again.
        if (giftList.getVisibility() == View.VISIBLE) {
            giftList.setVisibility(View.GONE);
            return;
        }
        giftList.setVisibility(View.VISIBLE);
        ApiClient.getApiService().getGifts(AppUtils.ARTIST_ID, "android", "all", "live", "1.0.5").enqueue(new ApiCallback<GiftsAllPackages>() {
            @Override
            public void onSuccess(Response<GiftsAllPackages> response) {
                // If any layer of the response is missing, the list keeps whatever adapter it had.
                if (response.body() == null || response.body().data == null || response.body().data.list == null) return;
                List<GridItemsCopy> items = new ArrayList<>();
                for (GiftsPackItem g : response.body().data.list)
                    items.add(new GridItemsCopy(items.size(), new GoLiveGiftsItem(g._id, g.coins, g.photo == null ? null : g.photo.thumb, g.type)));
                giftList.setAdapter(new LiveGiftAdapter(LiveRoomActivity.this, items, LiveRoomActivity.this));
            }
        });
    }

    /** A gift for the artist, paid from the wallet (customers/passbook/sendgift/from), then shown to the channel. */
    @Override
    public void onGiftSelected(GoLiveGiftsItem gift) {
        // A gift with no price counts as 0 coins, so the balance check always passes.
        int coins = gift.coins == null ? 0 : gift.coins;
        // If the balance is below the price, the recharge dialog opens with that price and nothing
        // is sent.
        if (UserSession.getInstance().getCoinsBalance() < coins) {
            AppUtils.showRechargeOptionsDialog(this, String.valueOf(coins));
            return;
        }
        HashMap<String, String> form = new HashMap<>();
        form.put("gift_id", gift._id);
        form.put("total_quantity", "1");
        form.put("type", "live");
        form.put("type_id", liveId);
        form.put("platform", "android");
        ApiClientDirect.getApiService().sendGiftFromPassbook(UserSession.getInstance().getAuthToken(), form, "1.0.5")
                .enqueue(new ApiCallback<GiftsAllPackages>() {
                    @Override
                    public void onSuccess(Response<GiftsAllPackages> response) {
                        GiftsAllPackages body = response.body();
                        // An error or missing data shows the server's message, or null when there
                        // is no body.
                        if (body == null || body.error || body.data == null) {
                            AppUtils.showMessageToast(LiveRoomActivity.this, body == null ? null : body.message, Toast.LENGTH_SHORT);
                            return;
                        }
                        // The local balance is replaced by the server's balance after the
                        // transaction; for example "120" shows 120.
                        callSetCoinsBalance(LiveRoomActivity.this, Long.parseLong(body.data.coins_after_txn));
                        // The comment text carries the gift's thumbnail, and giftThumb repeats it
                        // for callShowGiftCombo.
                        JSONObject json = chatMessage("gift", gift.thumb);
                        try {
                            json.put("giftThumb", gift.thumb);
                        } catch (JSONException ignored) {
                        }
                        publish(json);
                        // The sender's own gift combo is shown directly.
                        callShowGiftCombo(LiveRoomActivity.this, toMap(json));
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        AppUtils.showMessageToast(LiveRoomActivity.this, message, Toast.LENGTH_SHORT);
                    }
                });
    }

    /** A comment pinned for all, paid with the live's super-send coins (customers/passbook/supersend). */
    public final void sendSuperSend(String text) {
        if (text.isEmpty()) return;
        // The price is oneOnOneCoins; for example a balance of 40 against "50" opens the recharge
        // dialog.
        if (UserSession.getInstance().getCoinsBalance() < Long.parseLong(oneOnOneCoins)) {
            AppUtils.showRechargeOptionsDialog(this, oneOnOneCoins);
            return;
        }
        HashMap<String, String> form = new HashMap<>();
        form.put("live_id", liveId);
        form.put("comment", text);
        form.put("coins", oneOnOneCoins);
        form.put("platform", "android");
        ApiClientDirect.getApiService().superSend(UserSession.getInstance().getAuthToken(), form)
                .enqueue(new ApiCallback<com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse>() {
                    @Override
                    public void onSuccess(Response<com.jalvovex.florasaini.models.ContentPurchase.PurchaseResponse> response) {
                        if (response.body() == null || response.body().error || response.body().data == null) {
                            AppUtils.showMessageToast(LiveRoomActivity.this, response.body() == null ? null : response.body().message, Toast.LENGTH_SHORT);
                            return;
                        }
                        // After a successful charge, the balance, the input, the channel and the
                        // local queue are updated in turn.
                        callSetCoinsBalance(LiveRoomActivity.this, Long.parseLong(response.body().data.purchase.available_coins));
                        commentInput.setText("");
                        JSONObject json = chatMessage("supersend", text);
                        publish(json);
                        superSendQueue.add(toMap(json));
                        // If a banner is already pinned, this one waits in the queue.
                        callShowNextSuperSend(LiveRoomActivity.this);
                    }
                });
    }

    // ---------------------------------------------------------------- the one-on-one call-in

    /** Asks to join the artist on screen for the live's one-on-one coins. */
    public void showVideoRequestDialog(Context context) {
        new AlertDialog.Builder(context).setMessage(getString(R.string.live_call_request, oneOnOneCoins))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // A "free" live skips the balance check; any other type needs at least
                    // oneOnOneCoins.
                    if (!"free".equals(commercialType) && UserSession.getInstance().getCoinsBalance() < Long.parseLong(oneOnOneCoins)) {
                        AppUtils.showRechargeOptionsDialog(context, oneOnOneCoins);
                        return;
                    }
                    HashMap<String, String> form = new HashMap<>();
                    form.put("live_id", liveId);
                    form.put("customer_id", userUid);
                    form.put("coins", oneOnOneCoins);
                    form.put("platform", "android");
                    // VideoRequestCallback handles the answer.
                    ApiClientDirect.getApiService().requestLiveVideo(UserSession.getInstance().getAuthToken(), form)
                            .enqueue(new VideoRequestCallback(this, context));
                }).show();
    }

    // ---------------------------------------------------------------- what the pieces call

    public static String getUserUid(LiveRoomActivity a) { return a.userUid; }

    /**
     * The static accessors take the room as an argument and read or write its fields for the
     * listener and runnable classes.
     */
    public static String getLiveId(LiveRoomActivity a) { return a.liveId; }

    public static String getCommercialType(LiveRoomActivity a) { return a.commercialType; }

    public static String getOneOnOneCoins(LiveRoomActivity a) { return a.oneOnOneCoins; }

    /**
     * The room itself, as a Context.
     */
    public static Context getActivityContext(LiveRoomActivity a) { return a; }

    public static View getBroadcastButton(LiveRoomActivity a) { return a.broadcastButton; }

    public static LinkedList<Map> getSuperSendQueue(LiveRoomActivity a) { return a.superSendQueue; }

    public static boolean isOneOnOneConnected(LiveRoomActivity a) { return a.oneOnOneConnected; }

    public static void setOneOnOneConnected(LiveRoomActivity a, boolean connected) { a.oneOnOneConnected = connected; }

    public static boolean isSendingGift(LiveRoomActivity a) { return a.sendingGift; }

    public static void setSendingGift(LiveRoomActivity a, boolean sending) { a.sendingGift = sending; }

    public static boolean isSuperSendPending(LiveRoomActivity a) { return a.superSendPending; }

    public static void setSuperSendPending(LiveRoomActivity a, boolean pending) { a.superSendPending = pending; }

    public static void callSetCommentEnabled(LiveRoomActivity a, int visibility) { a.commentBox.setVisibility(visibility); }

    public static void callSetSuperSendVisible(LiveRoomActivity a, int visibility) { a.superSendButton.setVisibility(visibility); }

    public static void callSetCoinsBalance(LiveRoomActivity a, long coins) {
        // The session and the label are updated together so they show the same balance.
        UserSession.getInstance().setWalletBalance(String.valueOf(coins));
        a.coinsText.setText(String.valueOf(coins));
    }

    /** On screen with the artist (the call was accepted) or back in the audience (the artist ended it). */
    public static void callSwitchToBroadcaster(LiveRoomActivity a, boolean broadcaster) {
        a.oneOnOneConnected = broadcaster;
        // Broadcaster role sends the fan's camera into the channel; audience role stops it.
        a.rtcEngine.setClientRole(broadcaster ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
        a.broadcastButton.setText(broadcaster ? R.string.live_on_call : R.string.live_request_call);
        if (broadcaster) { // the fan's own camera joins the artist's video
            SurfaceView local = RtcEngine.CreateRendererView(a.getApplicationContext());
            // Uid 0 in the canvas means the local camera, matching key 0 in videos.
            a.rtcEngine.setupLocalVideo(new VideoCanvas(local, Constants.RENDER_MODE_HIDDEN, 0));
            a.videos.put(0, local);
        } else {
            // Back in the audience, the local view is dropped and the grid shows only the remote
            // videos.
            a.videos.remove(0);
        }
        a.videoGrid.setupViews(a, a.artistUid, a.videos);
        if (!broadcaster) {
            a.broadcastButton.setEnabled(true);
            a.broadcastButton.setAlpha(1.0f);
            // This replaces the VideoRequestClickListener installed when the request was taken, so
            // the next tap opens the request dialog again.
            a.broadcastButton.setOnClickListener(v -> a.showVideoRequestDialog(a));
        }
    }

    /** The connection to the live's chat was lost: the room closes. */
    public static void callShowHomeDialog(LiveRoomActivity a) {
        // Only the first lost connection shows the alert; nothing is shown if the room is already
        // ending or finishing.
        if (a.ended || a.isFinishing()) return;
        a.ended = true;
        AppUtils.showAlertAndFinish(a, "Alert", a.getString(R.string.live_connection_lost), false);
    }

    /** The artist removed this fan from the live. */
    public static void callFinishLiveRoom(LiveRoomActivity a) {
        // Setting ended means back closes directly instead of asking for feedback.
        a.ended = true;
        AppUtils.showAlertAndFinish(a, "Alert", a.getString(R.string.live_blocked), false);
    }

    /** A gift sent to the artist, shown over the video for a few seconds. */
    public static void callShowGiftCombo(LiveRoomActivity a, Map gift) {
        ((TextView) a.findViewById(R.id.txtGiftUserName_two)).setText((String) gift.get("userName"));
        ImageLoader.loadOffline((ImageView) a.findViewById(R.id.iv_gift_image_two), (String) gift.get("giftThumb"));
        a.giftCombo.setVisibility(View.VISIBLE);
        // Removing the pending hide before posting it again restarts the three seconds; a second
        // gift at 2 s keeps the combo visible until 5 s.
        a.handler.removeCallbacks(a.hideGiftCombo);
        a.handler.postDelayed(a.hideGiftCombo, 3000);
    }

    /**
     * A field so that the same Runnable instance can be removed and posted again.
     */
    public final Runnable hideGiftCombo = () -> giftCombo.setVisibility(View.GONE);

    /** The next super-send in the queue is pinned for five seconds. */
    public static void callShowNextSuperSend(LiveRoomActivity a) {
        // With two super-sends queued, the first shows at 0 s and the second at 5 s, and the
        // banner hides at 10 s, when the queue is empty.
        if (a.superSendShowing || a.superSendQueue.isEmpty()) return;
        Map next = a.superSendQueue.poll();
        a.superSendShowing = true;
        a.superSendBanner.setText(next.get("userName") + ": " + next.get("userComment"));
        a.superSendBanner.setVisibility(View.VISIBLE);
        a.handler.postDelayed(() -> {
            a.superSendShowing = false;
            a.superSendBanner.setVisibility(View.GONE);
            // Each finished banner calls this again to show the next one in the queue.
            callShowNextSuperSend(a);
        }, 5000);
    }

    // ---------------------------------------------------------------- listeners

    /** The video engine's events: the artist's video, and the artist leaving. */
    public static class VideoEventHandler extends IRtcEngineEventHandler {
        public final LiveRoomActivity liveRoomActivity;

        public VideoEventHandler(LiveRoomActivity liveRoomActivity) {
            this.liveRoomActivity = liveRoomActivity;
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Engine callbacks arrive off the UI thread, so each one switches to it before
            // touching views.
            liveRoomActivity.runOnUiThread(() -> liveRoomActivity.statusText.setText(R.string.live_waiting));
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            liveRoomActivity.runOnUiThread(() -> liveRoomActivity.showRemoteVideo(uid));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            liveRoomActivity.runOnUiThread(() -> {
                // Only the artist's uid going offline ends the live; other broadcasters leaving
                // are ignored.
                if (uid == liveRoomActivity.artistUid) liveRoomActivity.onBroadcastEnded();
            });
        }
    }

    /** The live's RTM channel: the chat, gifts and super-sends of others, and the artist's commands. */
    public static class RoomEventListener implements RtmChannelListener {
        public final LiveRoomActivity liveRoomActivity;

        public RoomEventListener(LiveRoomActivity liveRoomActivity) {
            this.liveRoomActivity = liveRoomActivity;
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            JSONObject json;
            try {
                json = new JSONObject(message.getText());
            } catch (JSONException e) {
                return;
            }
            Map<String, String> map = toMap(json);
            // The sender counts as the artist only when its user id equals the live's artist_id; a
            // null member or artist_id means false.
            boolean fromArtist = fromMember != null && liveRoomActivity.live.artist_id != null && liveRoomActivity.live.artist_id.equals(fromMember.getUserId());
            switch (json.optString("type")) {
                // Comments, gifts and super-sends are taken from anyone; commentbox, supersendbox
                // and block are taken only from the artist. Unknown types are ignored.
                case "comment": liveRoomActivity.runOnUiThread(() -> liveRoomActivity.addComment(map)); break;
                case "gift": liveRoomActivity.runOnUiThread(new GiftReceivedRunnable(this, map)); break;
                case "supersend": liveRoomActivity.runOnUiThread(new SuperSendRunnable(this, map)); break;
                case "commentbox": if (fromArtist) liveRoomActivity.runOnUiThread(new CommentBoxRunnable(this, json.optBoolean("visible"))); break;
                case "supersendbox": if (fromArtist) liveRoomActivity.runOnUiThread(new SuperCommentRunnable(this, json.optBoolean("visible"))); break;
                case "block": if (fromArtist) liveRoomActivity.runOnUiThread(new BlockUserRunnable(this, json.optString("uid"))); break;
                default: break;
            }
        }

        /**
         * Members joining and leaving the channel change nothing in the room.
         */
        @Override
        public void onMemberJoined(RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }
    }

    /** The RTM connection and messages sent to this fan alone. */
    public static class RtmClientEventListener implements RtmClientListener {
        public final LiveRoomActivity liveRoomActivity;

        public RtmClientEventListener(LiveRoomActivity liveRoomActivity) {
            this.liveRoomActivity = liveRoomActivity;
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // Every state change is passed on with its state; the reason is not used.
            liveRoomActivity.runOnUiThread(new ConnectionStateRunnable(this, state));
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            // The live id stays "" when the text is not JSON or has no live_id.
            String liveId = "";
            try {
                liveId = new JSONObject(message.getText()).optString("live_id");
            } catch (JSONException ignored) {
            }
            liveRoomActivity.runOnUiThread(new MessageReceivedRunnable(this, message, liveId));
        }
    }

    /** The call-in invitation: sent by this fan once the request is taken, answered by the artist. */
    public static class CallInvitationListener implements RtmCallEventListener {
        public final LiveRoomActivity liveRoomActivity;

        public CallInvitationListener(LiveRoomActivity liveRoomActivity) {
            this.liveRoomActivity = liveRoomActivity;
        }

        @Override
        public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
            // Each invitation event is handed to its runnable on the UI thread, with the
            // invitation where one is given.
            liveRoomActivity.runOnUiThread(new LocalInvitationReceivedRunnable(this, invitation));
        }

        @Override
        public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
            // The accepted runnable gets only the listener, not the invitation or the response.
            liveRoomActivity.runOnUiThread(new LocalInvitationAcceptedRunnable(this));
        }

        @Override
        public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
            liveRoomActivity.runOnUiThread(new LocalInvitationRefusedRunnable(this, invitation));
        }

        @Override
        public void onLocalInvitationCanceled(LocalInvitation invitation) {
            liveRoomActivity.runOnUiThread(new LocalInvitationCanceledRunnable(this, invitation));
        }

        @Override
        public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
            liveRoomActivity.runOnUiThread(new LocalInvitationFailureRunnable(this, invitation));
        }

        /**
         * Invitations sent to this fan by others, as opposed to the local ones it sent itself.
         */
        @Override
        public void onRemoteInvitationReceived(RemoteInvitation invitation) {
            liveRoomActivity.runOnUiThread(new RemoteInvitationReceivedRunnable(this, invitation));
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
            liveRoomActivity.runOnUiThread(new RemoteInvitationAcceptedRunnable(this, invitation));
        }

        @Override
        public void onRemoteInvitationRefused(RemoteInvitation invitation) {
            liveRoomActivity.runOnUiThread(new RemoteInvitationRefusedRunnable(this, invitation));
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
            liveRoomActivity.runOnUiThread(new RemoteInvitationCanceledRunnable(this, invitation));
        }

        @Override
        public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
            liveRoomActivity.runOnUiThread(new RemoteInvitationFailureRunnable(this, invitation));
        }
    }

    /**
     * The answer to a call-in request (lives/video/request): once taken, the request waits in the artist's queue (the
     * button says so) and the invitation goes to the artist; after a minute without an answer the button asks again.
     */
    public static class VideoRequestCallback extends ApiCallback<Login> {
        public final LiveRoomActivity liveRoomActivity;
        public final Context context;

        public VideoRequestCallback(LiveRoomActivity liveRoomActivity, Context context) {
            this.liveRoomActivity = liveRoomActivity;
            this.context = context;
        }

        @Override
        public void onSuccess(Response<Login> response) {
            Login body = response.body();
            // A missing body or error flag shows the server's message, and no invitation is sent.
            if (body == null || body.error) {
                AppUtils.showMessageToast(context, body == null ? null : body.message, Toast.LENGTH_SHORT);
                return;
            }
            // The button is dimmed and its click replaced while the request waits.
            getBroadcastButton(liveRoomActivity).setAlpha(0.5f);
            getBroadcastButton(liveRoomActivity).setOnClickListener(new VideoRequestClickListener(this));
            // The invitation goes to the artist's id, with the live id as content and the video
            // channel's name. Its outcome arrives through CallInvitationListener, not the null
            // callback.
            LocalInvitation invitation = rtmClient.getRtmCallManager().createLocalInvitation(liveRoomActivity.live.artist_id);
            invitation.setContent(liveRoomActivity.liveId);
            invitation.setChannelId(liveRoomActivity.live.agora_config.channel);
            rtmClient.getRtmCallManager().sendLocalInvitation(invitation, null);
            // Posted on the room's handler, so onDestroy cancels a timeout that is still pending.
            liveRoomActivity.handler.postDelayed(new InvitationTimeoutRunnable(this), CALL_REQUEST_TIMEOUT_MS);
        }

        @Override
        public void onFailure(int code, String message) {
            // Transport failures only show the message; the button keeps its state.
            AppUtils.showMessageToast(context, message, Toast.LENGTH_SHORT);
        }
    }
}
