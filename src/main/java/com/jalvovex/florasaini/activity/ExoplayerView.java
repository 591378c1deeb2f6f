/*
 * Plays one video, whose URL comes from the launching intent, full screen with ExoPlayer, adding
 * quality selection, orientation buttons and analytics. onCreate reads the intent extras, sets up
 * the window and views, and calls initPlayer only when a URL is present. initPlayer builds the
 * player and track selector, then picks an HLS or a progressive source from the URL path and wraps
 * it so it loops. A listener then shows or hides the loading dialog as the playback state changes,
 * restarts playback once after an error, and reports a view once playback is ready. The player,
 * trackSelector and the retried flag are shared by these steps; showQualityDialog reads the
 * selector that initPlayer built.
 */
package com.jalvovex.florasaini.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.fans.shivangiverma.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;

import app.live.tasks.SlideTransitionActivity;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.widget.dialog.LoadingDialog;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Format;
import app.common.ExpandableText;

/**
 * Also implements VideoRendererEventListener, but every one of those callbacks at the end of the
 * class has an empty body.
 */
public class ExoplayerView extends SlideTransitionActivity implements VideoRendererEventListener{

    public final String TAG = ExoplayerView.class.getSimpleName();

    public Context context;
    /**
     * Read from the VIDEO_URL extra; while it is null no player, selector or source is created.
     */
    public String videoUrl;
    public String videoId;


    /**
     * Created on first use by showLoadingDialog and reused after that, so at most one instance
     * exists per screen.
     */
    public LoadingDialog loadingDialog;


    public PlayerView playerView;
    public SwitchCompat autoPlaySwitch;
    public SimpleExoPlayer player;
    /**
     * Set when an error triggers the single automatic restart, and cleared once playback reaches
     * the ready state, so each successful start earns one more retry.
     */
    public boolean retried;

    /**
     * Either an HLS or a progressive source, chosen in initPlayer, and always wrapped in a
     * LoopingMediaSource before it is prepared.
     */
    public MediaSource mediaSource;

    public DefaultTrackSelector trackSelector;

    public DefaultExtractorsFactory extractorsFactory;
    public DefaultDataSourceFactory dataSourceFactory;

    public TextView titleView;
    public ImageView landscapeButton;
    public ImageView portraitButton;
    public ImageView qualityButton;

    /**
     * Both strings are used as analytics labels; videoName stays "NA" unless a non-empty
     * VIDEO_NAME extra arrives.
     */
    public String screenName = "Internal Video Screen";
    public String videoName = "NA";
    public ExpandableText bannerAd;

