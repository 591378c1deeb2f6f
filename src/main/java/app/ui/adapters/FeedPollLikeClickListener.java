/*
 * Handles a like tap on a poll item in the main feed. The tap is dropped when offline. It is
 * reported as failed during the double-tap window, or when no user is logged in, which also opens
 * the login dialog. Otherwise the incremented count and the filled icon are shown at once, the
 * content id is saved as liked, the like is reported, and a profile fetch starts with a
 * FeedPollLikeResultListener that wraps this listener.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.Analytics;

public class FeedPollLikeClickListener implements View.OnClickListener {
    public final FeedAdapter.PollViewHolder holder;
    public final BucketContentsData content;
    public final FeedAdapter adapter;

    public FeedPollLikeClickListener(FeedAdapter feedAdapter, BucketContentsData bucketContentsData, FeedAdapter.PollViewHolder pollViewHolder) {
        this.adapter = feedAdapter;
        this.content = bucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        // Offline taps return before any analytics event.
        if (!AppUtils.isNetworkAvailable(FeedAdapter.getContext(this.adapter))) {
            return;
        }
        if (AppUtils.isDoubleTap()) {
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Failed", "No Internet");
        } else if (!UserSession.getInstance().hasUserDetails()) {
            AppUtils.sendAnalyticsEvent(FeedAdapter.getSource(this.adapter), "Like : " + this.content._id, "Not Logged In");
            AppUtils.showLoginDialog(FeedAdapter.getContext(this.adapter));
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Failed", "Not Logged In");
        } else if (!AppUtils.isLikedContent(this.content._id)) {
            Long valueOf = Long.valueOf(0);
            // Only an all-digit like_count is parsed: '7' shows 8, while null or '1.2K' leaves 0
            // and shows '1'.
            if (!(this.content.like_count == null || !this.content.like_count.matches("\\d+") || this.content.like_count == null)) {
                valueOf = Long.valueOf(Long.parseLong(this.content.like_count) + 1);
            }
            CharSequence formatCount = valueOf.longValue() > 1 ? AppUtils.formatCount(valueOf.longValue()) : "1";
            this.holder.pollLikesCountText.setText(formatCount);
            this.holder.pollLikeIcon.setImageResource(R.drawable.ic_like_feed);
            this.adapter.notifyDataSetChanged();
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Success", "");
            AppUtils.addLikedContentId(this.content._id);
            AppUtils.fetchUserProfile(this.content._id, FeedAdapter.getSource(this.adapter), true, new FeedPollLikeResultListener(this));
        }
    }
}
