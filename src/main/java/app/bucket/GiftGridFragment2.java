/*
 * Shows an array of GridItemsCopy entries in a grid through StickerGridAdapter and hands taps to a
 * BucketItemClickListener built around this fragment. The grid view is found in onCreateView, and
 * the adapter and click listener are attached later in onActivityCreated, so onCreateView has to
 * run first. The static helpers expose the listener and adapter and let a caller replay a pulse
 * animation on a tapped cell.
 */
package app.bucket;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalvovex.florasaini.models.GridItemsCopy;
import com.fans.shivangiverma.R;

import app.ui.adapters.StickerGridAdapter;
import com.jalvovex.florasaini.app.callback.GiftSelectListener;
import app.ui.ImageLoader;

public  class GiftGridFragment2 extends Fragment {
    GridView gridViewA;
    StickerGridAdapter adapter;
    /**
     * Starts as an empty array, so a fragment made through the no-argument constructor holds no
     * items rather than null.
     */
    GridItemsCopy[] items = new GridItemsCopy[]{};
    Activity activity;
    GiftSelectListener listener;

    public GiftGridFragment2() {
    }

    public GiftGridFragment2(GridItemsCopy[] list, Activity activity, GiftSelectListener listener) {
        this.items = list;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Activity is only set by the three-argument constructor; when it is null, no adapter or
        // click listener is attached.
        if (activity != null) {
            adapter = new StickerGridAdapter(activity, items);
            if(gridViewA!=null)
                gridViewA.setAdapter(adapter);
            gridViewA.setOnItemClickListener(new BucketItemClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstance) {
        View MyView = inflater.inflate(R.layout.fragment_grid_gift, viewGroup, false);
        gridViewA = MyView.findViewById(R.id.gv_gift_grid);
        return MyView;
    }

     public void updateItemImage(Object item, int index) {
        // getChildAt counts the grid's currently attached child views, so index is taken as a
        // position among those children, and each cell is expected to be a ViewGroup.
        ViewGroup child = (ViewGroup) gridViewA.getChildAt(index);//find the child we have clicked
        child.getChildCount();
        if(child.getChildAt(0) instanceof ImageView){//0 is the index of imageview inside cell
            ImageLoader.pulseViewReverse(child.getChildAt(0));
        }
    }

    public static GiftSelectListener getListener(GiftGridFragment2 fragment) {
        return fragment.listener;
    }

    public static StickerGridAdapter getAdapter(GiftGridFragment2 fragment) {
        return fragment.adapter;
    }

    // The tapped cell's sticker pulses back.
    public static void refreshItem(GiftGridFragment2 fragment, android.view.View view, int position) {
        fragment.updateItemImage(view, position);
    }
}
