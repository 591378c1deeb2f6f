/*
 * Opens the comment screen for a poll item in the feed when its comment icon is tapped, ignoring
 * taps inside the double-tap window. It logs an analytics event under the adapter's source, keyed
 * by the content name, or by its id when the name is null or empty. It then starts
 * CommentsActivity with the content id, bucket code and the adapter's user id, and pulses the poll
 * comment icon.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;
import app.ui.ImageLoader;

public class FeedPollCommentClickListener implements View.OnClickListener {
    public final FeedAdapter.PollViewHolder holder;
    public final BucketContentsData content;
    public final FeedAdapter adapter;

    public FeedPollCommentClickListener(FeedAdapter feedAdapter, BucketContentsData bucketContentsData, FeedAdapter.PollViewHolder pollViewHolder) {
        this.adapter = feedAdapter;
        this.content = bucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            if (this.content.name == null || this.content.name.length() <= 0) {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.adapter), "Comment : " + this.content._id, "Directed to Comment Screen");
            } else {
                AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.adapter), "Comment : " + this.content.name, "Directed to Comment Screen");
            }
            // BUCKET_ID carries the adapter's user id, not a field of the content.
            FeedAdapter.getContext(this.adapter).startActivity(new Intent(FeedAdapter.getContext(this.adapter), CommentsActivity.class).putExtra("CONTENT_ID", this.content._id).putExtra("BUCKET_CODE", this.content.code).putExtra("BUCKET_ID", FeedAdapter.getUserId(this.adapter)));
            ImageLoader.pulseView(this.holder.pollCommentIcon);
        }
    }
}
