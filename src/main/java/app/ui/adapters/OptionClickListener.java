package app.ui.adapters;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {
    public final FeedAdapter2 adapter;
    public final FeedAdapter2.PollViewHolder holder;

    public OptionClickListener(FeedAdapter2 adapter, FeedAdapter2.PollViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        FeedAdapter2.getCallback(adapter).onItemClick(0, holder.getAdapterPosition(), adapter.items);
    }
}
