/*
 * Handles a tap on a coin-pack row by reporting action 0, the holder's current position and the
 * adapter's whole pack list to the adapter's item listener. Taps are ignored while the holder has
 * no position (-1) or when AppUtils flags them as a double tap.
 */
package app.ui.adapters;

import android.view.View;

import app.ui.AppUtils;

public class CoinPackClickListener implements View.OnClickListener {

    public final CoinPackAdapter adapter;
    public final CoinPackAdapter.CoinPackViewHolder holder;

    public CoinPackClickListener(CoinPackAdapter adapter, CoinPackAdapter.CoinPackViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.getAdapterPosition() > -1 && !AppUtils.isDoubleTap()) {
            CoinPackAdapter.getListener(adapter).onItemAction(0, holder.getAdapterPosition(), CoinPackAdapter.getPacks(adapter));
        }
    }
}
