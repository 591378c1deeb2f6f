/*
 * Opens the comments screen for a feed item when its comment icon is tapped. The tap is logged
 * under the feed adapter's source, and the icon pulses afterwards.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import app.ui.AppUtils;
import app.ui.ImageLoader;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class ListCommentClickListener implements View.OnClickListener {

    public final FeedAdapter owner;
    public final BucketContentsData content;
    public final FeedAdapter.FeedViewHolder holder;

    public ListCommentClickListener(FeedAdapter owner, BucketContentsData data, FeedAdapter.FeedViewHolder holder) {
        this.owner = owner;
        this.content = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            // A null or empty name makes the event label fall back to the item id.
            if (this.content.name != null && this.content.name.length() > 0)
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.owner), "Comment : " + this.content.name, "Directed to Comment Screen");
            else
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.owner), "Comment : " + this.content._id, "Directed to Comment Screen");
            // Unlike the bucket comment listener, BUCKET_ID here carries the feed adapter's user
            // id rather than a field of the content.
            owner.getContext().startActivity(new Intent(owner.getContext(), CommentsActivity.class)
                    .putExtra("CONTENT_ID", this.content._id)
                    .putExtra("BUCKET_CODE", this.content.code)
                    .putExtra("BUCKET_ID", FeedAdapter.getUserId(this.owner)));

            // The pulse runs after the activity start has been requested.
            ImageLoader.pulseView(holder.commentIcon);
        }
    }
}
