/*
 * Backs a grid of stickers with a GridItemsCopy array. Each cell shows the sticker thumbnail
 * loaded with Glide and shows either its coin price with a coin icon or "Free". Cells are recycled
 * through convertView, and the views looked up for a cell are stored in a StickerViewHolder set as
 * that view's tag.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvovex.florasaini.models.GridItemsCopy;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;
import com.fans.shivangiverma.R;

import com.bumptech.glide.Glide;

public class StickerGridAdapter extends BaseAdapter {
    public GridItemsCopy[] items;
    public LayoutInflater inflater;
    public Context context;
    
    public StickerGridAdapter(Context c, GridItemsCopy[] items) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.items = items;
    }
    
    @Override
    public GoLiveGiftsItem getItem(int position) {
        // A null array or an out-of-range position gives null instead of throwing, and getItemId
        // gives 0 in the same cases.
        return (items == null || position < 0 || position >= getCount())
                ? null : items[position].item;
    }
    
    @Override
    public int getCount() {
        return items != null ? items.length : 0;
    }
    
    @Override
    public long getItemId(int position) {
        return (items == null || position < 0 || position >= getCount())
                ? 0 : items[position].id;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        // A new cell is inflated only when there is no view to reuse. A reused view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sticker, parent, false);
            holder = new StickerViewHolder(this);
            StickerViewHolder.setStickerImage(holder, convertView.findViewById(R.id.iv_sticker));
            StickerViewHolder.setCoinIcon(holder, convertView.findViewById(R.id.ivArmsCoin));
            StickerViewHolder.setCoinText(holder, convertView.findViewById(R.id.txt_coin));
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        // A null thumbnail skips loading, so a reused cell keeps the image it last showed.
        String thumbnailUrl = items[position].item.thumb;
        if (thumbnailUrl != null)
            Glide.with(context).load(thumbnailUrl).into(StickerViewHolder.getStickerImage(holder));
        // A null coin count counts as 0. The value is then compared as text, so 25 shows "25" with
        // the icon and 0 shows "Free" without it.
        String coins = "" + (
                items[position].item.coins != null ? items[position].item.coins.intValue() : 0);
        if (!"0".equals(coins)) {
            StickerViewHolder.getCoinText(holder).setText(coins);
            StickerViewHolder.getCoinIcon(holder).setVisibility(View.VISIBLE);
        } else {
            StickerViewHolder.getCoinText(holder).setText("Free");
            StickerViewHolder.getCoinIcon(holder).setVisibility(View.GONE);
        }
        return convertView;
    }
}
