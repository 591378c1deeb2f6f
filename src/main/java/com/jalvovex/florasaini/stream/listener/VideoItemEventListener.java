package com.jalvovex.florasaini.stream.listener;

import com.jalvovex.florasaini.stream.model.VideoViewItem;

/** Told when a video of the grid is tapped. */
public interface VideoItemEventListener {
    void onItemClick(VideoViewItem item);
}
