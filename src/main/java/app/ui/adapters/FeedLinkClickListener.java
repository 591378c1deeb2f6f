/*
 * Opens the bound content's web_url through AppUtils.openWebLink with the owning FeedAdapter's
 * context when tapped; the content is fixed when the listener is built, not looked up again at
 * click time.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.ui.AppUtils;

public class FeedLinkClickListener implements View.OnClickListener {
    public final FeedAdapter owner;
    public final BucketContentsData content;

    public FeedLinkClickListener(FeedAdapter owner, BucketContentsData content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openWebLink(FeedAdapter.getContext(owner), this.content.web_url, "");
    }
}
