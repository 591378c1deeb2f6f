/*
 * Runnable that redraws every row of the held poll option adapter; the feed adapter argument is
 * ignored.
 */
package app.ui.adapters;

public class DeferredRefreshRunnable implements Runnable {
    public final PollOptionAdapter adapter;

    public DeferredRefreshRunnable(FeedAdapter feedAdapter, PollOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }

}
