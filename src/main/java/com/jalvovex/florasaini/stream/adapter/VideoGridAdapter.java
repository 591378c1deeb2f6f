/*
 * Turns a map of uid to SurfaceView into a list of tiles, the main uid first when the map holds it
 * and the others in the map's iteration order. Each tile is a FrameLayout half as tall as the
 * RecyclerView; binding moves the SurfaceView out of wherever it sits into the tile and sends taps
 * to the listener. updateViews only rebuilds the list, so callers must notify the adapter
 * themselves.
 */
package com.jalvovex.florasaini.stream.adapter;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.stream.listener.VideoItemEventListener;
import com.jalvovex.florasaini.stream.model.VideoViewItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The videos of a live, the main one (an Agora uid) first, each in a tile of its own. */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.TileHolder> {
    public final Context context;
    public final VideoItemEventListener listener;
    public final List<VideoViewItem> items = new ArrayList<>();
    /**
     * setMainIndex changes this value but does not reorder items; only updateViews puts the main
     * video first.
     */
    public int mainUid;

    public VideoGridAdapter(Context context, int mainUid, HashMap<Integer, SurfaceView> views, VideoItemEventListener listener) {
        this.context = context;
        this.listener = listener;
        updateViews(views, mainUid, true);
    }

    public void setMainIndex(int mainUid) {
        this.mainUid = mainUid;
    }

    /** The tiles become the given videos, the main one first. */
    public void updateViews(HashMap<Integer, SurfaceView> views, int mainUid, boolean force) {
        this.mainUid = mainUid;
        items.clear();
        // The main video goes first only if the map holds its uid; otherwise the list has no main
        // tile at all.
        if (views.containsKey(mainUid)) items.add(new VideoViewItem(mainUid, views.get(mainUid)));
        // The other uids follow in HashMap iteration order, which is not sorted and can differ
        // between rebuilds.
        for (Map.Entry<Integer, SurfaceView> e : views.entrySet())
            if (e.getKey() != mainUid) items.add(new VideoViewItem(e.getKey(), e.getValue()));
    }

    public VideoViewItem getVideoView(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).uid;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout tile = new FrameLayout(context);
        // Half the RecyclerView's height, so two tiles fill it: a 1200 px list gives 600 px tiles;
        // a list not yet laid out gives height 0.
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() / 2));
        return new TileHolder(tile);
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        VideoViewItem item = items.get(position);
        FrameLayout tile = (FrameLayout) holder.itemView;
        // Clears whatever surface a previous binding of this recycled holder left in the tile.
        tile.removeAllViews();
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the surface is first taken out of its old tile or container.
        if (item.view.getParent() != null) ((ViewGroup) item.view.getParent()).removeView(item.view);
        tile.addView(item.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tile.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    public static class TileHolder extends RecyclerView.ViewHolder {
        public TileHolder(FrameLayout tile) {
            super(tile);
        }
    }
}
