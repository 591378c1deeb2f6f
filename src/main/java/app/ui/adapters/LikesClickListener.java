package app.ui.adapters;

import android.view.View;

// The likes count of a feed item: nothing opens from it (as NoOpClickListener / EmptyBucketClickListener of the other feeds).
public class LikesClickListener implements View.OnClickListener {
    /**
     * Does nothing, and the adapter argument is not kept.
     */
    public LikesClickListener(FeedAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
