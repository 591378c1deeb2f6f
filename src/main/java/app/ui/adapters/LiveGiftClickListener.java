/*
 * Turns a tap on a gift cell into a selection: the gift at the stored position in the adapter's
 * items is handed to the adapter's callback.
 */
package app.ui.adapters;

import android.view.View;

import com.jalvovex.florasaini.models.GridItemsCopy;

public class LiveGiftClickListener implements View.OnClickListener {

    public final LiveGiftAdapter owner;

    /**
     * Fixed when the listener is made, so a tap reports whatever item sits at this index when it
     * happens.
     */
    public final int position;

    public LiveGiftClickListener(LiveGiftAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        LiveGiftAdapter.getCallback(this.owner).onGiftSelected(((GridItemsCopy) LiveGiftAdapter.getItems(this.owner).get(this.position)).item);
    }
}
