/*
 * Feeds a RecyclerView from a list of content records and draws each one as one of two row kinds:
 * records whose type is exactly "poll" become poll rows, and every other record becomes a video
 * card. getItemViewType and onCreateViewHolder agree on view type 1 for polls and 0 for everything
 * else. onBindViewHolder then sends each row to a bind method. That method either fills the card
 * or, when the record's _id is null, shows a paging footer that loggedIn and footerLoading switch
 * between a progress bar and an error layout. For paid records, the coins field plus a local
 * purchase check choose the lock overlays and write "true" or "false" into the record's locked
 * field. Static accessors at the end hand the adapter's fields to the listener objects, each of
 * which is built with the adapter as its first argument.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.Video;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;
import com.razrcorp.customui.SquareRelativeLayout;

import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.ImageLoader;
import app.ui.ViewAnimationUtils;
import app.ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The list is the only source of rows. Structural changes made through addItem, removeItem and
 * removeLastIfEmpty each send a matching notify call, while setLoggedIn and setFooterLoading
 * redraw rows whose look depends on flags.
 */
public class VideoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Set once in the constructor and read only through getBucketId.
     */
    public final String bucketId;
    /**
     * getItems and getItemList return this same list object, so changes made through them skip the
     * notify calls that the add and remove methods send.
     */
    public ArrayList<VideoBucketContentsData> items;
    public ItemClickListener helper;
    public Context context;
    public FeedCallback callback;
    public String source;
    /**
     * Starts true, so footers show progress until setLoggedIn(false) is called. The false branch
     * in both bind methods shows the error layout instead.
     */
    public boolean loggedIn = true;
    /**
     * Replaced by setScreenName and read by listener objects through getScreenName.
     */
    public String screenName = "Home Videos Screen";


    /**
     * There is no bounds check: an index outside 0..size-1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public VideoBucketContentsData getItem(int position) {
        return items.get(position);
    }   

    /**
     * Stable ids are switched on here, but getItemId returns the position. That means an id
     * belongs to a slot in the list, not to a particular record.
     */
    public VideoFeedAdapter(FeedCallback callback, Context context, ItemClickListener helper, String bucketId, String source) {
        this.context = context;
        this.bucketId = bucketId;
        items = new ArrayList<>();
        this.callback = callback;
        this.helper = helper;
        this.source = source;
        setHasStableIds(true);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }



    /**
     * The match is exact and case-sensitive. A type of "Poll", a null type or a null record all
     * give 0, so such a record is drawn as a video card.
     */
    @Override
    public int getItemViewType(int position) {
        VideoBucketContentsData item = getItem(position);
        if (item != null && item.type != null) {
            if (item.type.equals("poll")) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Every bound row may read loggedIn (footers of both kinds do), so the whole list is redrawn
     * rather than one position.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        notifyDataSetChanged();
    }

    /**
     * Ids follow positions. After the record at position 0 is removed, the record that was at
     * position 1 now reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The new index is size-1 after the add. Example: with 3 records the new one lands at index 3,
     * and notifyItemInserted(3) is sent.
     */
    public void addItem(VideoBucketContentsData data) {
        items.add(data);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * getItem(0) is passed back to removeItem. indexOf finds the first equal element, which is
     * position 0 itself (this also holds for a null entry), so each pass removes one record and
     * notifies position 0, and the loop ends when the list is empty.
     */
    public void clearItems() {
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    /**
     * Lookup uses equals and removes only the first match, so a duplicate later in the list stays.
     * A record not in the list is ignored and no notify is sent.
     */
    public void removeItem(VideoBucketContentsData item) {
        int idx = items.indexOf(item);
        if (idx > -1) {
            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    /**
     * Requires at least one record: on an empty list idx is -1 and getItem throws. Only a non-null
     * last record with a null _id, which is the footer shape, is removed.
     */
    public void removeLastIfEmpty() {
        int idx = items.size() - 1;
        VideoBucketContentsData lastItem = getItem(idx);
        if (lastItem != null && lastItem._id == null) {
            items.remove(idx);
            notifyItemRemoved(idx);
        }
    }

    /**
     * Sends one notifyItemInserted per record rather than one range notification. A null list
     * throws NullPointerException in the for-each before anything is added.
     */
    public void addItems(List<VideoBucketContentsData> datas) {
        for (VideoBucketContentsData data : datas) {
            addItem(data);
        }
    }

    /**
     * Appends a default-constructed record. The bind methods and removeLastIfEmpty treat it as the
     * footer for as long as its _id stays null.
     */
    public void addEmptyItem() {
        addItem(new VideoBucketContentsData());
    }

    @Override
    public int getItemCount() {
        // The null guard keeps the count at 0 if items is set to null from outside, since the
        // field is public.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if(items == null)
            return;
        // The view type is recomputed from the same index, so the cast below matches the holder
        // class that onCreateViewHolder built for that type.
        VideoBucketContentsData item = items.get(index);
        if (getItemViewType(index) != 1) {
            bindVideoHolder((VideoViewHolder) holder, index, item);
        } else {
            bindPollHolder((PollViewHolder) holder, item);
        }

    }


    /**
     * Picks one of three states. A record with an _id shows the card and is filled. A footer shows
     * the progress bar only when both loggedIn and footerLoading are true. Otherwise the error
     * layout appears with a retry listener. Example: loggedIn true and footerLoading false takes
     * the error branch.
     */
    public final void bindVideoHolder(VideoViewHolder holder, int index, VideoBucketContentsData item) {
        if (item._id != null) {
            VideoViewHolder.getLoadMoreProgress(holder).setVisibility(View.GONE);
            VideoViewHolder.getErrorLayout(holder).setVisibility(View.GONE);
            VideoViewHolder.getCardView(holder).setVisibility(View.VISIBLE);
            bindVideoContent(holder, index, item);
        } else {
            if (loggedIn && footerLoading) {
                VideoViewHolder.getLoadMoreProgress(holder).setVisibility(View.VISIBLE);
                VideoViewHolder.getErrorLayout(holder).setVisibility(View.GONE);
                VideoViewHolder.getCardView(holder).setVisibility(View.GONE);
            } else {
                VideoViewHolder.getLoadMoreProgress(holder).setVisibility(View.GONE);
                VideoViewHolder.getErrorLayout(holder).setVisibility(View.VISIBLE);
                VideoViewHolder.getCardView(holder).setVisibility(View.GONE);
                // The listener is set again on every bind of a footer in the error state. A
                // recycled holder therefore always carries a listener tied to this adapter.
                VideoViewHolder.getErrorLayout(holder).setOnClickListener(new RetryClickListener(this));
            }
        }
    }

    /**
     * Follows the same shape as the video footer, but footerLoading is not read here: only
     * loggedIn chooses between the progress bar and the error layout.
     */
    public final void bindPollHolder(PollViewHolder holder, VideoBucketContentsData item) {

        if (item._id != null) {
            holder.progressBar.setVisibility(View.GONE);
            holder.errorLayout.setVisibility(View.GONE);
            holder.pollLayout.setVisibility(View.VISIBLE);
            bindPollContent(holder, item);
        } else {
            if (loggedIn) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.errorLayout.setVisibility(View.GONE);
                holder.pollLayout.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.errorLayout.setVisibility(View.VISIBLE);
                holder.pollLayout.setVisibility(View.GONE);
                holder.errorLayout.setOnClickListener(new ArtistChatClickListener(this));
            }
        }


    }

    /**
     * Fills the card in a fixed order: text fields, then lock state, counts, comment box, date,
     * web link, like state, album marker, and finally the click listeners. The like section runs
     * after the count try block so that its adjusted count replaces the raw one.
     */
    public final void bindVideoContent(VideoViewHolder holder, int index, VideoBucketContentsData item) {
        VideoViewHolder.getLoadMoreProgress(holder).setVisibility(View.GONE);
        VideoViewHolder.getCardView(holder).setVisibility(View.VISIBLE);
        // title
        {
            // Name wins over caption. If both are null or empty, the title view is not touched in
            // this pass.
            if (item.name != null && item.name.length() > 0) {
                ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getTitleText(holder), item.name != null ? item.name : "");
            } else {
                if (item.caption != null && item.caption.length() > 0) {
                    ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getTitleText(holder), item.caption != null ? item.caption : "");
                }
            }
        }
        // duration
        {
            // When duration is empty, the view is hidden only if a caption exists. With neither a
            // duration nor a caption, the visibility is left as it was.
            if (item.duration != null && item.duration.length() > 0) {
                VideoViewHolder.getDurationText(holder).setVisibility(View.VISIBLE);
                ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getDurationText(holder), item.duration);
            } else {
                if (item.caption != null && item.caption.length() > 0) {
                    VideoViewHolder.getDurationText(holder).setVisibility(View.GONE);
                }
            }
        } // duration
        // views
        {
            // Null and zero are handled the same way: the whole views container is hidden, not
            // just its count.
            if (item.views != null && item.views != 0) {
                VideoViewHolder.getViewsContainer(holder).setVisibility(View.VISIBLE);
                ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getViewsCountText(holder), AppUtils.formatCount(item.views) + "");
            } else {
                VideoViewHolder.getViewsContainer(holder).setVisibility(View.GONE);
            }
        } // views

        // Cost
        {
            // Runs before the counts. The lock methods also set the report icon and start loading
            // the thumbnail.
            bindVideoLockState(item, holder);
        }

        try {
            // String.valueOf turns a null comment_count into "null", and parseLong then throws.
            // Both lines share one try, so that failure also skips the likes line. Example:
            // comment_count null and like_count "7" leaves both counts unset.
            ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getCommentCountText(holder), AppUtils.formatCount(Long.parseLong(String.valueOf(item.comment_count))) + "");
            ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getLikesCountText(holder), AppUtils.formatCount(Long.parseLong((item.like_count))) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the value "false", ignoring case, disables comments. Null, empty or any other value
        // shows them. The count becomes INVISIBLE, keeping its space, while the container is
        // removed with GONE.
        if ((item.is_commentbox_enable != null) && (item.is_commentbox_enable.length() > 0) && (item.is_commentbox_enable.equalsIgnoreCase("false"))) {
            VideoViewHolder.getCommentCountText(holder).setVisibility(View.INVISIBLE);
            VideoViewHolder.getCommentContainer(holder).setVisibility(View.GONE);
        } else {
            VideoViewHolder.getCommentCountText(holder).setVisibility(View.VISIBLE);
            VideoViewHolder.getCommentContainer(holder).setVisibility(View.VISIBLE);
        }

        // A null relative date is passed as an empty string, so setTextOrHideDefault gets a
        // non-null value.
        ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getDateText(holder), item.date_diff_for_human != null ? item.date_diff_for_human : "");

        // url
        if (item.web_label != null && item.web_label.length() > 0) {
            // createStyledText turns the label into the displayed text. The view is hidden
            // whenever the label is null or empty.
            VideoViewHolder.getWebLinkText(holder).setVisibility(View.VISIBLE);
            VideoViewHolder.getWebLinkText(holder).setText(ViewUtils.createStyledText(item.web_label));
        } else {
            VideoViewHolder.getWebLinkText(holder).setVisibility(View.GONE);
        }
        // like section
        if (AppUtils.isLikedContent(item._id)) {
            // A locally liked record shows the filled icon and like_count plus one, but only when
            // like_count is all digits. Example: "41" shows formatCount(42). A non-digit count
            // keeps whatever the earlier try block set.
            VideoViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_like_feed);
            if (item.like_count != null && item.like_count.matches("\\d+")) {
                long l = Long.parseLong(item.like_count);
                ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getLikesCountText(holder), AppUtils.formatCount(l + 1) + "");
            }
        } else {
            VideoViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_unlike_feed);
        }
        // album
        if (item.is_album != null && item.is_album.length() > 0 && item.is_album.equalsIgnoreCase("true")) {
            // Both the icon and the count text are controlled by the same check: is_album equal to
            // "true" ignoring case. Any other value hides both.
            VideoViewHolder.getAlbumIcon(holder).setVisibility(View.VISIBLE);
        } else {
            VideoViewHolder.getAlbumIcon(holder).setVisibility(View.GONE);
        }
        if (item.is_album != null && item.is_album.length() > 0 && item.is_album.equalsIgnoreCase("true")) {
            VideoViewHolder.getAlbumCountText(holder).setVisibility(View.VISIBLE);
            // childrenCount is turned into a string by concatenation, so its value is shown
            // exactly as it is stored.
            ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getAlbumCountText(holder), item.childrenCount + "");
        } else {
            VideoViewHolder.getAlbumCountText(holder).setVisibility(View.GONE);
        }

        // Listeners are bound last, once every view they may read has been filled.
        bindVideoClicks(holder, item, index);

    }

    /**
     * Fresh listener objects are made on every bind. The index they capture is the position at
     * bind time and is not updated by later inserts or removals until the row is bound again.
     */
    public final void bindVideoClicks(VideoViewHolder holder, VideoBucketContentsData item, int index) {

        VideoViewHolder.getLikesCountText(holder).setOnClickListener(new NoOpClickListener(this));
        VideoViewHolder.getThumbnail(holder).setOnClickListener(new SelectItemClickListener(this, index));
        VideoViewHolder.getLikeContainer(holder).setOnClickListener(new VideoLikeClickListener(this, item, index, holder));
        VideoViewHolder.getCommentContainer(holder).setOnClickListener(new VideoContentCommentClickListener(this, item, holder));
        VideoViewHolder.getCommentCountText(holder).setOnClickListener(new CommentLaunchClickListener(this, item, holder));
        VideoViewHolder.getShareContainer(holder).setOnClickListener(new ShareClickListener(this, item, holder));
        VideoViewHolder.getWebLinkText(holder).setOnClickListener(new VideoWebLinkClickListener(this, index));
        VideoViewHolder.getReportIcon(holder).setOnClickListener(new VideoReportClickListener(this, item, holder));
    }

    /**
     * Every view is looked up once, when the holder is built. The card and error layouts start as
     * GONE, so until the first bind a new holder shows at most its load-more progress bar.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;
        public TextView durationText;
        public TextView viewsCountText;
        public TextView commentCount;
        public TextView likesCount;
        public ImageView likeIcon;
        public TextView dateText;
        public TextView webLinkText;
        public ProgressBar mainProgress;
        public LinearLayout cardView;
        public LinearLayout errorLayout;
        public ProgressBar loadMoreProgress;
        public ImageView reportIcon;
        public ImageView playIcon;
        public LinearLayout likeContainer;
        public ImageView shareIcon;
        public LinearLayout shareContainer;
        public LinearLayout commentContainer;
        public LinearLayout viewsContainer;
        public ImageView commentIcon;
        public RelativeLayout paidLockLayout;
        public ImageView unlockedIcon;
        public TextView ratingText;
        public ImageView albumIcon;
        public TextView albumCountText;
        public TextView premiumButton;
        public SquareRelativeLayout unlockedLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            unlockedIcon = itemView.findViewById(R.id.iv_unlocked);
            albumIcon = itemView.findViewById(R.id.iv_is_album);
            playIcon = itemView.findViewById(R.id.ivPlayVideo);
            unlockedLayout = itemView.findViewById(R.id.relative_unlocked);
            albumCountText = itemView.findViewById(R.id.tv_album_count);
            cardView = itemView.findViewById(R.id.card_view);
            loadMoreProgress = itemView.findViewById(R.id.loadmore_progress);
            // Hidden at creation so an unbound holder never flashes an empty card; bindVideoHolder
            // sets the final visibility.
            cardView.setVisibility(View.GONE);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            errorLayout.setVisibility(View.GONE);
            thumbnail = itemView.findViewById(R.id.iv_videos_thumbnail);
            dateText = itemView.findViewById(R.id.tvDateTime);
            titleText = itemView.findViewById(R.id.tv_videoName);
            mainProgress = itemView.findViewById(R.id.main_progress);
            durationText = itemView.findViewById(R.id.tv_duration);
            ratingText = itemView.findViewById(R.id.tv_content_rating);
            paidLockLayout = itemView.findViewById(R.id.relative_paid_lock);
            premiumButton = itemView.findViewById(R.id.tv_premium_button);
            TextView costText = itemView.findViewById(R.id.tv_content_cost);
            reportIcon = itemView.findViewById(R.id.iv_report);
            webLinkText = itemView.findViewById(R.id.tv_web_link);
            commentContainer = itemView.findViewById(R.id.ll_comment);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
            likeContainer = itemView.findViewById(R.id.ll_like_inner);
            likesCount = itemView.findViewById(R.id.tvLikesCount);
            likeIcon = itemView.findViewById(R.id.iv_like);
            shareContainer = itemView.findViewById(R.id.ll_share);
            shareIcon = itemView.findViewById(R.id.iv_share);
            TextView shareCount = itemView.findViewById(R.id.tv_share_count);
            viewsContainer = itemView.findViewById(R.id.ll_views);
            viewsCountText = itemView.findViewById(R.id.tvViewsCount);
        }

        /**
         * Each static getter returns its field directly, with no lookup and no null check. The
         * bind methods reach every view through these getters.
         */
        public static ProgressBar getLoadMoreProgress(VideoViewHolder holder) {
            return holder.loadMoreProgress;
        }

        public static LinearLayout getErrorLayout(VideoViewHolder holder) {
            return holder.errorLayout;
        }

        public static TextView getTitleText(VideoViewHolder holder) {
            return holder.titleText;
        }

        public static TextView getDurationText(VideoViewHolder holder) {
            return holder.durationText;
        }

        public static LinearLayout getViewsContainer(VideoViewHolder holder) {
            return holder.viewsContainer;
        }

        public static TextView getViewsCountText(VideoViewHolder holder) {
            return holder.viewsCountText;
        }

        public static TextView getCommentCountText(VideoViewHolder holder) {
            return holder.commentCount;
        }

        public static TextView getLikesCountText(VideoViewHolder holder) {
            return holder.likesCount;
        }

        public static LinearLayout getCommentContainer(VideoViewHolder holder) {
            return holder.commentContainer;
        }

        public static TextView getDateText(VideoViewHolder holder) {
            return holder.dateText;
        }

        public static LinearLayout getCardView(VideoViewHolder holder) {
            return holder.cardView;
        }

        public static TextView getWebLinkText(VideoViewHolder holder) {
            return holder.webLinkText;
        }

        public static ImageView getLikeIcon(VideoViewHolder holder) {
            return holder.likeIcon;
        }

        public static ImageView getAlbumIcon(VideoViewHolder holder) {
            return holder.albumIcon;
        }

        public static TextView getAlbumCountText(VideoViewHolder holder) {
            return holder.albumCountText;
        }

        public static SquareRelativeLayout getUnlockedLayout(VideoViewHolder holder) {
            return holder.unlockedLayout;
        }

        public static TextView getPremiumButton(VideoViewHolder holder) {
            return holder.premiumButton;
        }

        public static ImageView getReportIcon(VideoViewHolder holder) {
            return holder.reportIcon;
        }

        public static ImageView getThumbnail(VideoViewHolder holder) {
            return holder.thumbnail;
        }

        public static ProgressBar getMainProgress(VideoViewHolder holder) {
            return holder.mainProgress;
        }

        public static RelativeLayout getPaidLockLayout(VideoViewHolder holder) {
            return holder.paidLockLayout;
        }

        public static TextView getRatingText(VideoViewHolder holder) {
            return holder.ratingText;
        }

        public static LinearLayout getLikeContainer(VideoViewHolder holder) {
            return holder.likeContainer;
        }

        public static ImageView getCommentIcon(VideoViewHolder holder) {
            return holder.commentIcon;
        }

        public static ImageView getShareIcon(VideoViewHolder holder) {
            return holder.shareIcon;
        }

        public static LinearLayout getShareContainer(VideoViewHolder holder) {
            return holder.shareContainer;
        }
    }


    /**
     * Poll rows bind through the public fields directly instead of through getters. The poll
     * layout and error layout start as GONE, and the progress bar keeps its inflated visibility.
     */
    public class PollViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView reportIcon;
        public RelativeLayout paidLockLayout;
        public TextView premiumButton;
        public SquareRelativeLayout unlockedLayout;
        public TextView costText;
        public View overlay;
        public RecyclerView optionList;
        public TextView likesCount;
        public ImageView likeIcon;
        public LinearLayout likeContainer;
        public TextView commentCount;
        public ImageView commentIcon;
        public LinearLayout commentContainer;
        public ImageView shareIcon;
        public LinearLayout shareContainer;
        public LinearLayout viewsContainer;
        public ImageView videoIndicator;
        public TextView timelineText;
        public TextView bodyText;
        public LinearLayout pollLayout;
        public TextView webLinkText;
        public LinearLayout errorLayout;
        public ProgressBar progressBar;

        public PollViewHolder(View itemView) {
            super(itemView);
            this.costText = itemView.findViewById(R.id.tv_content_cost);
            CircleImageView avatar = itemView.findViewById(R.id.iv_poll_profile_pic);
            this.thumbnail = itemView.findViewById(R.id.iv_poll_image);
            TextView title = itemView.findViewById(R.id.tv_poll_title);
            timelineText = itemView.findViewById(R.id.tv_poll_timeline);
            bodyText = itemView.findViewById(R.id.tv_poll_body);
            webLinkText = itemView.findViewById(R.id.tv_web_link_poll);
            optionList = itemView.findViewById(R.id.rcv_poll_option_list);
            paidLockLayout = itemView.findViewById(R.id.relative_paid_lock);
            premiumButton = itemView.findViewById(R.id.tv_premium_button);
            unlockedLayout = itemView.findViewById(R.id.relative_unlocked);
            overlay = itemView.findViewById(R.id.overlay);
            videoIndicator = itemView.findViewById(R.id.iv_poll_video_indicator);
            likesCount = itemView.findViewById(R.id.tvLikesCount);
            likeContainer = itemView.findViewById(R.id.ll_like_inner);
            likeIcon = itemView.findViewById(R.id.iv_like);
            commentCount = itemView.findViewById(R.id.tv_comment_count);
            commentContainer = itemView.findViewById(R.id.ll_comment);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            shareContainer = itemView.findViewById(R.id.ll_share);
            shareIcon = itemView.findViewById(R.id.iv_share);
            TextView shareCount = itemView.findViewById(R.id.tv_share_count);
            viewsContainer = itemView.findViewById(R.id.ll_views);
            TextView viewCount = itemView.findViewById(R.id.tvViewsCount);
            // Hidden at creation. No other code in this adapter touches the poll row's views
            // container, so it stays hidden.
            viewsContainer.setVisibility(View.GONE);
            reportIcon = itemView.findViewById(R.id.iv_report_poll);
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            errorLayout.setVisibility(View.GONE);
            pollLayout = itemView.findViewById(R.id.linear_poll);
            pollLayout.setVisibility(View.GONE);
            progressBar = itemView.findViewById(R.id.loadmore_progress);


        }
    }


    /**
     * Lock state is bound first, which also starts loading the thumbnail. The timeline and body
     * are written only when a value exists; otherwise a recycled holder keeps its earlier text.
     * The body also skips a name that is the literal string "null".
     */
    public final void bindPollContent(final PollViewHolder holder, final VideoBucketContentsData item) {
        // cost
        bindPollLockState(item, holder);
        if (item.date_diff_for_human != null) {
            holder.timelineText.setText(item.date_diff_for_human);
        }
        if (item.name != null && !item.name.equals("null") && item.name.length() > 0) {
            holder.bodyText.setText(item.name);
        }
        if (item.web_label != null && item.web_label.length() > 0) {
            holder.webLinkText.setVisibility(View.VISIBLE);
            holder.webLinkText.setText(ViewUtils.createStyledText(item.web_label));
        } else {
            holder.webLinkText.setVisibility(View.GONE);
        }
        // A non-digit or null like count shows "0" and leaves the icon unchanged. A digit count
        // adds one when the record is liked locally. Example: "9" liked shows formatCount(10), and
        // not liked shows formatCount(9).
        if (item.like_count != null && (item.like_count.matches("\\d+"))) {
            String likeCount;
            if (AppUtils.isLikedContent(item._id)) {
                holder.likeIcon.setImageResource(R.drawable.ic_like_feed);
                likeCount = AppUtils.formatCount(Long.parseLong(item.like_count) + 1);
            } else {
                likeCount = AppUtils.formatCount(Long.parseLong(item.like_count));
                holder.likeIcon.setImageResource(R.drawable.ic_unlike_feed);
            }
            holder.likesCount.setText(likeCount);
        } else {
            holder.likesCount.setText("0");
        }
        // The comment count text is set only for an all-digit value. Any other value leaves the
        // view as it was.
        if (item.comment_count != null && item.comment_count.matches("\\d+")) {
            String string = AppUtils.formatCount(Long.parseLong(item.comment_count));
            holder.commentCount.setText(string);

        }
        // A new layout manager and a new option adapter are made on every bind. The options come
        // from CacheManager by the record's _id, and the adapter also receives the expiry flag,
        // the expiry text and the total vote count.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.optionList.setLayoutManager(layoutManager);
        holder.optionList.setNestedScrollingEnabled(false);
        holder.optionList.setHasFixedSize(true);
        PollOptionAdapter pollOptionAdapter = new PollOptionAdapter(context, CacheManager.getInstance().getPollOptions(item._id));
        pollOptionAdapter.setEnded(item.is_expired);
        pollOptionAdapter.setLeftText(item.expired_at);
        pollOptionAdapter.setTotalVotes(item.total_votes);
        holder.optionList.setAdapter(pollOptionAdapter);

        // The runnable fires after 1000 ms and holds both this adapter and the option adapter.
        // Each bind posts another one, so binding the same holder again queues more runnables.
        holder.optionList.postDelayed(new PollOptionsRefreshRunnable(this, pollOptionAdapter), 1000);
        // click listeners
        holder.likeContainer.setOnClickListener(new VideoPollLikeClickListener(this, item, holder));
        holder.commentContainer.setOnClickListener(new VideoCommentClickListener(this, item, holder));
        holder.shareContainer.setOnClickListener(new VideoShareClickListener(this, item, holder));
        holder.thumbnail.setOnClickListener(new DeleteClickListener(this, holder));
        holder.webLinkText.setOnClickListener(new VideoPollWebUrlClickListener(this, item));
        holder.reportIcon.setOnClickListener(new VideoPollReportClickListener(this, item, holder));
        holder.paidLockLayout.setOnClickListener(new OptionTapListener(this, holder));
        holder.overlay.setOnClickListener(new VideoPollOverlayClickListener(this, holder));
	}

    /**
     * A paid poll is one whose coins parse to an int above 0. Null coins counts as free, and a
     * non-numeric value throws NumberFormatException here. Example: "0" leads to showPollNoLock,
     * while "25" leads to showPollUnlocked or showPollLocked depending on the local purchase
     * check.
     */
    public final void bindPollLockState(VideoBucketContentsData item, PollViewHolder holder) {
        if (item.coins != null && Integer.parseInt(item.coins) > 0) {
            if (AppUtils.isContentPurchasedLocal(item._id)) {
                showPollUnlocked(item, holder);
            } else {
                showPollLocked(item, holder);
            }
        } else {
            showPollNoLock(item, holder);
        }
	}

    /**
     * The locked flag is written through holder.getAdapterPosition(). That requires the holder to
     * have a position: NO_POSITION (-1) would make items.get throw. The report icon is shown only
     * when user details exist; otherwise it keeps its earlier visibility.
     */
    public final void showPollUnlocked(VideoBucketContentsData item, PollViewHolder holder) {
        holder.overlay.setVisibility(View.GONE);
        holder.paidLockLayout.setVisibility(View.GONE);
        holder.premiumButton.setVisibility(View.GONE);
        holder.unlockedLayout.setVisibility(View.VISIBLE);
        items.get(holder.getAdapterPosition()).locked = "false";
        if (UserSession.getInstance().hasUserDetails())
            holder.reportIcon.setVisibility(View.VISIBLE);
        // Null and missing player fields become "internal" and empty strings. A null progress view
        // is passed because poll rows hold no thumbnail progress bar.
        ImageLoader.loadYoutubeThumbnailWithProgress(holder.thumbnail,
                item.player_type == null ? "internal" : item.player_type,
                item.video_cover == null ? "" : item.video_cover,
                item.embed_code == null ? "" : item.embed_code,
                null);
        holder.paidLockLayout.setVisibility(View.GONE);
	}

    /**
     * The overlay and premium button appear, the cost text is set to the unlock prompt, and the
     * record's locked field becomes "true". As in the unlocked case, the report icon changes only
     * when user details exist.
     */
    public final void showPollLocked(VideoBucketContentsData item, PollViewHolder holder) {
        holder.overlay.setVisibility(View.VISIBLE);
        holder.paidLockLayout.setVisibility(View.GONE);
        holder.premiumButton.setVisibility(View.VISIBLE);
        holder.unlockedLayout.setVisibility(View.GONE);
        holder.costText.setText("Tap to unlock");
        items.get(holder.getAdapterPosition()).locked = "true";
        if (UserSession.getInstance().hasUserDetails())
            holder.reportIcon.setVisibility(View.GONE);
        ImageLoader.loadYoutubeThumbnailWithProgress(holder.thumbnail,
                item.player_type == null ? "internal" : item.player_type,
                item.video_cover == null ? "" : item.video_cover,
                item.embed_code == null ? "" : item.embed_code,
                null);
    }

    /**
     * Every lock piece is hidden. Unlike the paid branches, the record's locked field is not
     * written here.
     */
    public final void showPollNoLock(VideoBucketContentsData item, PollViewHolder holder) {
        holder.paidLockLayout.setVisibility(View.GONE);
        holder.premiumButton.setVisibility(View.GONE);
        holder.unlockedLayout.setVisibility(View.GONE);
        holder.overlay.setVisibility(View.GONE);
        if (UserSession.getInstance().hasUserDetails())
            holder.reportIcon.setVisibility(View.VISIBLE);
        ImageLoader.loadYoutubeThumbnailWithProgress(holder.thumbnail,
                item.player_type == null ? "internal" : item.player_type,
                item.video_cover == null ? "" : item.video_cover,
                item.embed_code == null ? "" : item.embed_code,
                null);
	}

    /**
     * Uses the same coins and purchase rule as bindPollLockState. A non-numeric coins value throws
     * NumberFormatException out of bindVideoContent, because this call is outside its try block.
     */
    public final void bindVideoLockState(VideoBucketContentsData item, VideoViewHolder holder) {

        if (item.coins != null && Integer.parseInt(item.coins) > 0) {
            if (AppUtils.isContentPurchasedLocal(item._id)) {
                showVideoUnlocked(item, holder);
            } else {
                showVideoLocked(item, holder);
            }
        } else {
            showVideoNoLock(item, holder);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the rating text.
     */
    public final void bindAgeRestriction(VideoBucketContentsData data, VideoViewHolder holder) {
        if (!TextUtils.isEmpty(data.age_restriction_label)) {
            VideoViewHolder.getRatingText(holder).setVisibility(View.VISIBLE);
            ViewAnimationUtils.setTextOrHideDefault(VideoViewHolder.getRatingText(holder), "" + data.age_restriction_label);

        } else {
            VideoViewHolder.getRatingText(holder).setVisibility(View.GONE);
        }
    }

    /**
     * The unlocked layout is made INVISIBLE, keeping its space, rather than GONE. The record is
     * marked locked="true" through the adapter position, which has the same NO_POSITION
     * requirement as the poll case. The paid lock layout is not touched here.
     */
    public final void showVideoLocked(VideoBucketContentsData item, VideoViewHolder holder) {
        VideoViewHolder.getUnlockedLayout(holder).setVisibility(View.INVISIBLE);
        items.get(holder.getAdapterPosition()).locked = "true";
        VideoViewHolder.getPremiumButton(holder).setVisibility(View.VISIBLE);
        bindAgeRestriction(item, holder);
        if (UserSession.getInstance().hasUserDetails())
            VideoViewHolder.getReportIcon(holder).setVisibility(View.GONE);
        ImageLoader.loadYoutubeThumbnailWithProgress(VideoViewHolder.getThumbnail(holder),
                item.player_type == null ? "internal" : item.player_type,
                item.video_cover == null ? "" : item.video_cover,
                item.embed_code == null ? "" : item.embed_code,
                VideoViewHolder.getMainProgress(holder));
    }

    /**
     * Mirrors the locked case: the unlocked badge shows, the premium button hides, locked becomes
     * "false", and the paid lock layout is hidden after the thumbnail load starts.
     */
    public final void showVideoUnlocked(VideoBucketContentsData item, VideoViewHolder holder) {
        VideoViewHolder.getUnlockedLayout(holder).setVisibility(View.VISIBLE);
        VideoViewHolder.getPremiumButton(holder).setVisibility(View.GONE);
        items.get(holder.getAdapterPosition()).locked = "false";
        if (UserSession.getInstance().hasUserDetails())
            VideoViewHolder.getReportIcon(holder).setVisibility(View.VISIBLE);
        ImageLoader.loadYoutubeThumbnailWithProgress(VideoViewHolder.getThumbnail(holder),
                item.player_type == null ? "internal" : item.player_type,
                item.video_cover == null ? "" : item.video_cover,
                item.embed_code == null ? "" : item.embed_code,
                VideoViewHolder.getMainProgress(holder));
        VideoViewHolder.getPaidLockLayout(holder).setVisibility(View.GONE);
        bindAgeRestriction(item, holder);
    }

    /**
     * Matches the locked layout apart from three points: the report icon can show, the premium
     * button is hidden, and the record's locked field is not written.
     */
    public final void showVideoNoLock(VideoBucketContentsData item, VideoViewHolder holder) {
        VideoViewHolder.getUnlockedLayout(holder).setVisibility(View.INVISIBLE);
        if (UserSession.getInstance().hasUserDetails())
            VideoViewHolder.getReportIcon(holder).setVisibility(View.VISIBLE);
        ImageLoader.loadYoutubeThumbnailWithProgress(VideoViewHolder.getThumbnail(holder),
                item.player_type == null ? "internal" : item.player_type,
                item.video_cover == null ? "" : item.video_cover,
                item.embed_code == null ? "" : item.embed_code,
                VideoViewHolder.getMainProgress(holder));
        VideoViewHolder.getPremiumButton(holder).setVisibility(View.GONE);
        bindAgeRestriction(item, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 builds a poll holder; every other value builds a video holder.
        // Inflating with attachToRoot false uses the parent only for layout params.
        switch (viewType) {
            case 1:
                return new PollViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_poll, parent, false));

            default:
                return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.test_item_videos, parent, false));
        }
    }


    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<VideoBucketContentsData> getItems() {
        return items;
    }

    // Caption if present, otherwise the name
    public final String getContentTitle(VideoBucketContentsData item) {
        // A null name becomes "", so the result is never null. An empty caption is still returned
        // as is, because only null is checked.
        String name = item.name == null ? "" : item.name;
        return item.caption != null ? item.caption : name;
    }

    // Image for the item, falling back to the artist's small photo
    public final String getContentImageUrl(VideoBucketContentsData item) {
        // The fallback is read before the type is checked. So the artist config, the artist and
        // its photo must all be non-null even for records that end up using their own image;
        // otherwise a NullPointerException is thrown.
        String fallback = UserSession.getInstance().getArtistConfig().artist.photo.getXsmall() != null
                ? UserSession.getInstance().getArtistConfig().artist.photo.getXsmall() : "";
        String type = item.type;
        if (type == null) {
            return fallback;
        }
        switch (type) {
            case "poll": {
                // A poll with any nonzero coins value always gets the fallback, whether or not it
                // was purchased. Example: coins "0", photo_cover null and video.small "s.jpg"
                // returns "s.jpg". A non-numeric value throws NumberFormatException.
                if (item.coins != null && Integer.parseInt(item.coins) != 0) {
                    return fallback;
                }
                if (item.photo_cover != null) {
                    return item.photo_cover;
                }
                return item.video != null && item.video.small != null ? item.video.small : fallback;
            }
            case "photo":
                // Photos use only photo_cover; the video field is not consulted.
                return item.photo_cover != null ? item.photo_cover : fallback;
            case "video": {
                Video video = item.video;
                if (video != null && video.small != null) {
                    return video.small;
                }
                return fallback;
            }
            default:
                return fallback;
        }
    }

    // accessors of the click pieces split out of this adapter

    public static FeedCallback getCallback(VideoFeedAdapter adapter) {
        // Each accessor reads the field directly, with no null check. A listener therefore sees
        // any later change, such as setScreenName.
        return adapter.callback;
    }

    public static Context getContext(VideoFeedAdapter adapter) {
        return adapter.context;
    }

    public static ItemClickListener getHelper(VideoFeedAdapter adapter) {
        return adapter.helper;
    }

    public static ArrayList<VideoBucketContentsData> getItemList(VideoFeedAdapter adapter) {
        return adapter.items;
    }

    public static String getScreenName(VideoFeedAdapter adapter) {
        return adapter.screenName;
    }

    public static String getSource(VideoFeedAdapter adapter) {
        return adapter.source;
    }

    public static String getBucketId(VideoFeedAdapter adapter) {
        return adapter.bucketId;
    }

    /** The share title: the caption, else the name. */
    public static String getTitle(VideoFeedAdapter adapter, VideoBucketContentsData item) {
        // The adapter argument is not read. The result falls back to "" when both caption and name
        // are null.
        return item.caption != null ? item.caption : item.name != null ? item.name : "";
    }

    public static String getThumbnail(VideoFeedAdapter adapter, VideoBucketContentsData item) {
        // A null cover becomes "", so callers never get null.
        return item.video_cover != null ? item.video_cover : "";
    }

    /** The footer (the empty last item) shows progress while a page loads, else a tap-to-retry row. */
    public boolean footerLoading = true;

    /**
     * Only the last position is redrawn, because the footer is expected to be the last record. On
     * an empty list nothing is notified. Only video footers read this flag; poll footers ignore
     * it.
     */
    public void setFooterLoading(boolean loading) {
        footerLoading = loading;
        if (getItemCount() > 0) notifyItemChanged(getItemCount() - 1);
    }
}
