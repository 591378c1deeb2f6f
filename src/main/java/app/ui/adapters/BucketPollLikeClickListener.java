/*
 * Handles a like tap on a poll row in a bucket list. The tap passes a network check, then a
 * double-tap check, then a login check before the content is marked as liked. The holder is
 * updated at once, and the liked id is recorded through AppUtils so a later tap has no effect. A
 * profile fetch then runs with a BucketPollLikeResultListener that wraps this listener.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.Analytics;

public class BucketPollLikeClickListener implements View.OnClickListener {
    public final BucketAdapter.PollViewHolder holder;
    public final BucketContentsData content;
    public final BucketAdapter adapter;

    public BucketPollLikeClickListener(BucketAdapter bucketAdapter, BucketContentsData bucketContentsData, BucketAdapter.PollViewHolder pollViewHolder) {
        this.adapter = bucketAdapter;
        this.content = bucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        // With no network the tap returns before any analytics event is sent.
        if (!AppUtils.isNetworkAvailable(BucketAdapter.getContext(this.adapter))) {
            return;
        }
        // A tap inside the double-tap window does not like anything but is still reported as a
        // failed like.
        if (AppUtils.isDoubleTap()) {
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Failed", "No Internet");
        } else if (!UserSession.getInstance().hasUserDetails()) {
            AppUtils.sendAnalyticsEvent(this.adapter.filterKey, "Like : " + this.content._id, "Not Logged In");
            AppUtils.showLoginDialog(BucketAdapter.getContext(this.adapter));
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Failed", "Not Logged In");
        } else if (!AppUtils.isLikedContent(this.content._id)) {
            Long valueOf = Long.valueOf(0);
            // Only an all-digit like_count is parsed and incremented, so '41' becomes 42; null or
            // non-digit text leaves 0.
            if (!(this.content.like_count == null || !this.content.like_count.matches("\\d+") || this.content.like_count == null)) {
                valueOf = Long.valueOf(Long.parseLong(this.content.like_count) + 1);
            }
            // Both 0 and 1 display '1', because this user's like counts as at least one; larger
            // values go through AppUtils.formatCount.
            CharSequence formatCount = valueOf.longValue() > 1 ? AppUtils.formatCount(valueOf.longValue()) : "1";
            this.holder.likesCountText.setText(formatCount);
            this.holder.likeIcon.setImageResource(R.drawable.ic_like_feed);
            this.adapter.notifyDataSetChanged();
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Success", "");
            AppUtils.addLikedContentId(this.content._id);
            AppUtils.fetchUserProfile(this.content._id, this.adapter.filterKey, true, new BucketPollLikeResultListener(this));
        }
    }
}
