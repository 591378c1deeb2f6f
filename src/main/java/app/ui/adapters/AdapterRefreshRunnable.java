package app.ui.adapters;

public class AdapterRefreshRunnable implements Runnable {
    public final PollOptionAdapter adapter;

    public AdapterRefreshRunnable(FeedAdapter2 feedAdapter, PollOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }

}
