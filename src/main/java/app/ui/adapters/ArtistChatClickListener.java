/*
 * Forwards a tap on the artist-chat element to the video feed adapter's callback, which it reaches
 * through the adapter's static getCallback accessor.
 */
package app.ui.adapters;

import android.view.View;

public class ArtistChatClickListener implements View.OnClickListener {
    public final VideoFeedAdapter adapter;

    public ArtistChatClickListener(VideoFeedAdapter videoFeedAdapter) {
        this.adapter = videoFeedAdapter;
    }

    @Override
    public final void onClick(View view) {
        VideoFeedAdapter.getCallback(this.adapter).onArtistChatClicked();
    }
}
