/*
 * Handles a tap on a photo shown by a BucketAdapter. A tap that AppUtils.isDoubleTap() flags is
 * ignored. Otherwise it sends a "Viewed" event under the owner's filterKey, labelled with the
 * content's name, or with its _id when the name is null or empty, and then opens the preview
 * dialog.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;

public class BucketPollPhotoClickListener implements View.OnClickListener {
    public final BucketContentsData content;
    public final BucketAdapter owner;

    public BucketPollPhotoClickListener(BucketAdapter owner, BucketContentsData content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if(AppUtils.isDoubleTap()) return;
        if (content.name != null && content.name.length() > 0) {
            AppUtils.sendAnalyticsEvent(owner.filterKey, "View Photo : " + content.name, "Viewed");
        } else {
            AppUtils.sendAnalyticsEvent(owner.filterKey, "View Photo : " + content._id, "Viewed");
        }
        AppUtils.showPreviewDialog(BucketAdapter.getContext(owner), content);
    }
}
