/*
 * Hides a loading indicator once Glide has a sticker image ready. The indicator is either the
 * loading dots of a comment row or a loader view passed in directly.
 */
package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLoadListener  implements RequestListener<Drawable> {
	public final CommentAdapter.CommentViewHolder holder;
	
	public StickerLoadListener(CommentAdapter commentAdapter, CommentAdapter.CommentViewHolder holder) {
		this.holder = holder;
	}

	public View loader;

	public StickerLoadListener(View loader) {
		this.holder = null;
		this.loader = loader;
	}
	
	@Override
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		// Returning false lets Glide handle the failure as usual, and the loader stays visible.
		return false;
	}
	
	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		(holder != null ? holder.getLoader() : loader).setVisibility(View.GONE);
		// Returning false lets Glide still put the image into its target after the loader is
		// hidden.
		return false;
	}
}
