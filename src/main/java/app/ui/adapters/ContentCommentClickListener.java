/*
 * Opens the comments screen for one bucket content item when its comment icon is tapped, after
 * logging an analytics event under the adapter's filter key and pulsing the icon.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import app.ui.AppUtils;
import app.ui.ImageLoader;

import com.jalvovex.florasaini.activity.CommentsActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class ContentCommentClickListener implements View.OnClickListener {

    public final BucketAdapter owner;
    public final BucketContentsData content;
    public final BucketAdapter.ContentViewHolder holder;

    public ContentCommentClickListener(BucketAdapter owner, BucketContentsData data, BucketAdapter.ContentViewHolder holder) {
        this.owner = owner;
        this.content = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            // A null or empty name makes the label fall back to the id: an item with name "" and
            // id "a1" logs "Comment : a1".
            if (this.content.name != null && this.content.name.length() > 0)
                AppUtils.sendAnalyticsEvent(this.owner.filterKey, "Comment : " + this.content.name, "Directed to Comment Screen");
            else
                AppUtils.sendAnalyticsEvent(this.owner.filterKey, "Comment : " + this.content._id, "Directed to Comment Screen");
            ImageLoader.pulseView(BucketAdapter.ContentViewHolder.getCommentIcon(this.holder));
            // The comments screen receives the content id, code and bucket id as its three extras,
            // and all three come from the content item itself.
            owner.getContext().startActivity(new Intent(owner.getContext(), CommentsActivity.class)
                    .putExtra("CONTENT_ID", this.content._id)
                    .putExtra("BUCKET_CODE", this.content.code)
                    .putExtra("BUCKET_ID", this.content.bucket_id));
        }
    }
}
