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
        if (AppUtils.isDoubleTap())
            return;

        if (owner.getContent().coins != null &&
                !owner.getContent().coins.isEmpty() &&
                !owner.getContent().coins.equals("0")) {
            BucketContentsData contentsData = AppUtils.buildBucketContentsSafely(owner.getContext(), "", "", owner.getContent()._id, owner.getContent());
            AppUtils.purchaseIfBalanceEnough(owner.getContext(), contentsData, owner.getLoader(), owner.getSelfListener());
        } else {
            owner.dismiss();
            LiveRoomActivity.open(owner.getContext(), owner.getContent());
        }
    }

}
