/*
 * Passes a tap to the VideoFeedAdapter's helper through onItemClick. It sends 0, the position
 * fixed when the listener was built and the adapter's item list read at click time.
 */
package app.ui.adapters;

import android.view.View;

public class SelectItemClickListener implements View.OnClickListener {
    public final VideoFeedAdapter owner;
    public final int position;

    public SelectItemClickListener(VideoFeedAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoFeedAdapter.getHelper(owner).onItemClick(0, this.position, VideoFeedAdapter.getItemList(owner));
    }
}
