/*
 * A Glide request listener that hides a chat loading holder's loader once the image is ready; if
 * the load fails, the loader stays visible.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class HideViewOnReadyListener implements RequestListener<Drawable> {
    public final ChatLoadingViewHolder view;

    public HideViewOnReadyListener(ChatLoadingViewHolder view) {
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean z) {
        return false;
    }

    /**
     * Returning false here and in onLoadFailed lets Glide go on to deliver the image or the error
     * to the target as usual.
     */
    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        this.view.getLoader().setVisibility(View.GONE);
        return false;
    }
}
