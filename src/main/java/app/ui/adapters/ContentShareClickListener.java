/*
 * Handles a tap on a bucket item's share icon. Unless the tap counts as a double tap, it logs a
 * share event, pulses the icon and opens a share dialog for photo and video content. It then
 * reports the share with its coin value. Titles, thumbnails and the analytics key come from the
 * owning adapter, and the icon comes from the row's holder.
 */
package app.ui.adapters;

import android.view.View;

import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.Analytics;
import app.ui.ImageLoader;
import app.ui.ShareDialog;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class ContentShareClickListener implements View.OnClickListener {

    public final BucketAdapter owner;
    public final BucketContentsData content;
    public final BucketAdapter.ContentViewHolder holder;

    public ContentShareClickListener(BucketAdapter owner, BucketContentsData data, BucketAdapter.ContentViewHolder holder) {
        this.owner = owner;
        this.content = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.isDoubleTap()) {
            // The event label names the content by its name when that is non-empty and falls back
            // to its id otherwise, e.g. "Share : " plus the id for an unnamed item.
            if (this.content.name != null && this.content.name.length() > 0)
                AppUtils.sendAnalyticsEvent(this.owner.filterKey, "Share : " + this.content.name, "Shared");
            else
                AppUtils.sendAnalyticsEvent(this.owner.filterKey, "Share : " + this.content._id, "Shared");

            // A null code or id becomes an empty string, so the dialog gets non-null values for
            // these two.
            String caption_content = content.code != null ? content.code : "";
            String content_id = content._id != null ? content._id : "";
            String meta_title = owner.getTitle(content);
            String thumbnail = owner.getThumbnail(content);
            try {
                ImageLoader.pulseView(BucketAdapter.ContentViewHolder.getShareIcon(this.holder));
                // Only photo and video get a dialog; other types skip it, but the share is still
                // reported below.
                if (this.content.type != null) {
                    switch (content.type) {
                        case "photo":
                        case "video":
                            new ShareDialog(owner.getContext(), content_id, caption_content, meta_title, thumbnail, this.content.type).show();
                            break;
                    }
                }
                Analytics.sendShareWithCoins(content._id, content.code, AppUtils.coinsOf(this.content.coins));
                AppUtils2.trackShare(this.content._id, this.content.code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
