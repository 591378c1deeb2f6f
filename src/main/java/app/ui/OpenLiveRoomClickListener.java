/*
 * Click handler for the live preview dialog: content with a nonzero coin price goes through a
 * balance-checked purchase, while free content closes the dialog and opens the live room directly.
 */
package app.ui;

import android.view.View;

import com.jalvovex.florasaini.livestreaming.activity.LiveRoomActivity;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class OpenLiveRoomClickListener implements View.OnClickListener {
    public final LivePreviewDialog owner;

    public OpenLiveRoomClickListener(LivePreviewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that AppUtils.isDoubleTap reports as repeats.
        if (AppUtils.isDoubleTap())
            return;

        // Coins is a string; null, empty and "0" all count as free, so "0" opens the room while
        // "00" takes the purchase path.
        if (LivePreviewDialog.getContent(owner).coins != null &&
                !LivePreviewDialog.getContent(owner).coins.isEmpty() &&
                !LivePreviewDialog.getContent(owner).coins.equals("0")) {
            BucketContentsData contentsData = AppUtils.buildBucketContentsSafely(owner.getContext(), "", "", LivePreviewDialog.getContent(owner)._id, LivePreviewDialog.getContent(owner));
            // The owner dialog's loader and listener are handed to the purchase call, and the
            // dialog is not dismissed on this path.
            AppUtils.purchaseIfBalanceEnough(owner.getContext(), contentsData, LivePreviewDialog.getLoader(owner), LivePreviewDialog.getSelfListener(owner));
        } else {
            owner.dismiss();
            LiveRoomActivity.open(owner.getContext(), LivePreviewDialog.getContent(owner));
        }
    }

}
