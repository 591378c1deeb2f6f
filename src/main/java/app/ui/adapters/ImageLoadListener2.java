/*
 * A Glide request listener for a comment row that hides the row's loader view once the image is
 * ready and does nothing extra on failure.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener2 implements RequestListener<Drawable> {
    public final CommentListAdapter.CommentViewHolder holder;

    public ImageLoadListener2(CommentListAdapter commentListAdapter, CommentListAdapter.CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        this.holder.loader.setVisibility(View.GONE);
        return false;
    }
}
