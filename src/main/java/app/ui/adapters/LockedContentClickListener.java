/*
 * Decides what a tap on gallery content does. Locked content brings up purchase options, and
 * anything else opens the item at its position in the pager.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.ui.AppUtils;

public class LockedContentClickListener implements View.OnClickListener {
    public final GalleryPagerAdapter adapter;
    public final BucketContentsData content;
    public final int position;

    public LockedContentClickListener(GalleryPagerAdapter adapter, BucketContentsData content, int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (content.locked != null) {
            // The match is exact and case-sensitive: only "true" counts as locked, so null,
            // "false" or "TRUE" all open the content. The adapter's callback must implement
            // PurchaseResultListener for the cast to succeed.
            if (content.locked.equals("true")) {
                AppUtils.showPreviewPurchaseOptions(GalleryPagerAdapter.getContext(adapter), content, position, (PurchaseResultListener) GalleryPagerAdapter.getCallback(adapter));
            } else {
                GalleryPagerAdapter.openContentAt(adapter, position);
            }
        } else {
            GalleryPagerAdapter.openContentAt(adapter, position);
        }
    }
}
