/*
 * Opens the comment screen for a video feed item. After the double-tap check, it sends a "Directed
 * to Comment Screen" event labelled with the content's name, or with its _id when the name is
 * empty. It then starts CommentsActivity with the content id, the bucket code and the adapter's
 * source as extras, and pulses the row's comment icon.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

import app.ui.AppUtils;
import app.ui.ImageLoader;

public class VideoCommentClickListener implements View.OnClickListener {
    public final VideoBucketContentsData content;
    public final VideoFeedAdapter adapter;
    public final VideoFeedAdapter.PollViewHolder holder;

    public VideoCommentClickListener(VideoFeedAdapter adapter, VideoBucketContentsData content, VideoFeedAdapter.PollViewHolder holder) {
        this.adapter = adapter;
        this.content = content;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils.isDoubleTap()) return;
        if (content.name != null && content.name.length() > 0) {
            AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(adapter), "Comment : " + content.name, "Directed to Comment Screen");
        } else {
            AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(adapter), "Comment : " + content._id, "Directed to Comment Screen");
        }
        // The receiving activity reads these under the keys CONTENT_ID, BUCKET_CODE and BUCKET_ID;
        // BUCKET_ID carries the adapter's source, not a field of the content.
        VideoFeedAdapter.getContext(adapter).startActivity(new Intent(VideoFeedAdapter.getContext(adapter), CommentsActivity.class)
                .putExtra("CONTENT_ID", content._id)
                .putExtra("BUCKET_CODE", content.code)
                .putExtra("BUCKET_ID", VideoFeedAdapter.getSource(adapter)));
        ImageLoader.pulseView(holder.commentIcon);
    }
}
