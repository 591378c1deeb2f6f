/*
 * Forwards taps on an adapter-backed grid to the owning GiftGridFragment2. The tapped item is
 * handed to the fragment's listener first, and then the tapped cell and the whole adapter are
 * refreshed. The listener and adapter are fetched through the fragment's static accessors on each
 * tap rather than cached here.
 */
package app.bucket;

import android.view.View;
import android.widget.AdapterView;

public class BucketItemClickListener implements AdapterView.OnItemClickListener {
    private final GiftGridFragment2 fragment;

    public BucketItemClickListener(GiftGridFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        GiftGridFragment2.getListener(fragment).onGiftSelected(GiftGridFragment2.getAdapter(fragment)
                                              .getItem(position));

        GiftGridFragment2.refreshItem(fragment, view, position);
        GiftGridFragment2.getAdapter(fragment).notifyDataSetChanged();
    }
}
