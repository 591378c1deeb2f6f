/*
 * Cancel handler for a content purchase dialog. It closes the dialog, logs a cancelled purchase
 * event with the content's details, and then leaves the player screen.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jalvovex.florasaini.activity.ExoplayerPlayListView;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class PurchaseCancelListener implements View.OnClickListener{
    public final Dialog dialog;
    public final BucketContentsData bucketData;
    public final Context context;

    public PurchaseCancelListener(Dialog dialog, BucketContentsData bucketData, Context context) {
        this.dialog = dialog;
        this.bucketData = bucketData;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Analytics.sendContentPurchase(null, bucketData._id, bucketData.name, bucketData.type, bucketData.commercial_type, bucketData.code, bucketData.coins, "Cancelled", "Clicked cancel on purchase dialog");
        // context must be an ExoplayerPlayListView or the cast throws. If the activity is already
        // finishing, no back press is sent.
        if(!((ExoplayerPlayListView) context).isFinishing()) ((ExoplayerPlayListView) context).onBackPressed();
    }

}
