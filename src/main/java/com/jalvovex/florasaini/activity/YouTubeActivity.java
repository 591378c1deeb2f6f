/*
 * Plays a single YouTube video full screen and reports viewing progress to analytics. onCreate
 * reads the "embed" extra and a display name, then initializes the player view with this activity
 * as listener. onInitializationSuccess keeps the player, cues the video and attaches the two
 * listener fields. Cueing leads to onLoaded, which starts playback, and the playback listener logs
 * play, pause and seek positions as a percentage of the duration while starting or stopping a 100
 * ms handler task. onPause logs the percentage watched when the screen is left.
 */
package com.jalvovex.florasaini.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fans.shivangiverma.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import com.facebook.CallbackManager;
import app.common.AppConstants;
import app.ui.AppUtils;
import app.ui.Analytics;

public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    public Intent intent;
    public String embedUrl;
    public String screenName = "YouTube Video Screen";
    /**
     * Stays "NA" when neither VIDEO_NAME nor VIDEO_ID is a non-empty extra.
     */
    public String videoName = "NA";
    public YouTubePlayer player;

    public Handler handler = null;
    //player listeners
    public YouTubePlayer.PlayerStateChangeListener playerStateListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {
            //do nothing
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason arg0) {
            //do nothing
        }

        @Override
        public void onLoaded(String arg0) {
            // Because the video is only cued, not loaded, this call is what makes playback start
            // on its own once the video is ready.
            player.play();
        }

        @Override
        public void onLoading() {
//do nothing
        }

        @Override
        public void onVideoEnded() {
            //do nothing
        }

        @Override
        public void onVideoStarted() {
            //do nothing
        }
    };

    /**
     * Each run only re-posts itself 100 ms later, so it keeps looping until removeCallbacks is
     * called in onPaused or onStopped.
     */
    public Runnable pollTask = new Runnable() {
        public void run() {
            handler.postDelayed(this, 100);
        }
    };

    public YouTubePlayer.PlaybackEventListener playbackListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean arg0) {

        }

        @Override
        public void onPaused() {
            // The percentage uses a long multiplication so large millisecond values cannot
            // overflow int: at 45000 ms of 180000 ms, 45000*100/180000 gives 25, with integer
            // division dropping any fraction. Position 0 and an unknown duration are skipped.
            if (player != null && player.getCurrentTimeMillis() != 0 && player.getDurationMillis() > 0) {
                Analytics.sendUiClicked("Video paused at " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
                AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Paused at : " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
            }
            handler.removeCallbacks(pollTask);
        }

        @Override
        public void onPlaying() {
            if (player != null && player.getCurrentTimeMillis() != 0 && player.getDurationMillis() > 0) {
                Analytics.sendUiClicked("Video playing from " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
                AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Played at : " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
            }
            // Starts the polling loop; onSeekTo starts it too, so one loop can be queued more than
            // once.
            handler.postDelayed(pollTask, 100);
        }

        @Override
        public void onSeekTo(int arg0) {

            if (player != null && player.getCurrentTimeMillis() != 0 && player.getDurationMillis() > 0) {
                Analytics.sendUiClicked("Video seeked at " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
                AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Seeked at : " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
            }
            handler.postDelayed(pollTask, 100);
        }

        @Override
        public void onStopped() {
            handler.removeCallbacks(pollTask);
        }
    };

    @Override
    public void onCreate(Bundle arg0) {
        // Must come before any content is set, which is why it precedes super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //hide toolbar
        super.onCreate(arg0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //hiding notification bar
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //pan content above the soft keyboard

        setContentView(R.layout.activity_youtube_player);
        handler = new Handler();
        intent = getIntent();
        if (getIntent() != null) {
            embedUrl = intent.getStringExtra("embed");

            // Falls back from VIDEO_NAME to VIDEO_ID, taking the first non-empty one as the name
            // used in analytics labels.
            if (getIntent().getStringExtra("VIDEO_NAME") != null && getIntent().getStringExtra("VIDEO_NAME").length() > 0)
                videoName = getIntent().getStringExtra("VIDEO_NAME");
            else if (getIntent().getStringExtra("VIDEO_ID") != null && getIntent().getStringExtra("VIDEO_ID").length() > 0)
                videoName = getIntent().getStringExtra("VIDEO_ID");
        }

        YouTubePlayerView youTubeView = findViewById(R.id.youtube_player_view);
        // Initialization is asynchronous; the result arrives in onInitializationSuccess or
        // onInitializationFailure.
        youTubeView.initialize(AppConstants.mapsApiKey, this);
    }

    @Override
    public void onPause() {
        // A failure in the player calls is printed, and super.onPause still runs afterwards.
        try {
            if (player != null && player.getCurrentTimeMillis() != 0 && player.getDurationMillis() > 0) {
                Analytics.sendUiClicked((player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "% " +
                        "Video Watched URL: " + embedUrl);
                AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Watched : " + (player.getCurrentTimeMillis() * 100L / player.getDurationMillis()) + "%");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    public static CallbackManager activityResultHandler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the static handler, so it must be assigned before any result
        // comes back.
        activityResultHandler.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
        // Logs "Played" on every resume, including returns from the background, not only on first
        // start.
        AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Played");
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider player, YouTubeInitializationResult result) {
        Toast.makeText(this, "Failed to initialize.", Toast.LENGTH_LONG).show();
        AppUtils.sendAnalyticsEvent(screenName, "Video : " + videoName, "Failed to initialize");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean restored) {
        // player stays null on this path, and the analytics checks elsewhere test for that.
        if (youTubePlayer == null) return;
        player = youTubePlayer;
        // When the player restores its own state the video is not cued again, so playback is not
        // restarted from the beginning.
        if (!restored) youTubePlayer.cueVideo(embedUrl);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        youTubePlayer.setPlayerStateChangeListener(playerStateListener);
        youTubePlayer.setPlaybackEventListener(playbackListener);
    }
}
