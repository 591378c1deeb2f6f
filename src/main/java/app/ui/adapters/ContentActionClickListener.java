/*
 * Forwards a tap to FeedAdapter.likeItem with the adapter, row holder and content captured when
 * the listener was built. The action therefore applies to the item that row showed at that time.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

public class ContentActionClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final FeedAdapter.FeedViewHolder holder;
    public final BucketContentsData content;

    public ContentActionClickListener(FeedAdapter adapter, FeedAdapter.FeedViewHolder holder, BucketContentsData content) {
        this.adapter = adapter;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        FeedAdapter.likeItem(adapter, holder, content);
    }
}
