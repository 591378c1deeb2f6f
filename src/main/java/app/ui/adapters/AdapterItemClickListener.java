/*
 * Forwards a tap on a coin pack row to the adapter's item listener, passing the row's current
 * position and the adapter's pack list.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;

public class AdapterItemClickListener implements View.OnClickListener {

    public final CoinPackAdapter owner;
    public final CoinPackAdapter.CoinPackViewHolder holder;

    public AdapterItemClickListener(CoinPackAdapter owner, CoinPackAdapter.CoinPackViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION is -1, so a holder that has been removed or is waiting on pending adapter
        // updates is ignored.
        if (holder.getAdapterPosition() > RecyclerView.NO_POSITION && !AppUtils.isDoubleTap()) {
            // The first argument is always 0.
            CoinPackAdapter.getListener(owner).onItemClick(0, holder.getAdapterPosition(), CoinPackAdapter.getPacks(owner));
        }
    }
}