    @Override
    public void onBackPressed() {

        // The dialog is closed first so it doesn't outlive the activity; the player is then
        // stopped and released before the activity finishes.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (player != null) {
            player.stop();
            player.release();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps the display awake during playback, and the fullscreen flag hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; only internal
        // users are exempt.
        if (!UserSession.getInstance().isInternalUser()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_exoplayer);
        getApplicationContext();
        context = this;

        autoPlaySwitch = findViewById(R.id.autoPlaySwitchButton);
        autoPlaySwitch.setVisibility(View.GONE);
        landscapeButton = findViewById(R.id.imgRotateLand);
        portraitButton = findViewById(R.id.imgRotatePotrait);
        qualityButton = findViewById(R.id.ivQuality);
        titleView = findViewById(R.id.tvVideoTitle);

        if (getIntent() != null) {
            videoUrl = getIntent().getStringExtra("VIDEO_URL");
            String coverUrl = getIntent().getStringExtra("COVER_IMG");
            String title = getIntent().getStringExtra("VIDEO_NAME");
            videoId = getIntent().getStringExtra("VIDEO_ID");
            // The title view is filled and given ExpandableText styling only when VIDEO_NAME is
            // non-empty.
            if (getIntent().getStringExtra("VIDEO_NAME") != null && getIntent().getStringExtra("VIDEO_NAME").length() > 0) {
                videoName = getIntent().getStringExtra("VIDEO_NAME");
                ViewUtils.setTextOrHideDefault(titleView, videoName);
                bannerAd = new ExpandableText.Builder(getApplicationContext()).build();
                bannerAd.apply(titleView, videoName);
            } else if (getIntent().getStringExtra("VIDEO_ID") != null && getIntent().getStringExtra("VIDEO_ID").length() > 0) {
                videoName = getIntent().getStringExtra("VIDEO_NAME");
            }
        }
        // Without a URL, initPlayer is skipped, but the buttons below are still wired.
        if (videoUrl != null) {
            initPlayer();
        }
        // The two rotation buttons swap visibility, so only the button for the other orientation
        // is shown.
        landscapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                portraitButton.setVisibility(View.VISIBLE);
                landscapeButton.setVisibility(View.GONE);

            }
        });
        portraitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                landscapeButton.setVisibility(View.VISIBLE);
                portraitButton.setVisibility(View.GONE);

            }
        });
        qualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQualityDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (player != null) {
            // A position of zero means nothing was watched, so no event is sent. Otherwise the
            // percent is position over duration times 100, cut to an int; for example, 30000 ms of
            // 120000 ms gives 25.0 and "Watched : 25%".
            if (player.getCurrentPosition() != 0) {
                float seek = ((float) player.getCurrentPosition() / (float) player.getDuration()) * 100;
                AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Watched : " + (int) seek + "%");
            }
            // This only pauses playback; the player is kept so its position survives, and release
            // happens in onBackPressed or onDestroy.
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so "Played" is logged again each time the user comes back to the
        // screen.
        AppUtils.trackScreenView(screenName);
        AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Played");

    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void initPlayer() {

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackFactory = new AdaptiveTrackSelection.Factory();
        // Adaptive selection lets the player switch video quality according to the bandwidth
        // estimate; the same meter is passed to the player and the data source factory.
        trackSelector = new DefaultTrackSelector(trackFactory);

        DefaultLoadControl loadControl = new DefaultLoadControl();

        // Create the player
        trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder().build());
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();
        playerView = new PlayerView(this);
        // The PlayerView from the layout replaces the one built on the previous line, so the
        // player is bound to the view on screen.
        playerView = findViewById(R.id.player_view);
        playerView.setUseController(true);

        // Give focus to the view
        playerView.requestFocus();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        player.seekTo(player.getCurrentPosition() + 1);
        // Bind the player to the view.
        playerView.setPlayer(player);
        // The back icon inside the player layout goes through onBackPressed, so it follows the
        // same dismiss, stop and release path as the system back key.
        playerView.findViewById(R.id.ivPlayerBack).setOnClickListener(view -> onBackClicked(view));
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, ""), bandwidthMeter);
        extractorsFactory = new DefaultExtractorsFactory();
        // Check for if the url is HLS or not
        String genre = Uri.parse(videoUrl).getPath();
        if(genre != null && genre.endsWith(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(
                    dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
        }
        else {
            mediaSource = new ProgressiveMediaSource.Factory(
                    dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(videoUrl));
        }

        // Without a loop count, LoopingMediaSource repeats the media with no limit, so the video
        // starts again when it reaches the end.
        final LoopingMediaSource source = new LoopingMediaSource( mediaSource);
        player.prepare(source);
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray groups, com.google.android.exoplayer2.trackselection.TrackSelectionArray selections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                String message = "Listener-onLoadingChanged...isLoading:"
                        + isLoading;
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }

            @Override
            public void onPositionDiscontinuity(int i) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // The player is stopped whether or not a retry follows, so a second error before
                // playback leaves it stopped.
                player.stop();
                if (retried) return; // it failed again before it played: the error stays
                retried = true;
                // restart the player with the same source, once until it plays again
                player.prepare(source);
                player.setPlayWhenReady(true);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playBackState) {

                // The next and previous controls are hidden again on every state change and every
                // timeline change, so they stay hidden whatever the controller does.
                hideNextPrevButtons();

                // The states are Player.STATE_IDLE 1, BUFFERING 2, READY 3 and ENDED 4. The dialog
                // is shown only while buffering with playback wanted; every other listed case
                // dismisses it.
                switch (playBackState) {
                    case 2:
                        if (playWhenReady) {
                            showLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    case 4:
                        if (playWhenReady) {
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    case 1:
                        if (playWhenReady) {
                            dismissLoadingDialog();
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    case 3:
                        // Reaching ready counts as a successful start, which allows one more
                        // automatic restart after a later error.
                        retried = false;
                        if (playWhenReady) {
                            dismissLoadingDialog();
                            // The view is reported only for users with stored details, and it runs
                            // on each change into ready while playing, for example after every
                            // rebuffer or resume, so it can fire many times per screen.
                            if (UserSession.getInstance().hasUserDetails()) {
                                AppUtils.reportView(videoId, context);
                            }
                        } else {
                            dismissLoadingDialog();
                        }
                        break;
                    default:
                        if (!playWhenReady) {
                            dismissLoadingDialog();
                        }
                        break;
                }
            }

            @Override
            public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object o, int i) {
                hideNextPrevButtons();

            }

            @Override
            public void onSeekProcessed() {
                Player.EventListener.super.onSeekProcessed();
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {
                Player.EventListener.super.onShuffleModeEnabledChanged(enabled);
            }

            @Override
            public void onRepeatModeChanged(int i) {
                Player.EventListener.super.onRepeatModeChanged(i);
            }


        });
        player.setPlayWhenReady(true);
        // (ExoPlayer 2.14 has no setVideoDebugListener: this screen's VideoRendererEventListener methods are not called)
    }


    /**
     * The mapped info stays null until the selector has mapped tracks, and then the button does
     * nothing.
     */
    public final void showQualityDialog() {

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            int rendererType = mappedTrackInfo.getRendererType(0);
            if (rendererType != 2 && rendererType == 1) {
                mappedTrackInfo.getTrackGroups(2);
            }
            // The dialog lists the tracks of renderer index 0. Turning off the disable option and
            // adaptive selections means the user can pick only one fixed track, which is applied
            // through trackSelector.
            TrackSelectionDialogBuilder dialogPair =
                    new TrackSelectionDialogBuilder(
                            this, " Video Quality", trackSelector, 0);
            dialogPair.setShowDisableOption(false);
            dialogPair.setAllowAdaptiveSelections(false);
            dialogPair.build().show();

        }
    }

    /**
     * The ids are looked up inside playerView, so this needs initPlayer to have bound the view
     * first.
     */
    public final void hideNextPrevButtons() {
        playerView.findViewById(R.id.exo_next)
                .setVisibility(View.GONE);
        playerView.findViewById(R.id.exo_prev)
                .setVisibility(View.GONE);

    }

    /**
     * Cancelable, so the user can close it with back while buffering goes on; a later buffering
     * state shows the same instance again.
     */
    public final void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, "Loading...");
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }


    private void onBackClicked(View view) {
        this.onBackPressed();
    }

    /**
     * These overrides exist only to satisfy the interface, and each one leaves its event
     * unhandled.
     */
    @Override
    public void onDroppedFrames(int i, long l) {

    }

    @Override
    public void onVideoSizeChanged(com.google.android.exoplayer2.video.VideoSize videoSize) {

    }

    @Override
    public void onRenderedFirstFrame(Object surface, long renderTimeMs) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {

    }

    @Override
    public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {

    }

    @Override
    public void onVideoDecoderInitialized(String s, long l, long m) {

    }
}
