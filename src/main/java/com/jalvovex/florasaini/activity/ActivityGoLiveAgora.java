/*
 * Finds the live currently on air and makes sure the viewer may watch it. It then joins the live's
 * Agora RTM chat channel and asks Agora whether the broadcast has begun; a yes brings up the RTC
 * video. Incoming channel messages and this fan's own heart taps become tasks from app.live.tasks.
 * Those tasks reach the screen's views and flags through the static accessors and the small host
 * classes. Main-thread work goes through the handler or runOnUiThread, and onDestroy clears
 * pending posts and tears down both Agora clients.
 */
package com.jalvovex.florasaini.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.heartflyer.HeartLayout;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.Data;
import com.jalvovex.florasaini.models.MsgType;
import com.jalvovex.florasaini.models.agoramodel.AgoraData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.UserSession;
import app.live.tasks.HideLiveOverlayTask;
import app.live.tasks.LiveMapUpdateTask;
import app.live.tasks.ShowAlertTask;
import app.live.tasks.ShowLiveGiftTintTask;
import app.live.tasks.ShowLiveHeartTintTask;
import app.live.tasks.ShowLiveViewTask;
import app.live.tasks.TintLiveChatTask;
import app.live.tasks.TintLiveLikeTask;
import app.live.tasks.TintLiveViewerTask;
import app.rtm.RtmManager;
import app.rtm.session.HomeNavigator;
import app.ui.AgoraAudienceCountTask;
import app.ui.AppUtils;
import app.ui.ConfettiRunnable;
import app.ui.HomePageApi;
import app.ui.LivePreviewDialog;
import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;
import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * The artist's live on air, opened from the "I am live" chat head: hearts fly up as fans send them, gifts burst in
 * confetti. The live on air is read from the upcoming lives; a paid one is bought first (LivePreviewDialog). Agora's
 * REST API tells whether the broadcast has started (AgoraAudienceCountTask → LiveStatusHandler): then the video joins.
 */
public class ActivityGoLiveAgora extends AppCompatActivity {
    /**
     * Cleared when this screen is destroyed.
     */
    public static boolean liveActive;

