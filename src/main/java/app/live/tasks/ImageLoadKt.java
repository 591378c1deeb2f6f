/*
 * Loads the photo string into the ImageView with Glide, using the view's own context.
 */
package app.live.tasks;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class ImageLoadKt {
    public static final void loadImage(ImageView _this, String photo) {
        Glide.with(_this.getContext()).load(photo).into(_this);
    }
}
