/*
 * Shows a list of buckets as menu tiles in a RecyclerView and sends taps to an ItemClickListener.
 * Each bind attaches a BucketClickListener, which reads the bucket list and callback back through
 * the static accessors. Tiles for active buckets get an uppercase title and a minimum height
 * derived from the home screen width. Item ids and view types both equal the position.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.models.BucketDetails;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Locale;

public class BucketMenuAdapter extends RecyclerView.Adapter<BucketMenuAdapter.BucketMenuViewHolder> {

    /**
     * The caller's list is kept as given, and every lookup by position reads it directly.
     */
    private ArrayList<BucketDetails> buckets;
    private ItemClickListener listener;
    private Context context;


    public BucketMenuAdapter(Context context, ArrayList<BucketDetails> buckets, ArrayList<Integer> invites, ItemClickListener listener) {
        this.context = context;
        this.buckets = buckets;
        this.listener = listener;
        // Stable ids are enabled, and getItemId returns the position, so an item's id follows its
        // slot rather than its bucket.
        setHasStableIds(true);

        configureImageOptions();
    }

    /**
     * Static accessors let BucketClickListener reach the list and callback from outside the
     * instance.
     */
    public static ArrayList<BucketDetails> getBuckets(BucketMenuAdapter adapter) {
        return adapter.buckets;
    }

    public static ItemClickListener getListener(BucketMenuAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Builds Universal Image Loader display options: memory and disk caching, RGB_565 bitmaps, a
     * 100 ms fade-in and EXIF handling.
     */
    private void configureImageOptions() {

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100));
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.build();
    }

    @Override
    public BucketMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_home_view_two, parent, false);
        return new BucketMenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BucketMenuViewHolder holder, final int position) {

        // Only buckets whose status is "active", in any letter case, have their views changed
        // here; other buckets keep whatever the holder already shows.
        if (buckets.get(position).status.equalsIgnoreCase("active")) {

            // The four codes "ask", "top-fans", "music" and "favourite" hide both icon and title,
            // so those tiles show neither.
            if (buckets.get(position).code.equals("ask") || buckets.get(position).code.equals("top-fans") || buckets.get(position).code.equals("music") || buckets.get(position).code.equals("favourite")) {

                holder.icon.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);

            } else {
                holder.title.setText(buckets.get(position).name.toUpperCase(Locale.ENGLISH));
                // The height is a quarter of the home screen width less 36 dp. For example, W0 of
                // 1080 px with 36 dp at density 3 (108 px) gives 972 / 4 = 243 px.
                float px = HomeScreen.W0 - AppUtils.dpToPx(36, context);
                holder.title.setMinimumHeight((int) (px / 4));
            }
        }
        // A new listener is attached on every bind, whatever the status, so even inactive buckets
        // can be tapped.
        holder.container.setOnClickListener(new BucketClickListener(this, holder, position));

    }


    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class BucketMenuViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        /**
         * The layout's ll_layout receives the click listener, so taps on it count as a tile tap.
         */
        LinearLayout container;

        public BucketMenuViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_menuName);
            container = itemView.findViewById(R.id.ll_layout);
            icon = itemView.findViewById(R.id.ivMenu);


        }
    }
}
