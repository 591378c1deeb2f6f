/*
 * Click listener whose onClick does nothing; the VideoFeedAdapter passed in is not kept.
 */
package app.ui.adapters;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(VideoFeedAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
    }
}
