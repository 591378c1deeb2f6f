/*
 * Shows the top-fans leaderboard: one row per fan with name, picture, login-method icon and a "#"
 * rank tag. The row of the signed-in user is highlighted by matching first names. The rank is
 * computed from the position on each bind, and selectedPosition is only a temporary field, reset
 * after use.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.TopFansLeaderboard;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;

import app.common.UserSession;
import app.ui.ImageLoader;
import app.ui.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class TopFansLeaderboardAdapter extends RecyclerView.Adapter<TopFansLeaderboardAdapter.TopFansViewHolder> {

    /**
     * Holds the caller's list as given, so removeFan changes the caller's list as well.
     */
    private ArrayList<TopFansLeaderboard> fans;
    private int selectedPosition = 0;

    public TopFansLeaderboardAdapter(Context context, List<TopFansLeaderboard> fans) {
        // The argument must really be an ArrayList, or this cast throws ClassCastException.
        this.fans = (ArrayList<TopFansLeaderboard>) fans;
    }


    /**
     * Returns null when the list is empty. Otherwise position must be in range, or get throws.
     */
    public TopFansLeaderboard getFan(int position) {
        if (getItemCount() > 0) {
            return fans.get(position);
        }
        return null;
    }

    @Override
    public TopFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_leader_board_items, parent, false);
        return new TopFansViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TopFansViewHolder holder, final int position) {
        TopFansLeaderboard fan = fans.get(position);
        selectedPosition = position;
        // The displayed rank is position + 2, so the first row shows "#2" and the fifth shows
        // "#6".
        selectedPosition = selectedPosition + 2;

        if (fan != null) {

            try {
                // A null first name is shown as "". If setting the text throws, the tag is set
                // again with "".
                ViewAnimationUtils.setTextOrHideDefault(holder.nameView, fan.first_name == null ? "" : fan.first_name);
            } catch (Exception e) {
                ViewAnimationUtils.setTextOrHideDefault(holder.nameView, "");
                e.printStackTrace();
            }

            if (fan.picture != null) {
                ImageLoader.loadOffline(holder.pictureView, fan.picture);
            }

            if (fan.identity != null) {
                // Identity strings are checked in the order google, email, facebook, and the first
                // match sets the icon. With no match, the icon is left as it was.
                if (fan.identity.contains("google")) {
                    holder.loginIconView.setImageResource(R.drawable.gplus);
                } else if (fan.identity.contains("email")) {
                    holder.loginIconView.setImageResource(R.drawable.email_icon);
                } else if (fan.identity.contains("facebook")) {
                    holder.loginIconView.setImageResource(R.drawable.img_fb);
                }
            }

            ViewAnimationUtils.setTextOrHideDefault(holder.tagView,"#" + selectedPosition);

            // The field is cleared after use, so it holds no meaningful value between binds.
            selectedPosition = 0;
            try {
                // The row is highlighted when the session user's first name equals the fan's. Any
                // exception, such as missing user data, is caught and leaves the background
                // unchanged.
                if (UserSession.getInstance().getUserData().first_name.equals(fan.first_name)) {
                    holder.rowView.setBackgroundResource(R.color.top_fan_leader_board);
                } else {
                    holder.rowView.setBackgroundResource(R.color.transparent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each bind attaches a fresh row listener built from this adapter.
            holder.rowView.setOnClickListener(new EmptyLeaderboardRowClickListener(this));
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so ranks after the removed row move up by one.
     */
    public void removeFan(int position) {
        if (getItemCount() > 0) {
            fans.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (fans != null && fans.size() > 0) {
            return fans.size();
        } else {
            return 0;
        }
    }


    public class TopFansViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView tagView;
        public ImageView fanIconView;
        public CircleImageView pictureView;
        public CircleImageView loginIconView;
        public RelativeLayout rowView;

        public TopFansViewHolder(View view) {
            super(view);
            tagView = view.findViewById(R.id.tvHashTagId);
            nameView = view.findViewById(R.id.txtFanName);
            TextView coinsView = view.findViewById(R.id.tvFanLabel);
            pictureView = view.findViewById(R.id.ivFan);
            loginIconView = view.findViewById(R.id.ivLoginVia);
            rowView = view.findViewById(R.id.rowLayout);
            fanIconView = view.findViewById(R.id.ivFanIcon);
        }

    }
}
