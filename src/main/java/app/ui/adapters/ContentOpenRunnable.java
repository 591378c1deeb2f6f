/*
 * Opens a bucket item after a single tap, running on the UI thread through DoubleTapListener. It
 * needs the holder to still have a position and the item type to be non-null. A "photo" is
 * reported to the adapter's callback as action 0. A "video" is reported as action 1 only when it
 * has a video URL, and otherwise a generic error toast is shown. Any other type does nothing.
 */
package app.ui.adapters;

import android.widget.Toast;

import com.fans.shivangiverma.R;

public class ContentOpenRunnable implements Runnable {

    /**
     * Gives access to the tapped holder, its item data and the owning BucketAdapter.
     */
    public final DoubleTapListener holder;

    public ContentOpenRunnable(DoubleTapListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // -1 means the holder is no longer bound to a position, so the tap is dropped.
        if (holder.holder.getAdapterPosition() > -1) {
            String type = holder.data.type;
            if (type != null) {
                switch (type) {
                    case "photo":
                        BucketAdapter.getCallback(holder.adapter).onItemAction(0, holder.holder.getAdapterPosition(), holder.adapter.items);
                        break;

                    case "video":

                        if (holder.data.video_url!=null) {
                            BucketAdapter.getCallback(holder.adapter).onItemAction(1, holder.holder.getAdapterPosition(), holder.adapter.items);
                        }else {
                            Toast.makeText(BucketAdapter.getContext(holder.adapter), BucketAdapter.getContext(holder.adapter).getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        }
    }
}
