package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.EventTracker;
import app.ui.ImageLoader;

public class BucketLikeClickListener implements View.OnClickListener {
    public final FeedAdapter2 owner;
    public final int position;
    public final FeedAdapter2.ContentViewHolder holder;
    public final BucketContentsData content;

    public BucketLikeClickListener(FeedAdapter2 owner, BucketContentsData content, int position, FeedAdapter2.ContentViewHolder holder) {
        this.owner = owner;
        this.content = content;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(FeedAdapter2.getContext(owner))) {
            if (!AppUtils.isDoubleTap()) {
                if (!UserSession.getInstance().hasUserDetails()) {
                    EventTracker.sendLike(this.content._id, this.content.code, Long.parseLong(this.content.coins), "Failed", "Not Logged In");
                    AppUtils.sendAnalyticsEvent(this.owner.filterKey, "Like : " + this.owner.items.get(this.position)._id, "Not Logged In");
                    AppUtils.showLoginDialog(FeedAdapter2.getContext(owner));
                } else if (!AppUtils.isLikedContent(this.owner.items.get(this.position)._id)) {

                    Long likeCount;

                    likeCount = (this.owner.items.get(this.position).like_count != null && this.owner.items.get(this.position).like_count.matches("\\d+") ? Long.parseLong(this.owner.items.get(this.position).like_count) : 0) + 1;
                    StringBuilder likeAmount = new StringBuilder();
                    if (likeCount > 1) {
                        String long2Text = AppUtils.formatCount(likeCount);
                        likeAmount.append(long2Text);
                    } else {
                        likeAmount.append("1");
                    }

                    FeedAdapter2.ContentViewHolder.getLikesCountText(holder).setText(likeAmount.toString());
                    FeedAdapter2.ContentViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_like_feed);
                    EventTracker.sendLike(this.content._id, this.content.code, Long.parseLong(this.content.coins), "Success", "");
                    AppUtils.addLikedContentId(this.owner.items.get(this.position)._id);

                    ImageLoader.pulseView(FeedAdapter2.ContentViewHolder.getLikeIcon(holder));
                    app.ui.AppUtils.Callback2 callbackLike = new PostLikeCallback(this);
                    AppUtils.fetchUserProfile(this.owner.items.get(this.position)._id, this.owner.filterKey, true, callbackLike);
                }
            }
        } else {
            EventTracker.sendLike(this.content._id, this.content.code, Long.parseLong(this.content.coins), "Failed", "No Internet");
            Toast.makeText(FeedAdapter2.getContext(owner), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
