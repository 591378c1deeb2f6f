/*
 * Opens a BucketAdapter item's web link in WebLinkActivity when its view is clicked, or shows a
 * short error toast when the item has no non-empty web_url. The holder and position are captured
 * when the listener is built. The holder's live adapter position only decides whether the click is
 * handled; the captured position picks the item.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvovex.florasaini.activity.WebLinkActivity;
import com.fans.shivangiverma.R;

public class BucketWebLinkClickListener implements View.OnClickListener {
    public final BucketAdapter owner;
    public final BucketAdapter.ContentViewHolder holder;
    public final int position;

    public BucketWebLinkClickListener(BucketAdapter bucketAdapter, BucketAdapter.ContentViewHolder contentViewHolder, int position) {
        this.owner = bucketAdapter;
        this.holder = contentViewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // A holder that is no longer bound reports -1, so clicks that arrive while a row is being
        // removed or rebound are ignored.
        if (this.holder.getAdapterPosition() > -1) {
            if (this.owner.items != null && this.owner.items.get(position).web_url != null && this.owner.items.get(position).web_url.length() > 0) {
                Intent galleryScreen = new Intent(BucketAdapter.getContext(owner), WebLinkActivity.class);
                galleryScreen.putExtra("webURL", this.owner.items.get(position).web_url);
                galleryScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                galleryScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BucketAdapter.getContext(owner).startActivity(galleryScreen);
            } else {
                Toast.makeText(BucketAdapter.getContext(owner), BucketAdapter.getContext(owner).getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
