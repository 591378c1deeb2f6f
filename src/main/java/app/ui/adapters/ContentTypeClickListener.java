/*
 * Routes a tap on a podcast list row by the item's type. "audio" and "photo" report action 0 and
 * "video" reports action 1, each with the row's position and the whole item list.
 */
package app.ui.adapters;

import android.view.View;

public class ContentTypeClickListener implements View.OnClickListener {
    public final PodcastListAdapter adapter;
    public final PodcastListAdapter.ItemViewHolder holder;

    public ContentTypeClickListener(PodcastListAdapter adapter, PodcastListAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the holder has no position (-1) or the item's type is null. Any
        // type string other than the three cases also falls through the switch and does nothing.
        if (holder.getAdapterPosition() > -1 && PodcastListAdapter.getItems(adapter).get(holder.getAdapterPosition()).type != null) {
            String str = PodcastListAdapter.getItems(adapter).get(holder.getAdapterPosition()).type;
            switch (str) {
                case "audio":
                case "photo":
                    PodcastListAdapter.getListener(adapter).onItemClick(0, holder.getAdapterPosition(), PodcastListAdapter.getItems(adapter));
                    break;
                case "video":
                    PodcastListAdapter.getListener(adapter).onItemClick(1, holder.getAdapterPosition(), PodcastListAdapter.getItems(adapter));
                    break;
            }
        }
    }
}