    public BucketInnerContent live;
    public HeartLayout heartLayout, heartLayoutTwo, heartLayoutThree;
    public TextView connectingLabel, giftText;
    public View imgLiveLayout;
    public FrameLayout videoContainer;
    public KonfettiView konfettiView;
    public Animation blinkAnimation;
    /**
     * inForeground follows onResume and onPause; comboAnimating is true while a gift's
     * three-second display runs. The tasks read both.
     */
    public boolean inForeground, comboAnimating;
    /**
     * Main-thread handler that carries the confetti and the delayed gift reset; onDestroy drops
     * whatever is still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RtmManager rtmManager;
    public RtmChannel channel;
    public RtcEngine rtcEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_live_agora);
        heartLayout = findViewById(R.id.heart_layout);
        heartLayoutTwo = findViewById(R.id.heart_layout_two);
        heartLayoutThree = findViewById(R.id.heart_layout_three);
        connectingLabel = findViewById(R.id.tv_go_live_connecting);
        giftText = findViewById(R.id.tv_go_live_gift);
        imgLiveLayout = findViewById(R.id.iv_go_live_badge);
        videoContainer = findViewById(R.id.fl_go_live_video);
        konfettiView = findViewById(R.id.konfetti_go_live);
        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        findViewById(R.id.iv_go_live_heart).setOnClickListener(v -> sendHeart());
        findViewById(R.id.iv_go_live_close).setOnClickListener(v -> finish());
        AppUtils.trackScreenView("Go Live");
        findLiveOnAir();
    }

    /** The live on air among the upcoming ones: bought first when it is paid and not yet bought. */
    public final void findLiveOnAir() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("v", "1.0.5");
        // Reuses the home-page request and scans its list for a live on air.
        HomePageApi.fetchHomePage(this, params, (type, message, data) -> {
            BucketInnerContent onAir = null;
            if (type == MsgType.SUCCESS && data != null && ((Data) data).list != null)
                for (BucketInnerContent l : ((Data) data).list)
                    if (onAir == null && AppUtils.isLiveOnAir(l)) onAir = l;
            if (onAir == null) {
                // With no live on air, the alert task runs with a fresh status handler as its
                // host.
                handler.post(new ShowAlertTask(new LiveStatusHandler(this)));
            } else if ("free".equals(onAir.commercial_type) || onAir.live_purchased || AppUtils.isLiveEventPurchased(onAir._id)) {
                watch(onAir);
            } else {
                BucketInnerContent paid = onAir;
                // The dialog's callback ignores both arguments and starts watching the paid live.
                new LivePreviewDialog(this, paid, (bought, unused) -> watch(paid), true).show();
            }
        });
    }

    /** Joins the live's chat channel, then asks Agora whether the broadcast has begun. */
    public final void watch(BucketInnerContent onAir) {
        // live must be set before anything reads agora_config through it, such as showRemoteVideo.
        live = onAir;
        AgoraData agora = onAir.agora_config;
        UserSession.getInstance().saveAgoraConfig(agora);
        rtmManager = new RtmManager(this);
        rtmManager.createClient();
        // The same RTM client is handed to LiveRoomActivity through its static field.
        LiveRoomActivity.rtmClient = rtmManager.getClient();
        HomeNavigator.login(this, UserSession.getInstance().getUserData()._id, agora.rtm_token, () -> {
            // The channel exists only after the login callback; until then, sendHeart shows hearts
            // locally without sending them.
            channel = rtmManager.getClient().createChannel(AppUtils.buildAgoraChannel(agora), new TintHost(this));
            channel.join(null);
        });
        // Starts alongside the login; its answer reaches LiveStatusHandler, which decides whether
        // the video starts.
        new AgoraAudienceCountTask(this, new LiveStatusHandler(this), agora, 0).execute();
    }

    /** A heart from this fan: it flies here and goes to the channel. */
    public final void sendHeart() {
        // The local heart is shown whether or not the channel is ready.
        runOnUiThread(new ShowLiveHeartTintTask(new HeartHost(this)));
        if (channel != null) {
            RtmMessage message = rtmManager.getClient().createMessage();
            // Uses the same JSON shape that TintHost parses, so other viewers' listeners fly a
            // heart for it.
            message.setText("{\"type\":\"heart\"}");
            channel.sendMessage(message, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
    }

    @Override
    protected void onPause() {
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the queued confetti and the pending gift reset, so neither runs on a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        liveActive = false;
        if (channel != null) channel.leave(null);
        if (rtmManager != null) rtmManager.getClient().logout(null);
        // rtcEngine exists only if the broadcast was reported live and showRemoteVideo ran.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------- what the tasks call

    public static boolean isInForeground(ActivityGoLiveAgora a) { return a.inForeground; }

    /**
     * These static accessors let the task classes read the screen's state; each one only returns
     * the field.
     */
    public static boolean isComboAnimating(ActivityGoLiveAgora a) { return a.comboAnimating; }

    /**
     * Returns the activity itself as the context the tasks use.
     */
    public static Activity getAppContext(ActivityGoLiveAgora a) { return a; }

    public static HeartLayout getHeartLayout(ActivityGoLiveAgora a) { return a.heartLayout; }

    public static HeartLayout getHeartLayoutTwo(ActivityGoLiveAgora a) { return a.heartLayoutTwo; }

    public static HeartLayout getHeartLayoutThree(ActivityGoLiveAgora a) { return a.heartLayoutThree; }

    public static TextView getConnectingLabel(ActivityGoLiveAgora a) { return a.connectingLabel; }

    public static View getImgLiveLayout(ActivityGoLiveAgora a) { return a.imgLiveLayout; }

    public static Animation getBlinkAnimation(ActivityGoLiveAgora a) { return a.blinkAnimation; }

    /** The broadcast has begun: the video engine joins the live's channel in the given role and shows the artist. */
    public static void showRemoteVideo(ActivityGoLiveAgora a, int mode) {
        try {
            // Builds the engine with the live's app id; its callbacks arrive off the main thread,
            // hence the runOnUiThread calls inside them.
            a.rtcEngine = RtcEngine.create(a.getApplicationContext(), a.live.agora_config.agora_app_id, new IRtcEngineEventHandler() {
                @Override
                public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                    a.runOnUiThread(() -> {
                        SurfaceView view = RtcEngine.CreateRendererView(a.getApplicationContext());
                        a.videoContainer.removeAllViews();
                        a.videoContainer.addView(view);
                        // The old renderer is removed first, so a new first frame replaces the
                        // picture rather than stacking views; hidden render mode fills the
                        // container and crops any overflow.
                        a.rtcEngine.setupRemoteVideo(new VideoCanvas(view, Constants.RENDER_MODE_HIDDEN, uid));
                    });
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    // When the artist goes offline, the container is emptied; nothing else
                    // changes.
                    a.runOnUiThread(() -> a.videoContainer.removeAllViews());
                }
            });
        } catch (Exception e) {
            // A creation failure is rethrown unchecked and is not recovered here.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error", e);
        }
        a.rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // mode is the caller's role; LiveStatusHandler hands the audience role to
        // ShowLiveViewTask.
        a.rtcEngine.setClientRole(mode);
        a.rtcEngine.enableVideo();
        // Passes empty optional info and uid 0, which lets Agora assign the user id.
        a.rtcEngine.joinChannel(a.live.agora_config.token, a.live.agora_config.channel, "", 0);
    }

    /** A fan's gift: who sent it, in a burst of confetti, for three seconds. */
    public static void showIncomingGift(ActivityGoLiveAgora a, Map params) {
        // The tasks read this flag through isComboAnimating while the gift shows.
        a.comboAnimating = true;
        // The sender's name comes from the gift message's userName entry.
        a.giftText.setText(a.getString(R.string.live_gift_from, params.get("userName")));
        a.giftText.setVisibility(View.VISIBLE);
        a.handler.post(new ConfettiRunnable(a.konfettiView, a));
        // After 3000 ms the flag is cleared and the text hidden; each gift schedules its own
        // reset.
        a.handler.postDelayed(() -> {
            a.comboAnimating = false;
            a.giftText.setVisibility(View.GONE);
        }, 3000);
    }

    // ---------------------------------------------------------------- hosts of the tasks

    /** Agora's answer on the channel (arg1 1: the broadcast has viewers): the live is shown, else the overlay goes. */
    public static class LiveStatusHandler extends Handler {
        public final ActivityGoLiveAgora activity;

        public LiveStatusHandler(ActivityGoLiveAgora activity) {
            // Bound to the main looper, so the tasks it posts run on the UI thread whichever
            // thread sent the message.
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // The tasks get this handler as their host and reach the screen through its activity
            // field.
            if (msg.arg1 == 1) post(new ShowLiveViewTask(this, Constants.CLIENT_ROLE_AUDIENCE));
            else post(new HideLiveOverlayTask(this));
        }
    }

    /** The live's chat channel: fans' hearts, comments and arrivals make hearts fly; gifts are shown. */
    public static class TintHost implements RtmChannelListener {
        public final ActivityGoLiveAgora activity;

        public TintHost(ActivityGoLiveAgora activity) {
            this.activity = activity;
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            JSONObject json;
            try {
                json = new JSONObject(message.getText());
            } catch (JSONException e) {
                // Text that is not JSON is dropped silently.
                return;
            }
            // A missing type reads as an empty string and, like any unknown type, is ignored.
            switch (json.optString("type")) {
                case "heart": activity.runOnUiThread(new TintLiveLikeTask(this)); break;
                case "comment": activity.runOnUiThread(new TintLiveChatTask(this)); break;
                case "gift":
                    // The gift JSON is converted to a map, and its update task is queued before
                    // the gift display task, so the two run in that order on the UI thread.
                    activity.runOnUiThread(new LiveMapUpdateTask(new MapHost(activity), LiveRoomActivity.toMap(json)));
                    activity.runOnUiThread(new ShowLiveGiftTintTask(new GiftHost(activity)));
                    break;
                default: break;
            }
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
            // Each arriving member triggers the viewer tint.
            activity.runOnUiThread(new TintLiveViewerTask(this));
        }

        /**
         * Departures change nothing on screen.
         */
        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }
    }

    /**
     * Carries the activity to LiveMapUpdateTask.
     */
    public static class MapHost {
        public final ActivityGoLiveAgora activity;

        public MapHost(ActivityGoLiveAgora activity) {
            this.activity = activity;
        }
    }

    /**
     * Carries the activity to ShowLiveGiftTintTask.
     */
    public static class GiftHost {
        public final ActivityGoLiveAgora activity;

        public GiftHost(ActivityGoLiveAgora activity) {
            this.activity = activity;
        }
    }

    /**
     * Carries the activity to ShowLiveHeartTintTask, which is used for this fan's own hearts.
     */
    public static class HeartHost {
        public final ActivityGoLiveAgora activity;

        public HeartHost(ActivityGoLiveAgora activity) {
            this.activity = activity;
        }
    }
}
