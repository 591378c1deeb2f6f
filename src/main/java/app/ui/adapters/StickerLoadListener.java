package app.ui.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import e.d.a.o.a;
import e.d.a.s.e_2;
import e.d.a.s.l.h_2;

public class StickerLoadListener  implements e_2<Drawable> {
	public final CommentAdapter.CommentViewHolder holder;
	
	public StickerLoadListener(CommentAdapter commentAdapter, CommentAdapter.CommentViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public boolean a(GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
		return false;
	}
	
	@Override
	public boolean b(Drawable resource, Object model, h_2<Drawable> target, a dataSource, boolean isFirstResource) {
		holder.getLoader().setVisibility(View.GONE);
		return false;
	}
}
