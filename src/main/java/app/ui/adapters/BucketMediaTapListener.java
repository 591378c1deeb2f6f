/*
 * Passes a tap on a bucket content item to the BucketAdapter's callback, using type code 0 for
 * "photo" and 1 for "video". The callback gets the holder's adapter position, read when the tap
 * happens, and the adapter's whole item list.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class BucketMediaTapListener implements View.OnClickListener {

    public final BucketAdapter adapter;

    public final BucketAdapter.ContentViewHolder holder;

    public final BucketContentsData data;

    public BucketMediaTapListener(BucketAdapter adapter,
                           BucketAdapter.ContentViewHolder holder, BucketContentsData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The tap is skipped when the holder reports -1, meaning it is unbound. Type strings other
        // than photo and video fall through the switch, and so does a null type.
        if (holder.getAdapterPosition() > -1) {
            if (data.type != null) {
                switch (data.type) {
                    case "photo":
                        BucketAdapter.getCallback(adapter).onItemClicked(0,
                                holder.getAdapterPosition(), adapter.items);
                        break;
                    case "video":
                        BucketAdapter.getCallback(adapter).onItemClicked(1,
                                holder.getAdapterPosition(), adapter.items);
                        break;
                }
            }
        }
    }
}
