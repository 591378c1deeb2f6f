package app.ui.adapters;

public class AdapterRefreshRunnable2 implements Runnable {
    public final ItemAdapter itemAdapter;

    public AdapterRefreshRunnable2(VideoFeedAdapter videoFeedAdapter, ItemAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    public final void run() {
        this.itemAdapter.notifyDataSetChanged();
    }
}
