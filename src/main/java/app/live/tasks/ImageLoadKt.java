package app.live.tasks;

import android.widget.ImageView;

import e.d.a.c_2;

public abstract class ImageLoadKt {
    public static final void loadImage(ImageView _this, String photo) {
        c_2.t(_this.getContext()).p(photo).s0(_this);
    }
}
