/*
 * A click listener that takes clicks and does nothing; the FeedAdapter passed in is not kept.
 */
package app.ui.adapters;

import android.view.View;

public class EmptyFeedAdapterClickListener implements View.OnClickListener {
    public EmptyFeedAdapterClickListener(FeedAdapter feedAdapter) {
    }

    @Override
    public void onClick(View view) {
        /*Do nothing*/
    }
}
