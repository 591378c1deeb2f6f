// Stand-in for the YouTube Android Player API (not published to Maven). The real view plays through the YouTube app's
// service, a renderer on the device; here initializing hands its listener a plain stand-in of that app's player
// (ServicePlayer), which draws and sounds nothing but answers the calls the app makes as the real player does.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new ServicePlayer(), false);
    }
}
