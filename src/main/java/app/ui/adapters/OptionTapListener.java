/*
 * Forwards a tap on a poll view to the VideoFeedAdapter's helper as item type 0, with the holder's
 * adapter position read at tap time and the adapter's item list.
 */
package app.ui.adapters;

import android.view.View;

public class OptionTapListener implements View.OnClickListener {
    public final VideoFeedAdapter adapter;

    public final VideoFeedAdapter.PollViewHolder holder;

    public OptionTapListener(VideoFeedAdapter adapter, VideoFeedAdapter.PollViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        VideoFeedAdapter.getHelper(adapter).onItemClicked(
                0, holder.getAdapterPosition(), VideoFeedAdapter.getItemList(adapter));
    }
}
