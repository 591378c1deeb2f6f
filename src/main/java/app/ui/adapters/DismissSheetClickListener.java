/*
 * Forwards a click to the feed adapter's listener by calling dismiss() on it.
 */
package app.ui.adapters;

import android.view.View;

public class DismissSheetClickListener implements View.OnClickListener {

    private final FeedAdapter host;
    public DismissSheetClickListener(FeedAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        FeedAdapter.getListener(host).dismiss();
    }
}
