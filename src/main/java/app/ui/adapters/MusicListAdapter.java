package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.razrcorp.customui.CustomFontTextView;

import app.common.PrefsManager;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.AppUtils;
import app.ui.ImageLoader;
import app.ui.ViewUtils;

import data.feed.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a list of music feed items in a RecyclerView. Each row has a thumbnail, a play-state icon,
 * lock status, like and comment counts, and click handlers. Items are added and removed one at a
 * time with matching insert and remove notifications, while updateItem refreshes the whole list.
 * An item whose id is null is drawn as the load-more footer rather than as content. The
 * showLoadMore flag chooses whether that footer shows a spinner or a retry layout. Binding also
 * writes each paid item's locked flag, based on whether AppUtils reports it as purchased.
 */
public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MusicViewHolder> {

    /**
     * Starts empty and is filled only through addItem and addItems.
     */
    public List<FeedItem> items;
    public ArrayList<HashMap<String,String>> rawData;
    public OnItemClickListener itemClickListener;
    /**
     * Read during binding: true shows the spinner on a null-id footer row, false shows the retry
     * layout with its click handler.
     */
    public boolean showLoadMore = true;
    public Context context;
    /**
     * The FeedCallback passed in as holder, exposed to the click-listener classes through
     * getOwner.
     */
    public FeedCallback owner;
    public String filterText = "";

    /**
     * Resolved once in the constructor. White is used for active play icons and blue-grey for the
     * idle equalizer.
     */
    public ColorStateList activeTint;
    public ColorStateList inactiveTint;

    public MusicListAdapter(FeedCallback holder, Context ctx, ArrayList<HashMap<String,String>>rawData) {
        this.owner = holder;
        this.items = new ArrayList<>();
        this.context = ctx;
        this.rawData = rawData;
        // Stable ids are switched on, but getItemId returns the position, so an item's id follows
        // its row index.
        setHasStableIds(true);

        // Sets the shared PrefsManager.prefs field as a side effect, so constructing this adapter
        // points it at the "MyPrefs" preferences for this context.
        PrefsManager.prefs = ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        activeTint = ColorStateList.valueOf(ctx.getResources().getColor(R.color.white));
        inactiveTint = ColorStateList.valueOf(ctx.getResources().getColor(R.color.md_blue_grey_500));

    }

    public static List getItems(MusicListAdapter adapter) {
        return adapter.items;
    }

    public static Context getContext(MusicListAdapter adapter) {
        return adapter.context;
    }

    public static FeedCallback getOwner(MusicListAdapter adapter) {
        return adapter.owner;
    }

    /**
     * Appends to the end and reports one insertion at the new last index. For example, a list of 3
     * items inserts at index 3.
     */
    public void addItem(FeedItem item) {
        items.add(item);
        notifyItemInserted(items.size()-1);
    }

    /**
     * The parameter hides the field, so the loop reads the argument list while addItem appends to
     * the adapter's own list, with one insert notification per item.
     */
    public void addItems(List<FeedItem> items) {
        for(FeedItem item:items) {
            addItem(item);
        }
    }

    /**
     * Removes the head item until the count is zero, which sends one removal notification at index
     * 0 per item.
     */
    public void clearItems() {
        while(getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    /**
     * Removes only the first entry equal to the argument. An item that is not in the list is
     * ignored, and nothing is notified.
     */
    public void removeItem(FeedItem item) {
        int index = items.indexOf(item);
        if(index > -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor always sets one.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so holders are not shared between rows.
        return position;
    }

    public FeedItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Picks the play-state icon and also sets mainProgress visibility. States 0, 2 and 3 hide the
     * progress bar; 0 gives a white play icon, 2 a blue-grey static equalizer, and 3 a white
     * equalizer that is started as an animation. Any other value, such as 1, falls to the default
     * branch.
     */
    public final Drawable playStateDrawable(Context ctx, int state, MusicViewHolder holder) {
        Drawable stateDrawable;
        switch (state) {
            case 0:
                holder.mainProgress.setVisibility(View.GONE);
                stateDrawable=ContextCompat.getDrawable(ctx,R.drawable.exo_controls_play);
                DrawableCompat.setTintList(stateDrawable,activeTint);
                break;
            case 2:
                holder.mainProgress.setVisibility(View.GONE);
                stateDrawable=ContextCompat.getDrawable(ctx,R.drawable.equalizer);
                DrawableCompat.setTintList(stateDrawable,inactiveTint);
                break;
            case 3:
                holder.mainProgress.setVisibility(View.GONE);
                stateDrawable=ContextCompat.getDrawable(ctx,R.drawable.equalizer);
                DrawableCompat.setTintList(stateDrawable,activeTint);
                ((AnimationDrawable)stateDrawable).start();
                break;

                default:
                    // Any other state shows the progress bar
                    holder.mainProgress.setVisibility(View.VISIBLE);
                    stateDrawable=ContextCompat.getDrawable(ctx,R.drawable.exo_controls_play);
                    DrawableCompat.setTintList(stateDrawable,activeTint);
                    break;
        }

            return stateDrawable;

    }

    /*
     * Replaces the item found by equality or by id, then notifies the change.
     */
    public void updateItem(FeedItem item) {
        if(items != null && item != null) {
            // Equality is tried first. If that fails, ids are compared ignoring case: a stored id
            // "X1" matches a new item with id "x1" even when equals differs. A new item whose id
            // is null matches nothing, because equalsIgnoreCase(null) is false.
            int index = items.indexOf(item);
            if(index == -1) {
                for(int i=0;i<items.size();i++) {
                    if(items.get(i).id != null && items.get(i).id.equalsIgnoreCase(item.id)) {
                        index = i;
                        break;
                    }
                }
            }
            if(index >= 0 && index < items.size()) {
                items.set(index, item);
            }
        }
        // Runs even when nothing was replaced or the input was null, so every call redraws the
        // whole list.
        notifyDataSetChanged();
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.music_list_item, parent, false);
        return new MusicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        // A null item binds nothing, leaving the holder's views as they were.
        FeedItem feedItem = getItem(position);
        if (feedItem != null) {
            if (feedItem.id != null) {
                MusicViewHolder.getLoadMoreProgress(holder).setVisibility(View.GONE);
                MusicViewHolder.getLoadMoreLayout(holder).setVisibility(View.GONE);
                // Real rows hide both footer views before binding, since the footer views are part
                // of every row's layout.
                bindItem(holder, position, feedItem);
            } else {
                // The case where this row is the progress/more row.
                if (showLoadMore) {
                    // The case where this row is in the loading state.
                    MusicViewHolder.getLoadMoreProgress(holder).setVisibility(View.VISIBLE);
                    MusicViewHolder.getLoadMoreLayout(holder).setVisibility(View.GONE);
                } else {
                    // The case where this row is in the error state.
                    MusicViewHolder.getLoadMoreProgress(holder).setVisibility(View.GONE);
                    MusicViewHolder.getLoadMoreLayout(holder).setVisibility(View.VISIBLE);
                    // A new retry listener is attached on each bind while the footer is in the
                    // error state.
                    MusicViewHolder.getLoadMoreLayout(holder).setOnClickListener(new ActionClickListener(this));
                }
            }
        }
    }




    /**
     * Text fields fall back to empty strings. The thumbnail load is given mainProgress, and the
     * play-state call right after it also sets that same progress bar's visibility.
     */
    public final void bindItem(MusicViewHolder holder, final int position, final FeedItem feedItem){
        ViewUtils.setTextOrHideDefault(MusicViewHolder.getTitleView(holder),  feedItem.title != null ? feedItem.title : "");
        ViewUtils.setTextOrHideDefault(MusicViewHolder.getCaptionView(holder),  feedItem.caption != null ? feedItem.caption : "");
        ViewUtils.setTextOrHideDefault(MusicViewHolder.getDateTimeView(holder),  feedItem.dateTime != null ? feedItem.dateTime : "");
        ImageLoader.loadWithProgress(MusicViewHolder.getThumbnail(holder), feedItem.thumbnail !=null ? feedItem.thumbnail : "",MusicViewHolder.getMainProgress(holder));
        MusicViewHolder.getPlayStateIcon(holder).setImageDrawable(playStateDrawable(context,feedItem.getPlayState(),holder));

        // coins is a numeric string, and a non-numeric value makes parseInt throw here, outside
        // the try below. A value of "0" or no value at all counts as free.
        if (feedItem.coins != null && Integer.parseInt(feedItem.coins) > 0) {
            if(AppUtils.isContentPurchased(feedItem.id)) {
                MusicViewHolder.getUnlockedIcon(holder).setVisibility(View.VISIBLE);
                ImageLoader.loadResource(MusicViewHolder.getUnlockedIcon(holder), R.drawable.ic_unlocked);
                // Binding is what sets locked: "false" for purchased or free items and "true" for
                // unpurchased paid items. Code that reads locked before a row is bound sees
                // whatever the item arrived with.
                feedItem.locked = "false";
            }

            else {
                MusicViewHolder.getUnlockedIcon(holder).setVisibility(View.VISIBLE);
                ImageLoader.loadResource(MusicViewHolder.getUnlockedIcon(holder), R.drawable.contentlock);
                feedItem.locked = "true";
            }
        } else {
            MusicViewHolder.getUnlockedIcon(holder).setVisibility(View.GONE);
            feedItem.locked = "false";
        }

        // Counts are converted to text and parsed as longs. If the comment count fails to parse,
        // the like count is skipped as well, and both views keep their earlier text.
        try {
            ViewUtils.setTextOrHideDefault(MusicViewHolder.getCommentCount(holder), ""+ AppUtils.formatCount(Long.parseLong(String.valueOf(feedItem.commentCount))));

            ViewUtils.setTextOrHideDefault(MusicViewHolder.getLikeCount(holder), ""+AppUtils.formatCount(Long.parseLong(String.valueOf(feedItem.likeCount))));

        }catch (Exception e){
            e.printStackTrace();
        }

        // The like icon reflects what AppUtils reports for this id, not a field on the item.
        if (AppUtils.isLikedContent(feedItem.id)) {
            MusicViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_like_feed);
        } else {
            MusicViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_unlike_feed);
        }


        // Listeners capture the position at bind time. Rows shifted later by inserts or removals
        // keep their old position until they are rebound.
        setClickListeners(holder, holder.getAdapterPosition());

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The row, like layout, comment layout, share icon and like count each get their own listener
     * class, built around this adapter.
     */
    public final void setClickListeners(MusicViewHolder viewHolder, int pos) {
        viewHolder.itemView.setOnClickListener(new MusicItemClickListener(this, pos));
        MusicViewHolder.getLikeLayout(viewHolder).setOnClickListener(new PostLikeClickListener(this, pos, viewHolder));
        MusicViewHolder.getCommentLayout(viewHolder).setOnClickListener(new CommentsClickListener(this, viewHolder));
        MusicViewHolder.getShareIcon(viewHolder).setOnClickListener(new AlbumClickListener(this, pos));
        MusicViewHolder.getLikeCount(viewHolder).setOnClickListener(new MusicNoOpClickListener(this));
    }

    /**
     * Callback set through setOnItemClickListener and stored in itemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(FeedItem item, int position);
    }

    /**
     * Looks up every child view once at inflation and exposes each one through a static getter for
     * the adapter and its listeners.
     */
    public class MusicViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView playState;
        public TextView titleView;
        public TextView captionView;
        public TextView dateTimeView;
        public LinearLayout likeLayout;
        public ImageView likeIcon;
        public CustomFontTextView likeCount;
        public LinearLayout commentLayout;
        public ImageView commentIcon;
        public CustomFontTextView commentCount;
        public ImageView shareIcon;

        public ProgressBar mainProgress;
        public ImageView unlockedIcon;

        public ProgressBar loadMoreProgress;
        public LinearLayout loadMoreLayout;

        public MusicViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_videos_thumbnail);
            playState = itemView.findViewById(R.id.img_playState);
            titleView = itemView.findViewById(R.id.tv_videoName);
            captionView = itemView.findViewById(R.id.tv_videoCaption);
            dateTimeView = itemView.findViewById(R.id.tvDateTime);
            likeLayout = itemView.findViewById(R.id.linear_like_video);
            likeIcon = itemView.findViewById(R.id.iv_like);
            likeCount = itemView.findViewById(R.id.tv_like_count);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
            LinearLayout shareLayout = itemView.findViewById(R.id.linear_share_video);
            shareIcon = itemView.findViewById(R.id.iv_share);

            mainProgress = itemView.findViewById(R.id.main_progress);

            loadMoreProgress = itemView.findViewById(R.id.loadmore_progress);
            loadMoreLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            // The retry layout starts hidden, and onBindViewHolder shows it only for a footer row
            // in the error state.
            loadMoreLayout.setVisibility(View.GONE);

            unlockedIcon=itemView.findViewById(R.id.iv_unlocked);

        }

        public static ProgressBar getLoadMoreProgress(MusicViewHolder itemView) {
            return itemView.loadMoreProgress;
        }

        public static LinearLayout getLoadMoreLayout(MusicViewHolder itemView) {
            return itemView.loadMoreLayout;

        }

        public static CustomFontTextView getCommentCount(MusicViewHolder itemView) {
            return itemView.commentCount;
        }

        public static CustomFontTextView getLikeCount(MusicViewHolder itemView) {
            return itemView.likeCount;
        }

        public static ImageView getLikeIcon(MusicViewHolder itemView) {
            return itemView.likeIcon;
        }

        public static LinearLayout getLikeLayout(MusicViewHolder itemView) {
            return itemView.likeLayout;
        }

        public static LinearLayout getCommentLayout(MusicViewHolder itemView) {
            return itemView.commentLayout;
        }

        public static ImageView getShareIcon(MusicViewHolder itemView) {
            return itemView.shareIcon;
        }

        public static TextView getTitleView(MusicViewHolder itemView) {
            return itemView.titleView;
        }

        public static TextView getCaptionView(MusicViewHolder itemView) {
            return itemView.captionView;
        }

        public static TextView getDateTimeView(MusicViewHolder itemView) {
            return itemView.dateTimeView;
        }

        public static ImageView getThumbnail(MusicViewHolder itemView) {
            return itemView.thumbnail;
        }

        public static ProgressBar getMainProgress(MusicViewHolder itemView) {
            return itemView.mainProgress;
        }

        public static ImageView getPlayStateIcon(MusicViewHolder itemView) {
            return itemView.playState;
        }

        public static ImageView getUnlockedIcon(MusicViewHolder itemView) {
            return itemView.unlockedIcon;
        }
    }
}
