/*
 * Handles a tap on a bucket item's like button. With a network connection and no repeated tap, it
 * either asks a signed-out user to log in or, for content not yet liked, updates the count and
 * icon at once, records the like, and calls AppUtils.fetchUserProfile with a PostLikeCallback.
 * Without a network it logs a failure and shows a toast.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.Analytics;
import app.ui.ImageLoader;

public class BucketLikeClickListener implements View.OnClickListener {
    /**
     * Analytics reads from content, while the view and liked-id steps read owner.items at
     * position.
     */
    public final BucketAdapter owner;
    public final int position;
    public final BucketAdapter.ContentViewHolder holder;
    public final BucketContentsData content;

    public BucketLikeClickListener(BucketAdapter owner, BucketContentsData content, int position, BucketAdapter.ContentViewHolder holder) {
        this.owner = owner;
        this.content = content;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(BucketAdapter.getContext(owner))) {
            // A tap rejected here does nothing, not even analytics.
            if (!AppUtils.isDoubleTap()) {
                if (!UserSession.getInstance().hasUserDetails()) {
                    Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Failed", "Not Logged In");
                    AppUtils.sendAnalyticsEvent(this.owner.filterKey, "Like : " + this.owner.items.get(this.position)._id, "Not Logged In");
                    AppUtils.showLoginDialog(BucketAdapter.getContext(owner));
                } else if (!AppUtils.isLikedContent(this.owner.items.get(this.position)._id)) {

                    Long likeCount;

                    // A null or non-digit count is treated as 0, so "41" becomes 42 but "1.2K"
                    // becomes 1.
                    likeCount = (this.owner.items.get(this.position).like_count != null && this.owner.items.get(this.position).like_count.matches("\\d+") ? Long.parseLong(this.owner.items.get(this.position).like_count) : 0) + 1;
                    StringBuilder likeAmount = new StringBuilder();
                    // likeCount is always at least 1, so the else branch covers exactly 1.
                    if (likeCount > 1) {
                        String long2Text = AppUtils.formatCount(likeCount);
                        likeAmount.append(long2Text);
                    } else {
                        likeAmount.append("1");
                    }

                    BucketAdapter.ContentViewHolder.getLikesCountText(holder).setText(likeAmount.toString());
                    BucketAdapter.ContentViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_like_feed);
                    Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Success", "");
                    // Once the id is stored, later taps fail the isLikedContent check and do
                    // nothing.
                    AppUtils.addLikedContentId(this.owner.items.get(this.position)._id);

                    ImageLoader.pulseView(BucketAdapter.ContentViewHolder.getLikeIcon(holder));
                    // The callback gets this listener so it can reach owner, position and holder.
                    app.ui.AppUtils.Callback2 callbackLike = new PostLikeCallback(this);
                    AppUtils.fetchUserProfile(this.owner.items.get(this.position)._id, this.owner.filterKey, true, callbackLike);
                }
            }
        } else {
            Analytics.sendLike(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins), "Failed", "No Internet");
            Toast.makeText(BucketAdapter.getContext(owner), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
