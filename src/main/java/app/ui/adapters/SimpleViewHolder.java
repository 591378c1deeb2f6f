/*
 * A RecyclerView holder that only wraps its item view, for rows that need no cached child views.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View item) {
        super(item);
    }
}
