/*
 * Ties story progress to ExoPlayer state: while buffering it shows the spinner and pauses the
 * story, and in any other playing state it hides the spinner and resumes.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class PlayerStateListener implements Player.EventListener {

    public final StoryViewer controller;
    public final ProgressBar progressBar;

    public PlayerStateListener(StoryViewer storyViewer, ProgressBar progressBar) {
        controller = storyViewer;
        this.progressBar = progressBar;
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        String msg = "Listener-onLoadingChanged...isLoading:" + isLoading;
    }

    @Override
    public void onPlayerStateChanged(boolean shouldPlay, int playbackState) {
        String str = "Listener-onPlayerStateChanged..." + playbackState + "shouldPlay -> " + shouldPlay;

        if (shouldPlay) {
            switch (playbackState) {
                case 2:
                    // STATE_BUFFERING
                    progressBar.setVisibility(View.VISIBLE);
                    StoryViewer.pauseStory(controller);
                    break;
                // Covers every state other than buffering, such as ready, ended and idle. For
                // example, state 3 with shouldPlay true hides the spinner and resumes the story.
                default:
                    progressBar.setVisibility(View.GONE);
                    StoryViewer.resumeStory(controller);
                    break;
            }
        } else {
            StoryViewer.pauseStory(controller);
        }
    }

    @Override
    public void onRepeatModeChanged(int shuffleModeEnabled) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters d0Params) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }
}
