/*
 * Opens the comment screen for a poll item when its comment control is tapped. The listener holds
 * the adapter, the poll's content and its view holder. A tap logs an analytics event under the
 * adapter's filter key, starts CommentsActivity with the content id, bucket code and bucket id,
 * then pulses the comment icon.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;
import app.ui.ImageLoader;

public class BucketPollCommentClickListener implements View.OnClickListener {
    public final BucketAdapter.PollViewHolder holder;
    public final BucketContentsData content;
    public final BucketAdapter adapter;

    public BucketPollCommentClickListener(BucketAdapter bucketAdapter, BucketContentsData bucketContentsData, BucketAdapter.PollViewHolder pollViewHolder) {
        this.adapter = bucketAdapter;
        this.content = bucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        // Taps that AppUtils.isDoubleTap flags do nothing at all, with no event and no screen.
        if (!AppUtils.isDoubleTap()) {
            // The label uses the content's name when it is non-empty, else its id; for example,
            // the name "Quiz" gives "Comment : Quiz".
            if (this.content.name == null || this.content.name.length() <= 0) {
                AppUtils.sendAnalyticsEvent(this.adapter.filterKey, "Comment : " + this.content._id, "Directed to Comment Screen");
            } else {
                AppUtils.sendAnalyticsEvent(this.adapter.filterKey, "Comment : " + this.content.name, "Directed to Comment Screen");
            }
            BucketAdapter.getContext(this.adapter).startActivity(new Intent(BucketAdapter.getContext(this.adapter), CommentsActivity.class).putExtra("CONTENT_ID", this.content._id).putExtra("BUCKET_CODE", this.content.code).putExtra("BUCKET_ID", BucketAdapter.getBucketId(this.adapter)));
            ImageLoader.pulseView(this.holder.commentIcon);
        }
    }
}
