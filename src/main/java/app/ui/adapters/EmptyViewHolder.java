/*
 * Holder that only wraps the given item view, which must not be null.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View item) {
        super(item);
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
