// Stand-in for the YouTube app's player, which the YouTube Android Player API hands out (not published to Maven; the
// real one renders on the device). It draws and sounds nothing: a cued video is answered afterwards on the main thread
// (loading, then loaded with its id, as the real player answers later), play() tells the listeners that it plays, and
// as nothing is rendered no time passes in the video (its position and duration are 0).
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class ServicePlayer implements YouTubePlayer {
    /** The id of the video last cued. */
    public String videoId;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;

    @Override
    public void cueVideo(String videoId) {
        this.videoId = videoId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (stateListener == null) return;
            stateListener.onLoading();
            stateListener.onLoaded(videoId);
        });
    }

    @Override
    public void play() {
        if (playbackListener != null) playbackListener.onPlaying();
        if (stateListener != null) stateListener.onVideoStarted();
    }

    @Override
    public int getCurrentTimeMillis() {
        return 0;
    }

    @Override
    public int getDurationMillis() {
        return 0;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }
}
