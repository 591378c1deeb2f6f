/*
 * Glide request listener that hides a ChatImageViewHolder's loader view as soon as the image
 * drawable is ready.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class HideOnLoadListener implements RequestListener<Drawable> {

    public final ChatImageViewHolder holder;

    public HideOnLoadListener(ChatImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure itself; the loader stays visible when a
        // load fails.
        return false;
    }

    @Override
    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
        holder.getLoader().setVisibility(View.GONE);
        // false lets Glide go on to set the drawable into its target as usual.
        return false;
    }

}
