/*
 * Shows a grid of stickers, each with a thumbnail loaded by Glide and a coin price, or "Free" when
 * the price is zero. Each bound row gets a GridItemClickListener built from this adapter and the
 * row's position. The static getItems and getCallback accessors return the item list and
 * GiftSelectListener given to the constructor.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvovex.florasaini.models.GridItemsCopy;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.GiftSelectListener;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public Context context;
    public List<GridItemsCopy> items;
    public GiftSelectListener clickListener;

    public StickerAdapter(Context context, List<GridItemsCopy> items, GiftSelectListener clickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    public static List getItems(StickerAdapter adapter) {
        return adapter.items;
    }

    public static GiftSelectListener getCallback(StickerAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so an item's id changes when items are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        // A null thumb skips the image load.
        if (items.get(position).item.thumb != null) {
            String url = "";
            if (items.get(position).item.thumb != null) {
                url = items.get(position).item.thumb;
            }
            Glide.with(context).load(url).into(holder.stickerView);
        }

        // A null coins value counts as 0. For example, 25 coins shows "25" with the coin icon,
        // while 0 or null shows "Free" with the icon hidden.
        int coins = 0;
        if (items.get(position).item.coins != null) {
            coins = items.get(position).item.coins;
        }
        String coinText = "" + coins;

        if (!"0".equals(coinText)) {
            holder.coinText.setText(coinText);
            holder.coinIcon.setVisibility(View.VISIBLE);
        } else {
            holder.coinText.setText("Free");
            holder.coinIcon.setVisibility(View.GONE);
        }

        // Each bind creates a new listener that carries this row's position.
        holder.parentLayout.setOnClickListener(new GridItemClickListener(this, position));

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upfront_sticker, parent, false);

        StickerViewHolder gvh = new StickerViewHolder(v);
        return gvh;
    }

    @Override
    public int getItemCount() {
        // A null item list shows an empty grid instead of throwing.
        return items != null ? items.size() : 0;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView, coinIcon;
        public TextView coinText;
        public LinearLayout parentLayout;

        public StickerViewHolder(View v) {
            super(v);
            stickerView = v.findViewById(R.id.iv_sticker);
            coinText = v.findViewById(R.id.txt_coin);
            parentLayout = v.findViewById(R.id.parentLayout);
            coinIcon = v.findViewById(R.id.ivArmsCoin);
        }
    }
}
