/*
 * Shows a scrolling list of video thumbnails and opens a full-screen player when one is tapped.
 * Pages of items arrive through appendItems, while addLoadingItem and removeLoadingItem add and
 * drop a blank placeholder row at the end between pages. Binding loads each thumbnail with Glide
 * and wires its click to playCelebyte, which passes the video's URL and cover to startPlayer.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvovex.florasaini.activity.ExoplayerView;
import com.jalvovex.florasaini.models.GreetingsList;
import com.jalvovex.florasaini.models.Video;
import com.fans.shivangiverma.R;

import app.ViewIds;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CelebyteAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public final Context context;
    public List<GreetingsList.Data.List> items;

    public CelebyteAdapter(Context activity, FeedCallback retryWhilePaging, ItemClickListener clickedItem) {
        this.context = activity;
        this.items = new ArrayList(0);
    }

    /**
     * The placeholder is a blank item whose id is left null, which is how removeLoadingItem later
     * tells it apart from real items.
     */
    public final void addLoadingItem() {
        this.items.add(new GreetingsList.Data.List());
        notifyItemInserted(this.items.size() - 1);
    }

    public final void appendItems(List<GreetingsList.Data.List> list) {
        // On the first page the caller's own list object becomes the backing list, so later adds
        // write into that same list.
        if (this.items.isEmpty()) {
            this.items = list;
            notifyItemRangeInserted(0, list.size());
        } else {
            // Example: 10 items plus a placeholder make 11; removing the placeholder leaves 10, so
            // the new page is inserted starting at position 10.
            removeLoadingItem();
            int size = this.items.size();
            this.items.addAll(size, list);
            notifyItemRangeInserted(size, list.size());
        }
    }

    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public final void onRetryChanged(boolean z) {
    }

    /**
     * Only reachable from a thumbnail click, which onBindViewHolder attaches only when the item's
     * video is non-null.
     */
    public static final void playCelebyte(CelebyteAdapter celebyteAdapter, GreetingsList.Data.List list, View view) {
        CelebyteAdapter celebyteAdapter2 = celebyteAdapter;
        String str = list.video.url;
        String str2 = list.video.cover;
        String str3 = list.video.url_naked;
        celebyteAdapter2.startPlayer(str, str2, str3);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        GreetingsList.Data.List item = this.items.get(position);
        Video video = item.video;
        // Rows are recycled, so an item without a video clears the click listener a previous item
        // may have set.
        if (!(video == null || video.xsmall == null)) {
            Glide.with(this.context.getApplicationContext()).load(item.video.xsmall).into((ImageView) holder.itemView.findViewById(ViewIds.celebyteThumbnail));
            ((ImageView) holder.itemView.findViewById(ViewIds.celebyteThumbnail)).setOnClickListener(view -> playCelebyte(this, item, view));
            return;
        }
        ((ImageView) holder.itemView.findViewById(ViewIds.celebyteThumbnail)).setOnClickListener(null);
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_celebyte_list, parent, false);
        return new ItemViewHolder(view);
    }

    // Drops the trailing placeholder added by addLoadingItem
    public final void removeLoadingItem() {
        // Requires a non-empty list; only the last item is checked, and it is removed only if its
        // id is null.
        int size = this.items.size() - 1;
        GreetingsList.Data.List list = this.items.get(size);
        if (list.id == null) {
            this.items.remove(list);
            notifyItemRemoved(size);
        }
    }

    /**
     * Launches the player activity from the adapter's stored context.
     */
    public final void startPlayer(String videoUrl, String coverImage, String urlNaked) {
        Intent intent = new Intent(this.context, ExoplayerView.class);
        intent.setFlags(268435456);
        intent.putExtra("VIDEO_URL", videoUrl);
        intent.putExtra("COVER_IMG", coverImage);
        intent.putExtra("VIDEO_NAME", "Starclips video");
        intent.putExtra("VIDEO_ID", "");
        this.context.startActivity(intent);
    }
}
