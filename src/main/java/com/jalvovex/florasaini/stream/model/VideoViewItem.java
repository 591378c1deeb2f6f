package com.jalvovex.florasaini.stream.model;

import android.view.SurfaceView;

/** One video of a live's grid: the Agora user and the surface it is drawn on. */
public class VideoViewItem {
    public final int uid;
    public final SurfaceView view;

    public VideoViewItem(int uid, SurfaceView view) {
        this.uid = uid;
        this.view = view;
    }
}
