/*
 * Opens the comments screen for a video-feed item. Before launching, it logs an analytics event
 * under the adapter's screen name and pulses the row's comment icon as visual feedback. The
 * analytics label uses the item's name when non-empty and its _id otherwise. The content id and
 * bucket id sent to CommentsActivity are read from the adapter's list at the holder's current
 * adapter position, and the bucket code comes from the adapter. Taps that AppUtils reports as
 * double taps are ignored.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

import app.ui.AppUtils;
import app.ui.ImageLoader;

public class VideoContentCommentClickListener implements View.OnClickListener {

    public final VideoFeedAdapter adapter;
    /**
     * Only feeds the analytics label. The intent reads its ids from the list entry at the holder's
     * position instead.
     */
    public final VideoBucketContentsData data;
    public final VideoFeedAdapter.VideoViewHolder viewHolder;

    public VideoContentCommentClickListener(VideoFeedAdapter mAdapter, VideoBucketContentsData mData, VideoFeedAdapter.VideoViewHolder mHolder) {
        this.adapter = mAdapter;
        this.data = mData;
        viewHolder = mHolder;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            if (data.name != null && data.name.length() > 0) {
                AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(adapter), "Comment : " + data.name, "Directed to Comment Screen");
            } else {
                AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(adapter), "Comment : " + data._id, "Directed to Comment Screen");
            }
            // The pulse starts before the activity launches, so the animation plays on the row as
            // the screen opens.
            ImageLoader.pulseView(VideoFeedAdapter.VideoViewHolder.getCommentIcon(viewHolder));
            // Looking up the item at the holder's live position means a row that has moved opens
            // the item now shown there.
            Intent intent = new Intent(VideoFeedAdapter.getContext(adapter), CommentsActivity.class)
                    .putExtra("CONTENT_ID", ((VideoBucketContentsData) VideoFeedAdapter.getItemList(adapter).get(viewHolder.getAdapterPosition()))._id)
                    .putExtra("BUCKET_CODE", VideoFeedAdapter.getBucketId(adapter))
                    .putExtra("BUCKET_ID", ((VideoBucketContentsData) VideoFeedAdapter.getItemList(adapter).get(viewHolder.getAdapterPosition())).bucket_id);
            VideoFeedAdapter.getContext(adapter).startActivity(intent);
        }

    }
}
