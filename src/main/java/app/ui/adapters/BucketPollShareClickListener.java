/*
 * Handles the share tap on a poll row of the bucket list. It logs an analytics event and opens a
 * share dialog for poll, photo and video contents, then reports the share with the content's
 * coins. The adapter supplies the analytics key, title, thumbnail and context, and the holder
 * supplies the icon that pulses on tap.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;
import app.ui.AppUtils2;
import app.ui.Analytics;
import app.ui.ImageLoader;
import app.ui.ShareDialog;

public class BucketPollShareClickListener implements View.OnClickListener {
    public final BucketAdapter.PollViewHolder holder;
    public final BucketContentsData content;
    public final BucketAdapter adapter;

    public BucketPollShareClickListener(BucketAdapter bucketAdapter, BucketContentsData bucketContentsData, BucketAdapter.PollViewHolder pollViewHolder) {
        this.adapter = bucketAdapter;
        this.content = bucketContentsData;
        this.holder = pollViewHolder;
    }

    public final void onClick(View view) {
        // A tap caught by the double-tap check does nothing, so neither the event nor the dialog
        // fires twice.
        if (!AppUtils.isDoubleTap()) {
            // The event label falls back to the content id when the name is null or empty.
            if (this.content.name == null || this.content.name.length() <= 0) {
                AppUtils.sendAnalyticsEvent(this.adapter.filterKey, "Share : " + this.content._id, "Shared");
            } else {
                AppUtils.sendAnalyticsEvent(this.adapter.filterKey, "Share : " + this.content.name, "Shared");
            }
            // A null code or id becomes "", so the dialog is never handed null for them.
            String str = this.content.code != null ? this.content.code : "";
            String str2 = this.content._id != null ? this.content._id : "";
            String title = BucketAdapter.getTitle(this.adapter, this.content);
            String thumbnail = BucketAdapter.getThumbnail(this.adapter, this.content);
            try {
                ImageLoader.pulseView(this.holder.shareIcon);
                String type = this.content.type;
                if (type != null) {
                    int i = -1;
                    int hashCode = type.hashCode();
                    // The type is matched by its hash first, and each hash branch confirms with
                    // equals. A different string with the same hash leaves i at -1, and no dialog
                    // opens.
                    if (hashCode != 3446719) {
                        if (hashCode != 106642994) {
                            if (hashCode == 112202875 && type.equals("video")) {
                                i = 2;
                            }
                        } else if (type.equals("photo")) {
                            i = 1;
                        }
                    } else if (type.equals("poll")) {
                        i = 0;
                    }
                    // All three types open the same dialog. Any other type opens nothing, but the
                    // share is still reported below.
                    switch (i) {
                        case 0:
                        case 1:
                        case 2:
                            new ShareDialog(BucketAdapter.getContext(this.adapter), str2, str, title, thumbnail, this.content.type).show();
                            break;
                        default:
                            break;
                    }
                }
                // These calls also run when type is null. A failure in the dialog or in the
                // reporting is printed and swallowed, so the tap never crashes the list.
                Analytics.sendShareWithCoins(this.content._id, this.content.code, AppUtils.coinsOf(this.content.coins));
                AppUtils2.sendShareEvent(this.content._id, this.content.code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
