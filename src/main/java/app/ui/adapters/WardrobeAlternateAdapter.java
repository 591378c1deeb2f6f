/*
 * Shows wardrobe items in a paged list, each row with a name, a coin price, an out-of-stock badge,
 * the first photo and a like icon. Pages arrive through addItems. Between pages, a blank
 * WardrobeList sits at the end as the loading row; addLoadingFooter adds it and
 * removeLoadingFooter drops it before the next page is appended. Row taps go to the supplied
 * ItemClickListener. Like taps add the item to the wishlist and send an analytics event tagged
 * with the bucket code.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.WardrobeList;
import com.fans.shivangiverma.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ViewIds;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;

import app.ui.AppUtils;
import app.ui.Analytics;

import java.util.ArrayList;
import java.util.List;

public final class WardrobeAlternateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty; addItems may replace it with the caller's own list, after which later appends
     * change that list too.
     */
    public List<WardrobeList> items = new ArrayList<>(0);
    public final Context context;
    public final ItemClickListener clickListener;
    public final String bucketCode;

    public WardrobeAlternateAdapter(Context activity, FeedCallback retryWhilePaging, ItemClickListener clickedItem, String bucketCode) {
        this.context = activity;
        this.clickListener = clickedItem;
        this.bucketCode = bucketCode;
    }

    public void addLoadingFooter() {
        // The loading row is a blank WardrobeList; removeLoadingFooter drops the last row only
        // when its _id is null.
        items.add(new WardrobeList());
        this.notifyItemInserted(items.size() - 1);
    }

    public void clearItems() {
        items.clear();
        this.notifyDataSetChanged();
    }


    public void addItems(List<WardrobeList> list) {
        // The first page is adopted as the list; each later page is appended after the loading row
        // is removed. E.g. with 10 items plus the footer (size 11), the footer goes, start becomes
        // 10, and a 5-item page fills positions 10 to 14.
        if (items.isEmpty()) {
            items = list;
            this.notifyItemRangeInserted(0, list.size());
        } else {
            removeLoadingFooter();
            int start = items.size();
            items.addAll(start, list);
            this.notifyItemRangeInserted(start, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeLoadingFooter() {
        // Looks only at the last row and expects at least one row to be present; a real item
        // there, with a non-null _id, is left in place.
        int position = items.size() - 1;
        WardrobeList item = items.get(position);
        if (item._id == null) {
            items.remove(item);
            this.notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final WardrobeList wardrobe = items.get(position);
        if (wardrobe.name != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.wardrobeName)).setText(wardrobe.name);
        }

        if (wardrobe.coins != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.wardrobeCoins)).setText(wardrobe.coins);
        }

        // Visibility is set in both branches because a recycled row may still show the badge from
        // an earlier item.
        if (wardrobe.outofstock != null && wardrobe.outofstock.equals("yes")) {
            ((ImageView) viewHolder.itemView.findViewById(ViewIds.outOfStockImage)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) viewHolder.itemView.findViewById(ViewIds.outOfStockImage)).setVisibility(View.GONE);
        }

        // load the first photo of the media list, if there is one
        if (wardrobe.media != null && wardrobe.media.size() > 0) {
            // Scans for the first media entry of type photo; e.g. media [video, photo] loads index
            // 1. If no entry is a photo, no image request is made for this row.
            int size = wardrobe.media.size();
            for (int i = 0; i < size; i++) {
                //check if media list type is photo
                if (wardrobe.media.get(i).type.equals("photo")) {
                    ((RequestBuilder) Glide.with(this.context.getApplicationContext()).load(wardrobe.media.get(i).url)
                            .placeholder(R.drawable.wardrobe_placeholder)).into((ImageView) viewHolder.itemView.findViewById(ViewIds.wardrobeImage));
                    break;
                }
            }
        } else {
            ((ImageView) viewHolder.itemView.findViewById(ViewIds.wardrobeImage)).setImageResource(R.drawable.wardrobe_placeholder);
        }
        // The position captured at bind time is passed along with -1 as the first argument.
        viewHolder.itemView.setOnClickListener(view -> clickListener.onItemClick(-1, position, wardrobe));
        if (wardrobe._id != null && AppUtils.isWishlisted(wardrobe._id)) {
            ((ImageView) viewHolder.itemView.findViewById(ViewIds.likeIcon)).setImageResource(R.drawable.ic_like_feed);
        } else {
            ((ImageView) viewHolder.itemView.findViewById(ViewIds.likeIcon)).setImageResource(R.drawable.ic_unlike_feed);
        }
        ((ImageView) viewHolder.itemView.findViewById(ViewIds.likeIcon)).setOnClickListener(view -> {
            if (wardrobe._id == null) return; // the loading row at the list's end is no item to like
            // The icon switches to liked at once. The like is then reported with the bucket code,
            // the item's coins and a "Success" status.
            AppUtils.addWishlistContentId(wardrobe._id);
            ((ImageView) viewHolder.itemView.findViewById(ViewIds.likeIcon)).setImageResource(R.drawable.ic_like_feed);
            Analytics.sendLike(wardrobe._id, bucketCode, AppUtils.coinsOf(wardrobe.coins), "Success", "");
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wardrobe_alternate, parent, false);
        // Every view type gets the same layout and an EmptyViewHolder, so the loading row is drawn
        // with the item layout.
        return new EmptyViewHolder(layoutView);
    }


}
