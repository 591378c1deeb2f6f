/*
 * Forwards a tap on a coin product row to the adapter's listener, passing 0, the row's current
 * adapter position and the adapter's product list.
 */
package app.ui.adapters;

import android.view.View;

public class BucketItemClickListener implements View.OnClickListener {

    public final PurchaseCoinsAdapter adapter;
    public final PurchaseCoinsAdapter.PurchaseCoinViewHolder holder;

    public BucketItemClickListener(PurchaseCoinsAdapter adapter, PurchaseCoinsAdapter.PurchaseCoinViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        // The position is -1 (RecyclerView.NO_POSITION) while the row is not bound to an item, so
        // taps at that moment are dropped.
        if(holder.getAdapterPosition() > -1) {
            PurchaseCoinsAdapter.getListener(adapter).onItemClick(0, holder.getAdapterPosition(), PurchaseCoinsAdapter.getProducts(adapter));
        }
    }
}
