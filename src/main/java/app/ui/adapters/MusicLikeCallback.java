/*
 * After a like completes, sends an analytics event with the adapter's filterText, "Like : " plus
 * the liked item's title, and "Success", reaching the adapter and position through its
 * PostLikeClickListener.
 */
package app.ui.adapters;

import app.ui.AppUtils;

import data.feed.FeedItem;

public class MusicLikeCallback implements AppUtils.Callback2 {
    public final PostLikeClickListener owner;

    public MusicLikeCallback(PostLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(this.owner.owner.filterText, "Like : " +
                ((FeedItem) MusicListAdapter.getItems(this.owner.owner).get(this.owner.position)).title, "Success");
    }
}
