package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class BucketMediaTapListener implements View.OnClickListener {

    public final FeedAdapter2 adapter;

    public final FeedAdapter2.ContentViewHolder holder;

    public final BucketContentsData data;

    public BucketMediaTapListener(FeedAdapter2 adapter,
                           FeedAdapter2.ContentViewHolder holder, BucketContentsData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (holder.getAdapterPosition() > -1) {
            if (data.type != null) {
                switch (data.type) {
                    case "photo":
                        FeedAdapter2.getCallback(adapter).onItemClicked(0,
                                holder.getAdapterPosition(), adapter.items);
                        break;
                    case "video":
                        FeedAdapter2.getCallback(adapter).onItemClicked(1,
                                holder.getAdapterPosition(), adapter.items);
                        break;
                }
            }
        }
    }
}
