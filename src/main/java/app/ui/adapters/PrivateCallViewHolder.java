/*
 * Bare holder; PrivateCallAdapter looks up each row's views by id at bind time.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PrivateCallViewHolder extends RecyclerView.ViewHolder {
    public PrivateCallViewHolder(View item) {
        super(item);
    }
}
