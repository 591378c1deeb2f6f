/*
 * Reports a tap to the owning MusicListAdapter's item click listener, passing the FeedItem at a
 * fixed position and that position.
 */
package app.ui.adapters;

import android.view.View;

import data.feed.FeedItem;

public class MusicItemClickListener implements View.OnClickListener {

    public final MusicListAdapter owner;

    public final int position;

    public MusicItemClickListener(MusicListAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MusicListAdapter.OnItemClickListener listener = this.owner.itemClickListener;
        // With no listener registered, the tap is ignored.
        if (listener == null) {
            return;
        }

        // The position is fixed when the listener is built, not read again at tap time.
        listener.onItemClick((FeedItem) MusicListAdapter.getItems(this.owner).get(this.position), this.position);
    }
}
