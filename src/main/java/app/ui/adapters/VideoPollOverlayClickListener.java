/*
 * Sends a tap on the poll overlay to the VideoFeedAdapter's helper as item type 0, along with the
 * holder's current adapter position and the adapter's item list.
 */
package app.ui.adapters;

import android.view.View;

public class VideoPollOverlayClickListener implements View.OnClickListener {
    public final VideoFeedAdapter adapter;

    public final VideoFeedAdapter.PollViewHolder holder;

    public VideoPollOverlayClickListener(VideoFeedAdapter adapter, VideoFeedAdapter.PollViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        VideoFeedAdapter.getHelper(adapter).onItemClicked(
                0, holder.getAdapterPosition(), VideoFeedAdapter.getItemList(adapter));
    }
}
