/*
 * Glide listener for a chat image holder that hides the holder's loading dots once the image is
 * ready.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ChatImageViewHolder holder;

    public ImageLoadListener(ChatImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.getDotLoading().setVisibility(View.GONE);
        // Returning false lets Glide go on to set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e2, Object model, Target<Drawable> target, boolean isFirstResource) {
        // This also returns false, so Glide's normal failure handling runs and the loading dots
        // stay visible.
        return false;
    }
}
