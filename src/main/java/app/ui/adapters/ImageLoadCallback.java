/*
 * Extends c_2 for a likes row. Its b method, given a string, a view and a bitmap, makes the
 * holder's user image visible when that view exists, while a and c do nothing.
 */
package app.ui.adapters;

import android.graphics.Bitmap;
import android.view.View;

import e.n.a.b.y.c_2;

public class ImageLoadCallback extends c_2 {
    public final LikesAdapter.LikesViewHolder holder;

    public ImageLoadCallback(LikesAdapter likesAdapter, LikesAdapter.LikesViewHolder likesViewHolder) {
        this.holder = likesViewHolder;
    }

    @Override
    public final void b(String str, View view, Bitmap bitmap) {
        if (LikesAdapter.LikesViewHolder.getUserImage(this.holder) != null) {
            LikesAdapter.LikesViewHolder.getUserImage(this.holder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(String str, View view) {
    }

    @Override
    public void c(String str, View view, e.n.a.b.t.c_2 failReason) {
    }
}
