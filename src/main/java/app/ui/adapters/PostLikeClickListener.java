/*
 * Handles a tap on the like button of a music feed item. It follows the bucket like flow, without
 * the Analytics.sendLike calls or a failure event when offline: network and double-tap checks, a
 * login dialog when there are no user details, then for an item not yet liked a raised count, the
 * liked icon, a local liked-id record and a fetchUserProfile call with a MusicLikeCallback.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.Toast;

import com.fans.shivangiverma.R;

import app.common.UserSession;
import app.ui.AppUtils;
import data.feed.FeedItem;

public class PostLikeClickListener implements View.OnClickListener {
    public final MusicListAdapter owner;
    public final int position;
    public final MusicListAdapter.MusicViewHolder holder;

    public PostLikeClickListener(MusicListAdapter owner, int position, MusicListAdapter.MusicViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(MusicListAdapter.getContext(owner))) {
            if (!AppUtils.isDoubleTap()) {
                if (!UserSession.getInstance().hasUserDetails()) {
                    // A user who is not logged in gets a "Not Logged In" event under filterText
                    // and the login dialog; the row does not change.
                    AppUtils.sendAnalyticsEvent(this.owner.filterText, "Like : " + ((FeedItem) MusicListAdapter.getItems(owner).get(this.position)).id, "Not Logged In");
                    AppUtils.showLoginDialog(MusicListAdapter.getContext(owner));
                } else if (!AppUtils.isLikedContent(((FeedItem) MusicListAdapter.getItems(owner).get(this.position)).id)) {

                    // The current count is turned into text and parsed, then one is added: 9
                    // becomes 10. A value whose text is not a plain integer makes parseLong throw.
                    Long likeCount = Long.valueOf(Long.parseLong(String.valueOf(((FeedItem) MusicListAdapter.getItems(owner).get(this.position)).likeCount)) + 1);
                    StringBuilder likeAmount = new StringBuilder();
                    if (likeCount > 1) {
                        String long2Text = AppUtils.formatCount(likeCount);
                        likeAmount.append(long2Text);
                    } else {
                        // A single like reads "1 Like"; larger totals go through
                        // AppUtils.formatCount.
                        likeAmount.append("1 Like");
                    }

                    MusicListAdapter.MusicViewHolder.getLikeCount(holder).setText(likeAmount.toString());
                    MusicListAdapter.MusicViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_like_feed);
                    // Recording the id makes the isLikedContent check block further likes of this
                    // item.
                    AppUtils.addLikedContentId(((FeedItem) MusicListAdapter.getItems(owner).get(this.position)).id);
                    AppUtils.Callback2 likeCallback = new MusicLikeCallback(this);
                    AppUtils.fetchUserProfile(((FeedItem) MusicListAdapter.getItems(owner).get(this.position)).id, this.owner.filterText, true, likeCallback);
                }
            }
        } else {
            Toast.makeText(MusicListAdapter.getContext(owner), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }
}
