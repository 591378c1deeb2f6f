/*
 * Lists podcast bucket contents in a RecyclerView. Each row shows a thumbnail in a free, purchased
 * or locked state, an upper-cased name and a track count. onBindViewHolder skips placeholder rows,
 * which are items with a null _id, and passes the rest to bindItem. bindItem sends photo and audio
 * items to bindPaidItem and video items to bindVideoItem, then attaches a click handler.
 * addPlaceholder appends a placeholder row, and removeTrailingPlaceholder takes it off the end
 * again.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.SquareRelativeLayout;

import app.common.AppConstants;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PodcastListAdapter extends RecyclerView.Adapter<PodcastListAdapter.ItemViewHolder> {

    public ItemClickListener listener;
    public List<BucketContentsData> items = new ArrayList<>();

    /**
     * Turns on stable ids, and as a side effect sets the shared AppConstants.prefs to the private
     * "MyPrefs" preferences.
     */
    public PodcastListAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
        setHasStableIds(true);
        AppConstants.prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    public static List<BucketContentsData> getItems(PodcastListAdapter adapter) {
        return adapter.items;
    }

    public static ItemClickListener getListener(PodcastListAdapter adapter) {
        return adapter.listener;
    }

    public void applyFilter(String query) {}

    /**
     * The id is the position itself, so an item's id changes whenever an item before it is
     * inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the new last position is notified, so rows already shown are not rebound.
     */
    public void addItem(BucketContentsData item) {
        this.items.add(item);
        notifyItemInserted(this.items.size() - 1);
    }

    public void addItems(List<BucketContentsData> items) {
        for (BucketContentsData item : items) {
            addItem(item);
        }
    }

    public void refresh(boolean isFilter) {
        notifyDataSetChanged();
    }

    /**
     * A placeholder is a new empty item whose _id is null; onBindViewHolder leaves its row
     * unbound.
     */
    public void addPlaceholder() {
        BucketContentsData emptyItem = new BucketContentsData();
        addItem(emptyItem);
    }

    /**
     * The list must not be empty, because index size-1 is read first; the last item is removed
     * only when it is a placeholder.
     */
    public void removeTrailingPlaceholder() {
        int trailingPosition = this.items.size() - 1;
        BucketContentsData lastItem = getItem(trailingPosition);
        if (lastItem != null && lastItem._id == null) {
            this.items.remove(trailingPosition);
            notifyItemRemoved(trailingPosition);
        }
    }

    /**
     * The listener receives the holder rather than the position argument.
     */
    public final void setClickHandler(ItemViewHolder holder, int position) {
        holder.thumbnail.setOnClickListener(new ContentTypeClickListener(this, holder));
    }

    /**
     * Finds the item by equality through indexOf; an item not in the list is ignored.
     */
    public void removeItem(BucketContentsData item) {
        int position = this.items.indexOf(item);
        if (position > -1) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Removes the first item repeatedly until the list is empty, sending one removal notification
     * per item.
     */
    public void clear() {
        while (getItemCount() > 0) removeItem(getItem(0));
    }

    /**
     * Hides both the unlocked badge and the lock overlay; INVISIBLE keeps the badge's space in the
     * layout while GONE drops the overlay's.
     */
    public final void bindFreeImage(BucketContentsData postDetails, ItemViewHolder holder) {
        holder.unlockedLayout.setVisibility(View.INVISIBLE);
        holder.lockLayout.setVisibility(View.GONE);

        ImageLoader.loadWithProgress(holder.thumbnail, AppUtils.getThumbnailUrl(postDetails), holder.loader);
    }

    /**
     * Used for free videos; unlike the gallery pager, a null player_type is passed to the loader
     * unchanged, while a null cover or embed code becomes "".
     */
    public final void bindCoverImage(BucketContentsData postDetails, ItemViewHolder holder) {
        holder.unlockedLayout.setVisibility(View.INVISIBLE);
        ImageLoader.loadYoutubeThumbnailPlain(holder.thumbnail,
                postDetails.player_type,
                postDetails.video_cover != null ? postDetails.video_cover : "",
                postDetails.embed_code != null ? postDetails.embed_code : ""
        );
        holder.lockLayout.setVisibility(View.GONE);
        holder.costText.setVisibility(View.GONE);
    }

    /**
     * Used for photo and audio rows. An item is paid when coins parses to more than zero; a
     * non-numeric value throws and is caught in bindItem. Purchased paid items show unlocked,
     * other paid items show locked, and free items go to bindFreeImage.
     */
    public final void bindPaidItem(BucketContentsData postDetails, ItemViewHolder holder) {
        if (postDetails.coins != null && Integer.parseInt(postDetails.coins) > 0) {
            if (AppUtils.isContentPurchased(postDetails._id)) {
                bindUnlockedImage(postDetails, holder);
            } else {
                bindLockedImage(postDetails, holder);
            }
        } else {
            bindFreeImage(postDetails, holder);
        }
    }

    /**
     * The locked flag is written to the item at the holder's current adapter position, not to
     * postDetails. For example, coins "10" gives "Unlock premium content for 10 coins."
     */
    public final void bindLockedImage(BucketContentsData postDetails, ItemViewHolder holder) {
        holder.unlockedLayout.setVisibility(View.INVISIBLE);
        holder.lockLayout.setVisibility(View.VISIBLE);

        holder.costText.setText("Unlock premium content for " + postDetails.coins + " coins.");
        this.items.get(holder.getAdapterPosition()).locked = "true";
        ImageLoader.loadBlurredWithProgress(holder.thumbnail, AppUtils.getThumbnailUrl(postDetails), holder.loader);
    }

    /**
     * Same as bindLockedImage, but loads the locked video thumbnail variant and passes no loader.
     */
    public final void bindLockedVideo(BucketContentsData postDetails, ItemViewHolder holder) {
        holder.unlockedLayout.setVisibility(View.INVISIBLE);
        this.items.get(holder.getAdapterPosition()).locked = "true";
        ImageLoader.loadYoutubeThumbnail(holder.thumbnail, postDetails.player_type,
                postDetails.video_cover != null ? postDetails.video_cover : "",
                postDetails.embed_code != null ? postDetails.embed_code : ""
        );
        holder.lockLayout.setVisibility(View.VISIBLE);
        holder.costText.setText("Unlock premium content for " + postDetails.coins + " coins.");
    }

    /**
     * Only the unlocked binders make the badge VISIBLE; every other binder sets it INVISIBLE.
     */
    public final void bindUnlockedImage(BucketContentsData postDetails, ItemViewHolder holder) {
        holder.lockLayout.setVisibility(View.GONE);
        holder.unlockedLayout.setVisibility(View.VISIBLE);
        this.items.get(holder.getAdapterPosition()).locked = "false";
        ImageLoader.loadWithProgress(holder.thumbnail, AppUtils.getThumbnailUrl(postDetails), holder.loader);
    }

    public final void bindUnlockedVideo(BucketContentsData postDetails, ItemViewHolder holder) {
        holder.unlockedLayout.setVisibility(View.VISIBLE);
        this.items.get(holder.getAdapterPosition()).locked = "false";
        ImageLoader.loadYoutubeThumbnailPlain(holder.thumbnail, postDetails.player_type,
                postDetails.video_cover != null ? postDetails.video_cover : "",
                postDetails.embed_code != null ? postDetails.embed_code : ""
        );
        holder.lockLayout.setVisibility(View.GONE);
    }


    /**
     * The duration text is shown when a duration exists and hidden when only a caption exists;
     * with neither, it keeps its previous visibility. Free videos go to bindCoverImage.
     */
    public final void bindVideoItem(BucketContentsData postDetails, ItemViewHolder holder) {
        if (postDetails.duration != null && postDetails.duration.length() > 0) {
            holder.durationText.setVisibility(View.VISIBLE);
            ViewAnimationUtils.setTextOrHideDefault(holder.durationText, postDetails.duration);
        } else if (postDetails.caption != null && postDetails.caption.length() > 0) {
            holder.durationText.setVisibility(View.GONE);
        }

        if (postDetails.coins != null && Integer.parseInt(postDetails.coins) > 0) {
            if (AppUtils.isContentPurchased(postDetails._id)) {
                bindUnlockedVideo(postDetails, holder);
            } else {
                bindLockedVideo(postDetails, holder);
            }
        } else {
            bindCoverImage(postDetails, holder);
        }

    }

    /**
     * Any exception while binding, for example NumberFormatException from a non-numeric coins or
     * count, is printed and the thumbnail falls back to the launcher icon; the click handler is
     * attached in either case.
     */
    public final void bindItem(ItemViewHolder holder, int position, BucketContentsData postDetails) {

        try {
            if (postDetails.type != null) {
                switch (postDetails.type) {
                    case "photo":
                        bindPaidItem(postDetails, holder);
                        break;
                    case "video":
                        bindVideoItem(postDetails, holder);
                        break;
                    case "audio":
                        bindPaidItem(postDetails, holder);
                        break;
                    default:
                        // An unknown type only hides the loader; a null type skips type binding,
                        // but the name and count are still set.
                        holder.getLoader().setVisibility(View.GONE);
                }
            }

            if (postDetails.name != null && postDetails.name.length() > 0) {
                holder.getNameText().setVisibility(View.VISIBLE);
                ViewAnimationUtils.setTextOrHideDefault(holder.getNameText(), postDetails.name.toUpperCase(Locale.ENGLISH));
            } else {
                holder.getNameText().setVisibility(View.INVISIBLE);
                ViewAnimationUtils.setTextOrHideDefault(holder.getNameText(), "");
            }

            if (postDetails.count != null) {
                holder.getCountText().setVisibility(View.VISIBLE);

                // Parsing count picks the wording: "3" gives "3 Tracks", while "1" and "0" give "1
                // Track" and "0 Track".
                if (Integer.parseInt(postDetails.count) > 1)
                    ViewAnimationUtils.setTextOrHideDefault(holder.getCountText(), postDetails.count + " Tracks");
                else {
                    ViewAnimationUtils.setTextOrHideDefault(holder.getCountText(), postDetails.count + " Track");
                }
            } else {
                holder.getCountText().setVisibility(View.INVISIBLE);
                ViewAnimationUtils.setTextOrHideDefault(holder.getCountText(), "");
            }


        } catch (Exception e) {
            e.printStackTrace();
            holder.getThumbnail().setImageResource(R.mipmap.ic_launcher);
        }

        setClickHandler(holder, holder.getAdapterPosition());

    }

    public BucketContentsData getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position for a different position.
        return position;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.podcast_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        final BucketContentsData postDetails = this.items.get(position);
        // Null entries and placeholders return before binding, so the holder keeps whatever it
        // showed before.
        if (postDetails == null || postDetails._id == null) {
            return;
        }

        bindItem(holder, position, postDetails);

    }


    /**
     * Looks up the row's child views once per holder; bindItem reaches them through the
     * package-private getters.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lockLayout;
        public android.widget.TextView costText;
        public android.widget.ImageView unlockedIcon;
        public android.widget.TextView nameText;
        public android.widget.TextView countText;
        public android.widget.TextView durationText;
        public android.widget.ImageView thumbnail;
        public com.razrcorp.customui.SquareRelativeLayout unlockedLayout;
        public android.widget.ProgressBar loader;

        public ItemViewHolder(View view) {
            super(view);
            unlockedIcon = view.findViewById(R.id.iv_unlocked);
            unlockedLayout = view.findViewById(R.id.relative_unlocked);
            RelativeLayout contentLayout = view.findViewById(R.id.rv_main);
            nameText = view.findViewById(R.id.tv_country_name);
            thumbnail = view.findViewById(R.id.iv_country_photo);
            loader = view.findViewById(R.id.main_progress);
            lockLayout = view.findViewById(R.id.relative_paid_lock);

            costText = view.findViewById(R.id.tv_content_cost);
            countText = view.findViewById(R.id.tv_album_count);
            durationText = view.findViewById(R.id.tv_duration);

        }

        TextView getNameText() {
            return nameText;
        }

        TextView getCountText() {
            return countText;
        }

        ProgressBar getLoader() {
            return loader;
        }

        ImageView getThumbnail() {
            return thumbnail;
        }

        TextView getDurationText() {
            return durationText;
        }

        SquareRelativeLayout getUnlockedLayout() {
            return unlockedLayout;
        }

        RelativeLayout getLockLayout() {
            return lockLayout;
        }

        TextView getCostText() {
            return costText;
        }
    }
}
