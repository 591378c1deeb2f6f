/*
 * Handles the share button on a video feed item. After a double-tap check, it logs a "Share"
 * analytics event and pulses the album icon. If the item has a video cover, it opens a share
 * dialog. In every case it then reports the share with its coin value and records it.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;

import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.Analytics;
import app.ui.ImageLoader;
import app.ui.ShareDialog;

public class ShareClickListener implements View.OnClickListener {

    private final VideoFeedAdapter host;
    private final VideoBucketContentsData content;
    private final VideoFeedAdapter.VideoViewHolder holder;

    public ShareClickListener(VideoFeedAdapter host, VideoBucketContentsData content,
                              VideoFeedAdapter.VideoViewHolder holder) {
        this.host = host;
        this.content = content;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (!AppUtils.isDoubleTap()) {

            if (content.name != null && content.name.length() > 0) {
                // The label uses the content name when it is non-empty, and otherwise the id. The
                // adapter's screen name is the event category.
                AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(host), "Share : " + content.name, "Shared");
            } else {
                AppUtils.sendAnalyticsEvent(VideoFeedAdapter.getScreenName(host), "Share : " + content._id, "Shared");
            }

            ImageLoader.pulseView(VideoFeedAdapter.VideoViewHolder.getAlbumIcon(holder));
            // The item is looked up by the holder's current adapter position, and the dialog opens
            // only if its video_cover is set.
            if (VideoFeedAdapter.getItemList(host).get(holder.getAdapterPosition()).video_cover != null) {
                if (VideoFeedAdapter.getItemList(host).get(holder.getAdapterPosition()).video_cover != null) {
                    // A null content id goes to the dialog as "". Bucket id, title and thumbnail
                    // come from the adapter, and the share type is "video".
                    new ShareDialog(VideoFeedAdapter.getContext(host),
                            (content._id == null) ? "" : content._id, VideoFeedAdapter.getBucketId(host),
                            VideoFeedAdapter.getTitle(host, content), VideoFeedAdapter.getThumbnail(host, content),
                            "video"
                    ).show();
                }

            }

            // These run even when no dialog was shown. content.coins must be a decimal string that
            // fits a long, or parseLong throws NumberFormatException.
            Analytics.sendShareWithCoins(content._id, VideoFeedAdapter.getBucketId(host), Long.parseLong(content.coins));
            AppUtils2.recordShare(content._id, VideoFeedAdapter.getBucketId(host));
        }
    }
}
