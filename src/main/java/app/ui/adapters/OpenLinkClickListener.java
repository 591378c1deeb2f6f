/*
 * Shows the report menu for a feed item, anchored on the item's report icon.
 */
package app.ui.adapters;

import android.view.View;

import app.ui.AppUtils;

/**
 * Click listener for "report" button.
 */
public class OpenLinkClickListener implements View.OnClickListener {

    private final FeedAdapter host;
    private final FeedAdapter.FeedViewHolder holder;

    public OpenLinkClickListener(FeedAdapter host, FeedAdapter.FeedViewHolder holder) {
        this.host = host;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The holder's report icon is the anchor, so the menu appears next to that row.
        AppUtils.showReportMenu(FeedAdapter.getContext(host), holder.reportIcon);
    }

}
