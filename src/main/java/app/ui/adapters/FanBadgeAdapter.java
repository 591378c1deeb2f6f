/*
 * Shows a single static fan badge row in a RecyclerView by inflating one fixed layout. Nothing is
 * bound per row, so the row shows only what the layout itself defines.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.UserData;
import com.fans.shivangiverma.R;

public class FanBadgeAdapter extends RecyclerView.Adapter<FanBadgeAdapter.FanBadgeViewHolder> {

    public class FanBadgeViewHolder extends RecyclerView.ViewHolder {
        public ImageView badgeImage;

        public FanBadgeViewHolder(@NonNull View itemView) {
            super(itemView);

            // The text view and layout are looked up but only the badge image is kept on the
            // holder.
            TextView textView = itemView.findViewById(R.id.tvSuperFan);
            LinearLayout linearLayout = itemView.findViewById(R.id.superFanLayout);
            this.badgeImage = itemView.findViewById(R.id.ivSuperFan);
        }
    }

    /**
     * Neither argument is stored, so the adapter carries no user data into its row.
     */
    public FanBadgeAdapter(Context context, UserData userInfo) {
    }

    @Override
    public FanBadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View partView = inflater.inflate(R.layout.static_fan_badge_row, parent, false);

        // Return a new holder instance
        FanBadgeViewHolder viewHolderStaticImages = new FanBadgeViewHolder(partView);
        return viewHolderStaticImages;
    }


    /**
     * Binding sets nothing, so the row keeps the content of the inflated layout.
     */
    @Override
    public void onBindViewHolder(FanBadgeViewHolder holder, int position) {
    }

    /**
     * Exactly one row, so onCreateViewHolder runs once per attached list.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

}
