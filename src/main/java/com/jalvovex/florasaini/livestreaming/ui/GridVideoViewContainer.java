/*
 * Lays out video surfaces in a RecyclerView with one VideoGridAdapter, which is created on the
 * first setup and reused after that. On later setups the new surfaces and main index are pushed
 * into the existing adapter. Either way the adapter is attached, a layout manager is chosen by
 * surface count, and a full rebind is requested.
 */
package com.jalvovex.florasaini.livestreaming.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.stream.adapter.VideoGridAdapter;
import com.jalvovex.florasaini.stream.listener.VideoItemEventListener;
import com.jalvovex.florasaini.stream.model.VideoViewItem;

import java.util.HashMap;

public class GridVideoViewContainer extends RecyclerView {

    /**
     * Needs setupViews or ensureAdapter to have run first, because adapter starts out null.
     */
    public VideoViewItem getVideoViewAt(int index)
    {
        return adapter.getVideoView(index);
    }

    /**
     * Returns true only when it creates the adapter. The event handler reaches the adapter only
     * here, so setItemEventHandler must be called before this. Stable ids are set before
     * attaching, because RecyclerView rejects that change once the adapter has observers.
     */
    public final boolean ensureAdapter(int main, HashMap<Integer, SurfaceView> videoViewList)
    {
        if (adapter == null)
        {
            adapter = new VideoGridAdapter(getContext(), main, videoViewList, itemEventHandler);
            adapter.setHasStableIds(true);
            return true;
        }
        else
            return false;
    }

    public void setupViews(Context context, int main, HashMap<Integer, SurfaceView> videoViewList)
    {
        if (!ensureAdapter(main, videoViewList))
        {
            adapter.setMainIndex(main);
            adapter.updateViews(videoViewList, main, true);
        }

        setAdapter(adapter);

        int count = videoViewList.size();

        // Example: 2 surfaces give a vertical list and 4 give a two-column grid of two rows. Above
        // 4, no layout manager is set here, so any earlier one stays in place.
        if (count <= 2)
            setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        else if (count > 2 && count <= 4)
            setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));

        adapter.notifyDataSetChanged();
    }

    public void setItemEventHandler(VideoItemEventListener itemEventHandler)
    {
        this.itemEventHandler = itemEventHandler;
    }

    public VideoGridAdapter adapter;
    public VideoItemEventListener itemEventHandler;

    public GridVideoViewContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
