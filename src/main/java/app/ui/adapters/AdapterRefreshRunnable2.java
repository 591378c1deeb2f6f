package app.ui.adapters;

public class AdapterRefreshRunnable2 implements Runnable {
    public final PollOptionAdapter itemAdapter;

    public AdapterRefreshRunnable2(VideoFeedAdapter videoFeedAdapter, PollOptionAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    public final void run() {
        this.itemAdapter.notifyDataSetChanged();
    }
}
