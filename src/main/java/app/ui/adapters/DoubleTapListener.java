/*
 * Connects a double-tap-aware content view in BucketAdapter to two actions. A single tap posts a
 * ContentOpenRunnable to the UI thread to open the item. A double tap simulates a click on the
 * row's like container, so liking goes through the same handler as tapping the like button. The
 * adapter's context must be an Activity, because the single-tap path casts it to one.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.razrcorp.customui.doubletaplike.DoubleTapLikeView;

public class DoubleTapListener implements DoubleTapLikeView.OnTapListener {

    public final BucketAdapter adapter;
    public final BucketAdapter.ContentViewHolder holder;
    public final BucketContentsData data;

    public DoubleTapListener(BucketAdapter adapter, BucketAdapter.ContentViewHolder holder, BucketContentsData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onSingleTap() {
        ((Activity) BucketAdapter.getContext(adapter)).runOnUiThread(new ContentOpenRunnable(this));

    }

    @Override
    public void onDoubleTap(View view) {
        // performClick runs whatever listener is on the like container, so a double tap gets the
        // same like behaviour as a tap on it.
        BucketAdapter.ContentViewHolder.getLikeContainer(holder).performClick();
    }
}
