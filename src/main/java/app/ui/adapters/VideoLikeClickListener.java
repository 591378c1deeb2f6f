/*
 * Handles a like tap on a video feed item. When offline, it reports a failed like and shows a
 * toast. When online and not a double tap, it either prompts for login or, for items not already
 * liked, updates the count and icon in place, records the like, and starts a profile fetch whose
 * completion logs success through VideoLikeCallback.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.Analytics;
import app.ui.ImageLoader;

public class VideoLikeClickListener implements View.OnClickListener {

    public final VideoFeedAdapter owner;
    public final VideoBucketContentsData content;
    /**
     * This position is fixed at bind time. The item at this position in the adapter's list
     * supplies the ids and the like count, while content supplies the coins and the name.
     */
    public final int position;
    public final VideoFeedAdapter.VideoViewHolder holder;

    public VideoLikeClickListener(VideoFeedAdapter owner, VideoBucketContentsData data, int position, VideoFeedAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.content = data;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(VideoFeedAdapter.getContext(this.owner))) {
            if (!AppUtils.isDoubleTap()) {
                // Without user details, the like is reported as failed with reason Not Logged In
                // and the login dialog is shown. Nothing changes on screen.
                if (!UserSession.getInstance().hasUserDetails()) {
                    Analytics.sendLike(content._id, VideoFeedAdapter.getBucketId(this.owner), Long.parseLong(content.coins), "Failed", "Not Logged In");
                    AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(this.owner), "Like : " + ((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position))._id, "Not Logged In");
                    AppUtils.showLoginDialog(VideoFeedAdapter.getContext(this.owner));
                } else {
                    // If the id is already liked, the tap does nothing.
                    if (!AppUtils.isLikedContent(((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position))._id)) {
                        // The stored count is used only when it is all digits, otherwise 0, and
                        // then one is added: "41" gives 42, while null or "1.2k" gives 1.
                        Long likeCount = ((((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position)).like_count != null) && ((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position)).like_count.matches("\\d+") ? Long.parseLong(((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position)).like_count) : 0) + 1;
                        // A count of 1 is shown as "1" directly, and larger counts go through
                        // formatCount.
                        String likeText = (likeCount > 1) ? AppUtils.formatCount(likeCount) : "1";
                        VideoFeedAdapter.VideoViewHolder.getLikesCountText(this.holder).setText(likeText);
                        VideoFeedAdapter.VideoViewHolder.getLikeIcon(this.holder).setImageResource(R.drawable.ic_like_feed);
                        Analytics.sendLike(content._id, VideoFeedAdapter.getBucketId(this.owner), Long.parseLong(content.coins), "Success", "");
                        AppUtils.addLikedContentId(((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position))._id);
                        ImageLoader.pulseView(VideoFeedAdapter.VideoViewHolder.getLikeIcon(this.holder));
                        // The callback reads the item at this position again when the fetch
                        // completes.
                        AppUtils.fetchUserProfile(((VideoBucketContentsData) VideoFeedAdapter.getItemList(this.owner).get(position))._id, VideoFeedAdapter.getScreenName(this.owner), true, new VideoLikeCallback(this));
                    }
                }
            }
        } else {
            // This branch runs on every offline tap, before any double-tap check.
            Analytics.sendLike(content._id, VideoFeedAdapter.getBucketId(this.owner), Long.parseLong(content.coins), "Failed", "No Internet");
            Toast.makeText(VideoFeedAdapter.getContext(this.owner), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            if (this.content.name != null && this.content.name.length() > 0)
                AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(this.owner), "Like : " + this.content.name, "No Internet");
            else
                AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(this.owner), "Like : " + this.content._id, "No Internet");
        }
    }
}
