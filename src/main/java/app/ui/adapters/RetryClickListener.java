/*
 * Click listener that asks the video feed adapter's callback to retry loading; the clicked view is
 * ignored.
 */
package app.ui.adapters;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final VideoFeedAdapter fragment;

    public RetryClickListener(VideoFeedAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VideoFeedAdapter.getCallback(this.fragment).retry();
    }

}
