package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.GridItemsCopy;

public class GridItemClickListener2 implements View.OnClickListener {

    public final StickerAdapter2 owner;

    public final int position;

    public GridItemClickListener2(StickerAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        StickerAdapter2.getCallback(this.owner).onGiftSelected(((GridItemsCopy) StickerAdapter2.getItems(this.owner).get(this.position)).item);
    }
}
