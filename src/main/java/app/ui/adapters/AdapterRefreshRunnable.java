/*
 * Runnable that redraws every row of the held poll option adapter; the first constructor argument
 * is never stored.
 */
package app.ui.adapters;

public class AdapterRefreshRunnable implements Runnable {
    public final PollOptionAdapter adapter;

    public AdapterRefreshRunnable(BucketAdapter feedAdapter, PollOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }

}
