package app.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.razrcorp.customui.doubletaplike.DoubleTapLikeView;

public class DoubleTapListener implements DoubleTapLikeView.OnTapListener {

    public final FeedAdapter2 adapter;
    public final FeedAdapter2.ContentViewHolder holder;
    public final BucketContentsData data;

    public DoubleTapListener(FeedAdapter2 adapter, FeedAdapter2.ContentViewHolder holder, BucketContentsData data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onSingleTap() {
        ((Activity) FeedAdapter2.getContext(adapter)).runOnUiThread(new ContentOpenRunnable(this));

    }

    @Override
    public void onDoubleTap(View view) {
        FeedAdapter2.ContentViewHolder.getLikeContainer(holder).performClick();
    }
}
