/*
 * Shows a leaderboard strip of at most ten fans, each with a short name and an avatar; tapping the
 * avatar opens that fan's preview through AppUtils. Binding reads one TopFansLeaderboard per
 * position and reaches the row's views through the holder's static getters. Because
 * getItemViewType returns the position, every row has its own view type, so RecyclerView never
 * reuses one fan's holder at another position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.TopFansLeaderboard;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.ViewUtils;

import java.util.List;

public class TopFansAdapter
        extends RecyclerView.Adapter<TopFansAdapter.FanViewHolder> {

    public List<TopFansLeaderboard> fans;
    /**
     * Caps the number of rows shown, and is set to 10 in the constructor.
     */
    public int maxItems;
    public Context context;

    public TopFansAdapter(Context paramActivity, List<TopFansLeaderboard> paramList) {
        maxItems = 10;
        this.context = paramActivity;
        this.fans = paramList;
    }

    private void openProfile(TopFansLeaderboard fansLeaderboard, View view) {
        AppUtils.showTopFanPreview(context, fansLeaderboard);
    }

    public void onBindViewHolder(FanViewHolder cellFans, int index) {
        // An empty list binds nothing; null entries are skipped as well.
        if (fans.size() > 0) {
            TopFansLeaderboard fansLeaderboard = fans.get(index);
            if (fansLeaderboard != null) {
                if (fansLeaderboard.first_name != null) {
                    // Only the first word of the name is shown, so "Asha Rani" becomes "Asha". A
                    // name without a space is shown as it is, and a null name passes a single
                    // space.
                    if (fansLeaderboard.first_name.contains(" ")) {
                        String[] strArray = fansLeaderboard.first_name.split(" ");
                        ViewUtils.setTextOrHideDefault(FanViewHolder.getLevelView(cellFans), strArray[0]);
                    } else {
                        ViewUtils.setTextOrHideDefault(FanViewHolder.getLevelView(cellFans), fansLeaderboard.first_name != null ? fansLeaderboard.first_name : " ");
                    }
                } else {
                    ViewUtils.setTextOrHideDefault(FanViewHolder.getLevelView(cellFans), " ");
                }
                // The avatar is loaded only for a non-empty URL; otherwise the image view keeps
                // whatever the layout put there.
                if (fansLeaderboard.picture != null && fansLeaderboard.picture.length() > 0) {
                    String photo = fansLeaderboard.picture == null ? "" : fansLeaderboard.picture;
                    ImageLoader.loadUserAvatar(FanViewHolder.getUserImage(cellFans), photo);
                }
                // The lambda captures this fan, so the preview matches the row that was tapped.
                FanViewHolder.getUserImage(cellFans).setOnClickListener(v -> openProfile(fansLeaderboard, v));
            }
        }
    }

    public FanViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        return new FanViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.row_fans, paramViewGroup, false));
    }

    // Lists longer than ten entries are cut to maxItems.
    public int getItemCount() {
        // For example, a null list gives 0 rows, 7 fans give 7 rows, and 25 fans give maxItems,
        // which is 10.
        if (this.fans != null) {
            if (this.fans.size() >= 0 && this.fans.size() <= 10) {
                return this.fans.size();
            }
            return maxItems;
        }
        return 0;
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds a fan row's name text, avatar and badge views, found by id when the holder is built.
     */
    public class FanViewHolder extends RecyclerView.ViewHolder {
        public TextView levelView;
        public ImageView userImage;
        public ImageView badgeImage;

        public FanViewHolder(View paramViewGroup) {
            super(paramViewGroup);
            this.levelView = paramViewGroup.findViewById(R.id.tvFanLevel);
            this.userImage = paramViewGroup.findViewById(R.id.imgUser);
            this.badgeImage = paramViewGroup.findViewById(R.id.ivFanBadge);
        }

        public static TextView getLevelView(FanViewHolder m) {
            return m.levelView;
        }

        public static ImageView getUserImage(FanViewHolder m) {
            return m.userImage;
        }
    }
}
