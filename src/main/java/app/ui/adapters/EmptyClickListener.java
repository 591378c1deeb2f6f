/*
 * Click listener whose onClick does nothing; it does not keep the FeedAdapter it is given.
 */
package app.ui.adapters;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(FeedAdapter owner) {
    }

    @Override
    public void onClick(View view) {
        //do nothing
    }
}
