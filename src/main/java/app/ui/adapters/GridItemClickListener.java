/*
 * On click, casts the StickerAdapter entry at a fixed position to GridItemsCopy and reports its
 * gift item to the adapter's callback.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.GridItemsCopy;

public class GridItemClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int position;

    public GridItemClickListener(StickerAdapter stickerAdapter, int position) {
        this.owner = stickerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StickerAdapter.getCallback(owner).onGiftSelected(((GridItemsCopy) StickerAdapter.getItems(owner).get(position)).item);
    }
}
