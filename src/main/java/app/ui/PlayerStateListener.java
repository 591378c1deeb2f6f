package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ExoPlaybackException;

import e.j.a.c.d0;
import e.j.a.c.g0;
import e.j.a.c.h1.n_2;

public class PlayerStateListener implements g0.a {

    public final StoryViewer controller;
    public final ProgressBar progressBar;

    public PlayerStateListener(StoryViewer storyViewer, ProgressBar progressBar) {
        controller = storyViewer;
        this.progressBar = progressBar;
    }

    @Override
    public void k() {
    }

    @Override
    public void y(e.j.a.c.w0 timeline, Object manifest, int reason) {
    }

    @Override
    public void c(boolean isLoading) {
        String msg = "Listener-onLoadingChanged...isLoading:" + isLoading;
    }

    @Override
    public void u(boolean shouldPlay, int playbackState) {
        String str = "Listener-onPlayerStateChanged..." + playbackState + "shouldPlay -> " + shouldPlay;

        if (shouldPlay) {
            switch (playbackState) {
                case 2:
                    // STATE_BUFFERING
                    progressBar.setVisibility(View.VISIBLE);
                    StoryViewer.pauseStory(controller);
                    break;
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
    public void v(int shuffleModeEnabled) {
    }

    @Override
    public void r(boolean isLoading) {
    }

    @Override
    public void i(ExoPlaybackException error) {
    }

    @Override
    public void G(e.j.a.c.f1.r1 trackGroups, n_2 trackSelections) {
    }

    @Override
    public void d(d0 d0Params) {
    }

    @Override
    public void e(int i) {
    }
}
