/*
 * Click handler that only shows a short toast, using the callback's context, saying a request is
 * already in queue; it changes nothing else.
 */
package com.jalvovex.florasaini.app.rtm.runnable;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;

public class VideoRequestClickListener implements View.OnClickListener {
    public final LiveRoomActivity.VideoRequestCallback callback;

    public VideoRequestClickListener(LiveRoomActivity.VideoRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(callback.context, "Request is already in queue", Toast.LENGTH_SHORT).show();
    }
}
