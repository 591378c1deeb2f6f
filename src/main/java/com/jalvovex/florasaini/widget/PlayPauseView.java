package com.jalvovex.florasaini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The play/pause button: shows the play sign while paused and the pause sign while playing. */
public class PlayPauseView extends ImageView {
    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPlay();
    }

    public void showPlay() {
        setImageResource(android.R.drawable.ic_media_play);
        setContentDescription("Play");
    }

    public void showPause() {
        setImageResource(android.R.drawable.ic_media_pause);
        setContentDescription("Pause");
    }
}
