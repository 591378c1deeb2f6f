/*
 * Opens the comment screen for a feed item when its comment icon is tapped, unless the tap falls
 * inside the AppUtils double-tap window. It logs an analytics event under the adapter's source,
 * then starts CommentsActivity with the content id, bucket code and the adapter's user id, and
 * pulses the comment icon.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;
import app.ui.ImageLoader;

public class FeedCommentClickListener implements View.OnClickListener {
    public final FeedAdapter owner;
    public final BucketContentsData content;
    public final FeedAdapter.FeedViewHolder holder;

    public FeedCommentClickListener(FeedAdapter owner, BucketContentsData content, FeedAdapter.FeedViewHolder holder) {
        this.owner = owner;
        this.content = content;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.isDoubleTap()) {
            // Track by content name when present, otherwise by its id
            String name = this.content.name;
            if (name != null && name.length() > 0) {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(owner), "Comment : " + this.content.name, "Directed to Comment Screen");
            } else {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(owner), "Comment : " + this.content._id, "Directed to Comment Screen");
            }

            // The adapter's user id is sent under the BUCKET_ID key, next to CONTENT_ID and
            // BUCKET_CODE taken from the content.
            FeedAdapter.getContext(owner).startActivity((new Intent(FeedAdapter.getContext(owner), CommentsActivity.class)).putExtra("CONTENT_ID", this.content._id).putExtra("BUCKET_CODE", this.content.code).putExtra("BUCKET_ID", FeedAdapter.getUserId(owner)));
            ImageLoader.pulseView(this.holder.commentIcon);
        }
    }
}
