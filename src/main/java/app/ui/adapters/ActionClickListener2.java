/*
 * Forwards a click on whatever view it is attached to as an action-click event to the listener
 * that the given FeedAdapter holds.
 */
package app.ui.adapters;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {

    public final FeedAdapter host;

    public ActionClickListener2(FeedAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        FeedAdapter.getListener(host).onActionClick();
    }
}
