/*
 * Lists past wardrobe orders. Each row shows the product name, coin amount, order id, creation
 * date, delivery status and an image from the product's first media entry. It pages the same way
 * as WardrobeAlternateAdapter: setItems appends a page after dropping the trailing loading row,
 * which addLoadingFooter adds as a blank WardrobeList. A tap on the row goes to the
 * ItemClickListener, and a tap on the help text opens the help screen for that order.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.activity.HelpSupportActivity;
import com.jalvovex.florasaini.models.WardrobeList;
import com.fans.shivangiverma.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.ViewIds;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class WardrobeOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty; setItems may adopt the caller's list, after which appends change that list
     * too.
     */
    public List<WardrobeList> items = new ArrayList<>(0);
    public final Context context;
    public final ItemClickListener clickListener;

    public WardrobeOrderAdapter(Context activity, FeedCallback retryWhilePaging, ItemClickListener clickedItem) {
        this.context = activity;
        this.clickListener = clickedItem;
    }

    public void addLoadingFooter() {
        items.add(new WardrobeList());
        this.notifyItemInserted(items.size() - 1);
    }


    public void setLoading(boolean b) {

    }
    public void clearItems() {
        items.clear();
        this.notifyDataSetChanged();
    }


    /**
     * The first page is adopted as the list; each later page is appended after the loading row is
     * removed. E.g. with 20 orders plus the footer, the footer goes, start is 20, and a page of 10
     * fills positions 20 to 29.
     */
    public void setItems(List<WardrobeList> list) {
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
        // Checks only the last row, which must exist; it is removed only if its _id is null.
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
        // The product name needs both the product and its name present; a missing text field
        // leaves the view's current text unchanged.
        if (wardrobe.product != null&&wardrobe.product.name != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.orderProductName)).setText(wardrobe.product.name);
        }

        if (wardrobe.coins != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.orderCoins)).setText(wardrobe.coins);
        }

        if (wardrobe._id != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.orderId)).setText(wardrobe._id);
        }

        if (wardrobe.created_at != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.orderDate)).setText(wardrobe.created_at);
        }

        if (wardrobe.delivery_info.delivery_status != null) {
            ((TextView) viewHolder.itemView.findViewById(ViewIds.deliveryStatus)).setText(wardrobe.delivery_info.delivery_status);
        }


        // check that the product has a non-empty media list
        if (wardrobe.product != null)

        if (wardrobe.product != null && wardrobe.product.media != null && wardrobe.product.media.size() > 0 ) {
            // Only the first media entry is used: a photo loads its url and any other type loads
            // its cover. E.g. a leading video shows its cover even if a photo follows.
            int i = 0;
            String url;
            if (wardrobe.product.media.size()>0) {
                //check if media list type is photo
                if (wardrobe.product.media.get(i).type.equals("photo")) {

                    url = wardrobe.product.media.get(i).url;
                } else {
                    url = wardrobe.product.media.get(i).cover;
                }
                ((RequestBuilder) Glide.with(this.context.getApplicationContext()).load(url)
                        .placeholder(R.drawable.wardrobe_placeholder)).into((ImageView) viewHolder.itemView.findViewById(ViewIds.wardrobeImage));

            }
        }
        ((TextView) viewHolder.itemView.findViewById(ViewIds.orderHelp)).setOnClickListener(view -> openHelpSupport(wardrobe));
        // The position captured at bind time is passed along with -1 as the first argument.
        viewHolder.itemView.setOnClickListener(view -> clickListener.onItemClick(-1, position, wardrobe));

    }

    private void openHelpSupport(WardrobeList wardrobe) {
        // The order id goes in as ORDER_ID with an empty CAPTURE_TYPE, and the screen is started
        // from the adapter's context.
        Intent intent = new Intent(context, HelpSupportActivity.class);
        intent.putExtra("ORDER_ID",wardrobe._id);
        intent.putExtra("CAPTURE_TYPE","");
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wardrobe_order, parent, false);
        // One layout and ItemViewHolder serve every view type, the loading row included.
        return new ItemViewHolder(view);
    }


}
