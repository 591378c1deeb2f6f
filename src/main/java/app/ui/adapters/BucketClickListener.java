/*
 * Handles a tap on one bucket tile in the bucket menu. It hands the tapped bucket to the menu
 * adapter's item-click callback.
 */
package app.ui.adapters;

import android.view.View;

public class BucketClickListener implements View.OnClickListener {

    private final BucketMenuAdapter adapter;
    private final BucketMenuAdapter.BucketMenuViewHolder holder;
    private final int position;

    public BucketClickListener(BucketMenuAdapter adapter, BucketMenuAdapter.BucketMenuViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The first argument is a fixed 0. The position comes from holder.getAdapterPosition(),
        // which is current at tap time, but the bucket is looked up by the position captured at
        // bind time.
        BucketMenuAdapter.getListener(adapter).onItemClick(0, holder.getAdapterPosition(), BucketMenuAdapter.getBuckets(adapter).get(position));
    }
}
