/*
 * Scroll listener that asks a subclass for the next page once the list's last item is on screen.
 * The subclass also reports whether a load is running and whether the list is complete. Only
 * LinearLayoutManager is supported.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    /**
     * Supports only LinearLayoutManager.
     */
    public  PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // The check re-runs on every scroll event, so loadMoreItems is called repeatedly until
        // isLoading() or isLastPage() returns true.
        if (!isLastPage() && !isLoading()) {
            // For example, 5 visible children starting at position 15 in 20 items gives 20 >= 20,
            // so a load starts. A first position of -1 means no item is visible, and that case is
            // excluded.
            if( (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    public abstract void loadMoreItems();
    public abstract boolean isLastPage();
    public abstract boolean isLoading();
}
