/*
 * Shows an array of gift items in a four-column grid and passes the tapped item to a
 * GiftSelectListener. The three-argument constructor keeps the items, context and listener in
 * fields and also saves the items in the arguments Bundle. A copy built by the no-argument
 * constructor starts with a null context, so onActivityCreated restores the items from that Bundle
 * and takes the activity as context, and as listener when it implements the interface.
 * onCreateView must run first so that gridView exists before onActivityCreated builds the adapter
 * and click handler.
 */
package app.bucket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.jalvovex.florasaini.models.GridItemsCopy;
import com.fans.shivangiverma.R;

import app.ui.adapters.StickerGridAdapter;
import com.jalvovex.florasaini.app.callback.GiftSelectListener;

public class GiftGridFragment extends Fragment {
    public GridView gridView;
    public StickerGridAdapter giftAdapter;
    /**
     * Starts as an empty array and is replaced by the constructor argument or by the array
     * restored from the arguments.
     */
    public GridItemsCopy[] gifts = {};
    public Context context;
    public GiftSelectListener listener;

    public GiftGridFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context == null && getArguments() != null) { // the copy the system makes after a rotation or a restore
            gifts = (GridItemsCopy[]) getArguments().getSerializable("gifts");
            context = getActivity();
            if (getActivity() instanceof GiftSelectListener) listener = (GiftSelectListener) getActivity();
        }
        if(context != null) {
            giftAdapter = new StickerGridAdapter(context, gifts);
            if(gridView != null)
                gridView.setAdapter(giftAdapter);

            // Each tap forwards the adapter's item at the tapped position; if no listener was
            // given or found, the tap does nothing.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) listener.onGiftSelected(giftAdapter.getItem(position));
                }
            });
        }
    }

    public GiftGridFragment(GridItemsCopy[] giftContents, Context context, GiftSelectListener listener){
        gifts = giftContents;
        this.context = context;
        this.listener = listener;
        Bundle args = new Bundle();
        // Saving the array here lets a copy the system recreates through the empty constructor
        // find it again under the same "gifts" key.
        args.putSerializable("gifts", giftContents);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid_gift, container, false);
        gridView = rootView.findViewById(R.id.gv_gift_grid);
        gridView.setNumColumns(4);
        return rootView;
    }
}
