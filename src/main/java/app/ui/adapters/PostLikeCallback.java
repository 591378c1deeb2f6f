/*
 * Runs when a bucket like completes: onComplete sends a "Like : <id>" Success event under the
 * adapter's filter key. It reads the item from the listener's adapter at the listener's stored
 * position, so it looks at the list as it is when the call finishes.
 */
package app.ui.adapters;

import app.ui.AppUtils;

public class PostLikeCallback implements app.ui.AppUtils.Callback2 {
    public final BucketLikeClickListener owner;

    public PostLikeCallback(BucketLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        String filterKey = this.owner.owner.filterKey;
        BucketLikeClickListener listener = owner;
        AppUtils.sendAnalyticsEvent(filterKey, "Like : " + listener.owner.items.get(listener.position)._id, "Success");
    }
}
