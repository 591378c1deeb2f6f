/*
 * Snap helper for horizontal lists that chooses the target item from the horizontal fling speed.
 * It works only with a LinearLayoutManager. It returns -1, meaning no snap, when no item is
 * visible or no snap view can be found.
 */
package app.videocall;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSnapHelper extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        View findSnapView = findSnapView(layoutManager);
        if (findSnapView == null) {
            return -1;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int position = layoutManager.getPosition(findSnapView);
        // Faster than 400 goes to the last visible item, exactly 400 goes to the current snap
        // view, and anything slower goes to the first visible item. For example, 1000 gives the
        // last visible item and 0 or -500 gives the first visible item.
        if (velocityX > 400) {
            findFirstVisibleItemPosition = findLastVisibleItemPosition;
        } else if (velocityX >= 400) {
            findFirstVisibleItemPosition = position;
        }
        return findFirstVisibleItemPosition == -1 ? -1 : findFirstVisibleItemPosition;
    }
}
