/*
 * Handles a like tap on a poll item in the video feed, in the same order as the other like
 * listeners: network check, double-tap check, login check, then a one-time like. A successful like
 * updates the holder's count and icon, records the id as liked, reports it, and starts a profile
 * fetch whose LikeSuccessCallback logs the success under the adapter's screen name.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.Analytics;

public class VideoPollLikeClickListener implements View.OnClickListener {
    public final VideoFeedAdapter.PollViewHolder holder;
    public final VideoBucketContentsData content;
    public final VideoFeedAdapter adapter;

    public VideoPollLikeClickListener(VideoFeedAdapter videoFeedAdapter, VideoBucketContentsData videoBucketContentsData, VideoFeedAdapter.PollViewHolder pollViewHolder) {
        this.adapter = videoFeedAdapter;
        this.content = videoBucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(VideoFeedAdapter.getContext(this.adapter))) {
            return;
        }
        if (AppUtils.isDoubleTap()) {
            // Each report here parses coins directly with Long.parseLong, so content.coins must be
            // a decimal integer string or the tap throws.
            Analytics.sendLike(this.content._id, this.content.code, Long.parseLong(this.content.coins), "Failed", "No Internet");
        } else if (!UserSession.getInstance().hasUserDetails()) {
            AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(this.adapter), "Like : " + this.content._id, "Not Logged In");
            AppUtils.showLoginDialog(VideoFeedAdapter.getContext(this.adapter));
            Analytics.sendLike(this.content._id, this.content.code, Long.parseLong(this.content.coins), "Failed", "Not Logged In");
        } else if (!AppUtils.isLikedContent(this.content._id)) {
            Long valueOf = Long.valueOf(0);
            // A digit-only like_count is incremented, so '99' becomes 100 before formatting;
            // anything else leaves 0 and displays '1'.
            if (!(this.content.like_count == null || !this.content.like_count.matches("\\d+") || this.content.like_count == null)) {
                valueOf = Long.valueOf(Long.parseLong(this.content.like_count) + 1);
            }
            CharSequence formatCount = valueOf.longValue() > 1 ? AppUtils.formatCount(valueOf.longValue()) : "1";
            this.holder.likesCount.setText(formatCount);
            this.holder.likeIcon.setImageResource(R.drawable.ic_like_feed);
            this.adapter.notifyDataSetChanged();
            Analytics.sendLike(this.content._id, this.content.code, Long.parseLong(this.content.coins), "Success", "");
            // The id is recorded before the fetch starts, so a quick second tap already finds the
            // content liked.
            AppUtils.addLikedContentId(this.content._id);
            AppUtils.fetchUserProfile(this.content._id, VideoFeedAdapter.getScreenName(this.adapter), true, new LikeSuccessCallback(this));
        }
    }
}
