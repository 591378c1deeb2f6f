/*
 * A Runnable that makes a poll option adapter rebind all rows when run; the video feed adapter
 * argument is not kept.
 */
package app.ui.adapters;

public class PollOptionsRefreshRunnable implements Runnable {
    public final PollOptionAdapter itemAdapter;

    public PollOptionsRefreshRunnable(VideoFeedAdapter videoFeedAdapter, PollOptionAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    public final void run() {
        this.itemAdapter.notifyDataSetChanged();
    }
}
