/*
 * Shows a scrolling list of content items in a RecyclerView using two row kinds: poll rows (view
 * type 1) and feed rows (view type 0) for everything else. Items enter through addItem, addItems
 * and addPlaceholder. An item whose _id is null is a load-more placeholder, and it shows a
 * progress bar or a retry layout depending on showLoading. A feed row goes through bindFeedItem to
 * bindSourceItem, which picks per-source binders by the item's source string, then sets up the
 * like button, click listeners and comment box in that order. Poll rows fill text and counts and
 * attach a nested option list fed from CacheManager. Static accessors at the end hand the
 * adapter's fields and actions to the separate click-listener classes.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;

import org.jetbrains.annotations.NotNull;


import app.common.ExpandableText;
import app.common.PrefsManager;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.Analytics;
import app.ui.ImageLoader;
import app.ui.ShareDialog;
import app.ui.ViewUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps a single list, so every change to it goes through the add and remove methods
 * here, which send the matching notify call and keep row positions in step with the list.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * source is passed into like analytics, event logging and postLike. userId is only stored here
     * and read back through getUserId.
     */
    public String source, userId;
    public Context context;
    /**
     * One ExpandableText instance is shared by all rows. Each bind calls showCollapsed with that
     * row's own content view, so the instance holds no per-row view.
     */
    public ExpandableText expandableText;
    /**
     * Created empty in the constructor. It may hold placeholder items (null _id) and duplicates.
     * getItemCount still guards against null.
     */
    public List<BucketContentsData> forumContentsList;
    /**
     * Receives onLoadMoreErrorClicked when a placeholder row in the error state is tapped. It is
     * also handed to the listener classes through getListener.
     */
    public FeedCallback listener;
    /**
     * Chooses how a placeholder row looks: true shows the progress bar, false shows the error
     * layout with a retry click. It starts true, so a new placeholder first shows progress.
     */
    public boolean showLoading = true;
    /**
     * Shared by all rows and replaced on every bind that finds a link. Each row's TextView gets
     * its own new span object, so this field only ever points at the most recently built one.
     */
    public SpannableString linkSpan;


    /**
     * The constructor must run on a Context that can open shared preferences, because it reassigns
     * PrefsManager's static fields before any row is bound.
     */
    public FeedAdapter(final FeedCallback onFeedClicked, Context context, String userId) {
        this.context = context;
        forumContentsList = new ArrayList<>();
        listener = onFeedClicked;
        this.userId = userId;
        PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        // Replaces the static prefs with the "MyPrefs" file opened in mode 0
        // (Context.MODE_PRIVATE) and builds a fresh editor from it. Every other user of these
        // static fields sees the change.
        PrefsManager.prefs = context.getSharedPreferences("MyPrefs", 0);
        PrefsManager.prefsEditor = PrefsManager.prefs.edit();
        expandableText = new ExpandableText.ExpandableTextBuilder(context).build();
        // Stable IDs are declared, but getItemId returns the position. An item's ID therefore
        // changes whenever items before it are inserted or removed.
        setHasStableIds(true);
    }

    /**
     * Set this before likes happen: handleLike reads source for analytics and postLike, and it is
     * null until this is called.
     */
    public void setSource(String source) {
        this.source = source;
    }
    /**
     * Shares the media, text and count logic of the other source binders, with two differences: a
     * fixed avatar and the like area hidden. bindLikeButton also skips "twitter" sources, so these
     * rows never get a like listener.
     */
    public void bindTwitterItem(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        viewHolder.userImage.setImageResource(R.drawable.iv_twitter);

        // A null or empty type goes to the else branch, which hides the image, play icon and
        // progress. Any type other than "photo" or "video" gets the same result from the default
        // case.
        if (forumData.type != null && forumData.type.length() > 0) {
            switch (forumData.type) {
                case "photo":
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    if (forumData.photo_cover != null && forumData.photo_cover.length() > 0) {
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        // feedProgress is only hidden when there is no cover. When a cover exists,
                        // its visibility is left as it was.
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.photo_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    break;
                case "video":
                    if (forumData.video_cover != null && forumData.video_cover.length() > 0) {
                        viewHolder.playVideoIcon.setVisibility(View.VISIBLE);
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.video_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.playVideoIcon.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    // views is a boxed value, so the null check has to come before the zero
                    // compare. Null or 0 makes viewsText INVISIBLE, which keeps its space, rather
                    // than GONE.
                    if (forumData.views != null && forumData.views != 0) {
                        setViewCount(true, viewHolder, forumData.views);
                    } else {
                        setViewCount(false, viewHolder, 0L);
                    }
                    break;
                default:
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    viewHolder.feedProgress.setVisibility(View.GONE);
                    viewHolder.feedImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.playVideoIcon.setVisibility(View.GONE);
            viewHolder.feedProgress.setVisibility(View.GONE);
            viewHolder.feedImage.setVisibility(View.GONE);
        }

        // The relative date string is shown as given, with no local formatting.
        ViewUtils.setTextSafely(viewHolder.dateText, forumData.date_diff_for_human);

        if (forumData.name != null) {
            if (forumData.name.contains("http")) {
                viewHolder.httpLinkText.setVisibility(View.VISIBLE);
                String str[] = forumData.name.split("http");
                // Only one piece comes back when "http" is the final word, for example "see http"
                // gives ["see "], because split drops trailing empty strings. The whole name is
                // then shown as plain text with no link line.
                if (str.length > 1) {
                    ViewUtils.setTextSafely(viewHolder.contentText, str[0]);
                    expandableText.showCollapsed(viewHolder.contentText, str[0]);
                    linkSpan = new SpannableString("http" + str[1]);
                    // Colors the whole link blue and underlines it. Both spans cover index 0 to
                    // the full length of the rebuilt "http…" string.
                    linkSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, linkSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    linkSpan.setSpan(new UnderlineSpan(), 0, linkSpan.length(), 0);
                    viewHolder.httpLinkText.setText(linkSpan);

                    viewHolder.httpLinkText.setMovementMethod(LinkMovementMethod.getInstance());

                    // A transparent highlight stops a colored background from showing while the
                    // link text is pressed.
                    viewHolder.httpLinkText.setHighlightColor(Color.TRANSPARENT);
                    viewHolder.httpLinkText.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_color));

                } else {
                    viewHolder.httpLinkText.setVisibility(View.GONE);
                    ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                    expandableText.showCollapsed(viewHolder.contentText, forumData.name);
                }
            } else {
                viewHolder.httpLinkText.setVisibility(View.GONE);
                ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                expandableText.showCollapsed(viewHolder.contentText, forumData.name);
            }
        } else {
            // With no name the body is cleared to an empty string rather than left holding the
            // previous item's text from a recycled row.
            ViewUtils.setTextSafely(viewHolder.contentText, "");
        }
        // Comment and like counts
        try {
            // Both counts are turned into strings and parsed as longs inside one try. A
            // non-numeric comment_count throws before like_count is read, so both views keep
            // whatever they showed before.
            if (forumData.comment_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.commentCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.comment_count))));
            }
            if (forumData.like_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.likesCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.like_count))));
            }
        }catch (Exception e) { e.printStackTrace();}
        // Twitter rows always show the unliked icon and have the like area hidden, whatever the
        // local liked state is.
        viewHolder.likeIcon.setImageResource(R.drawable.ic_unlike_feed);
        viewHolder.likeLayout.setVisibility(View.GONE);
    }

    /**
     * Callers pass true only for video items with a non-zero view count. The Boolean is unboxed,
     * so passing null would throw.
     */
    public void setViewCount(Boolean isVideo, final FeedViewHolder viewHolder, long viewCount) {
        if (isVideo) {
            viewHolder.viewsText.setVisibility(View.VISIBLE);
            ViewUtils.setTextOrHideDefault(viewHolder.viewsText, "" + AppUtils.formatCount(viewCount));
        } else {
            // INVISIBLE rather than GONE keeps the row layout from shifting between videos that
            // have a view count and those that don't.
            viewHolder.viewsText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds and shows a ShareDialog from the item. Null code, id and type become "", the text
     * comes from getDisplayText and the image from getItemImageUrl.
     */
    public final void showReportDialog(BucketContentsData forumData) {
        String code = forumData.code != null ? forumData.code : "";
        String id = forumData._id != null ? forumData._id : "";
        // Caption takes priority over name here, unlike the row body, which shows name.
        String description = getDisplayText(forumData);
        String bannerImage = getItemImageUrl(forumData);
        String contentType = forumData.type != null ? forumData.type : "";
        Dialog shareDialog= new ShareDialog(context,id,code,description,bannerImage,contentType);
        shareDialog.show();
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        // A full refresh is needed because every placeholder row has to be rebound to switch
        // between progress and error.
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and notifies a single insertion at the new last index, size - 1.
     * Duplicates are allowed.
     */
    public void addItem(BucketContentsData item) {
        forumContentsList.add(item);
        notifyItemInserted(forumContentsList.size() -1);
    }

    @Override public int getItemCount() {
        // The null guard lets RecyclerView ask for a count safely even if the list field has been
        // set to null.
        return forumContentsList == null ? 0 : forumContentsList.size();
    }

    @Override public int getItemViewType(int position) {
        // Only a non-null item whose type equals "poll" exactly (case-sensitive) becomes type 1.
        // Null items, null types and every other string are type 0.
        return forumContentsList.get(position) != null && forumContentsList.get(position).type != null && forumContentsList.get(position).type.equals("poll") ?  1 : 0;
    }

    /**
     * Adds items one by one, so each gets its own insert notification. A null list throws when
     * iterated.
     */
    public void addItems(List<BucketContentsData> bucketContentsList) {
        for (BucketContentsData item : bucketContentsList) addItem(item);
    }

    /**
     * Appends an item built with the no-arg constructor. The bind methods treat it as a
     * placeholder only while its _id is null, and removePlaceholder only removes it while it is
     * last.
     */
    public void addPlaceholder() {
        BucketContentsData bcData = new BucketContentsData();
        addItem(bcData);
    }
    /**
     * _id decides the state: non-null means real content, which gets a full bind. Null means a
     * placeholder, which shows progress when showLoading is true and otherwise a tappable error
     * layout.
     */
    public final void bindFeedItem(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        if (forumData._id != null) {
            viewHolder.loadMoreProgress.setVisibility(View.GONE);
            viewHolder.loadMoreError.setVisibility(View.GONE);
            viewHolder.cardView.setVisibility(View.VISIBLE);
            bindSourceItem(viewHolder, forumData);
        } else if (showLoading) {
            viewHolder.loadMoreProgress.setVisibility(View.VISIBLE);
            viewHolder.loadMoreError.setVisibility(View.GONE);
            viewHolder.cardView.setVisibility(View.GONE);
        } else {
            viewHolder.loadMoreProgress.setVisibility(View.GONE);
            viewHolder.loadMoreError.setVisibility(View.VISIBLE);
            viewHolder.cardView.setVisibility(View.GONE);
            // The retry listener is attached on each error-state bind. It only forwards to the
            // callback and does not change showLoading itself.
            viewHolder.loadMoreError.setOnClickListener(view -> listener.onLoadMoreErrorClicked());
        }
    }
    /**
     * Works the same way as bindFeedItem, but toggles the poll layout's progress, error and
     * content views, and calls bindPoll for real items.
     */
    public final void bindPollItem(@NotNull final PollViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        if (forumData._id != null) {
            viewHolder.pollLoadMoreProgress.setVisibility(View.GONE);
            viewHolder.pollErrorLayout.setVisibility(View.GONE);
            viewHolder.pollLayout.setVisibility(View.VISIBLE);
            bindPoll(viewHolder, forumData);
        } else if (showLoading) {
            viewHolder.pollLoadMoreProgress.setVisibility(View.VISIBLE);
            viewHolder.pollErrorLayout.setVisibility(View.GONE);
            viewHolder.pollLayout.setVisibility(View.GONE);
        } else {
            viewHolder.pollLoadMoreProgress.setVisibility(View.GONE);
            viewHolder.pollErrorLayout.setVisibility(View.VISIBLE);
            viewHolder.pollLayout.setVisibility(View.GONE);
            viewHolder.pollErrorLayout.setOnClickListener(view -> listener.onLoadMoreErrorClicked());
        }
    }
    /**
     * Always removes the current first item. removeItem's indexOf finds it at index 0 (equal
     * duplicates later in the list come after it), so each pass shrinks the list by one and
     * notifies removal at position 0.
     */
    public void clearItems() {
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }

    /**
     * Returns "" when both fields are null. When both are set, caption replaces name because it is
     * assigned second.
     */
    public final String getDisplayText(BucketContentsData forumData) {
        String desc = "";
        if (forumData.name != null) desc = forumData.name;
        if (forumData.caption != null) desc = forumData.caption;
        return desc;
    }

    /**
     * Starts from the artist's xsmall photo in UserSession, or "" if that is null. The item's type
     * may then override it. Example: a poll with coins "0", a null photo_cover and a non-null
     * video.small returns video.small. A poll with coins "5" keeps the artist photo.
     */
    public final String getItemImageUrl(BucketContentsData forumData) {
        String url="";
        if(UserSession.getInstance().artistConfig.artist.photo.getXsmall()!=null){
            url=UserSession.getInstance().artistConfig.artist.photo.getXsmall();
        }
        switch (forumData.type != null ? forumData.type : "") {
            case "photo":
                url = forumData.photo_cover != null ? forumData.photo_cover : url;
                break;
            case "poll":
                // coins must be null or numeric: a non-numeric string throws NumberFormatException
                // from parseInt. For "video" items, and for free polls without a photo_cover, the
                // video field must be non-null.
                if(forumData.coins == null || Integer.parseInt(forumData.coins)==0){
                    url = forumData.photo_cover != null ? forumData.photo_cover : forumData.video.small != null ? forumData.video.small : url;
                }
                break;
            case "video":
                url = forumData.video.small != null ? forumData.video.small : url;
                break;
        }
        return url;
    }

    public BucketContentsData getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list. Callers such as
        // removePlaceholder check the bounds first.
        return forumContentsList.get(position);
    }

    /**
     * The casts rely on onCreateViewHolder creating a PollViewHolder for type 1 and a
     * FeedViewHolder otherwise, using the same getItemViewType values.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (forumContentsList != null) {
            final BucketContentsData forumData = forumContentsList.get(position);
            switch (getItemViewType(position)) {
                case 1: //poll
                    PollViewHolder pollViewHolder = (PollViewHolder) holder;
                    bindPollItem(pollViewHolder, forumData);
                    break;
                default:
                    FeedViewHolder feedViewHolder = (FeedViewHolder) holder;
                    bindFeedItem(feedViewHolder, forumData);
                    break;
            }
        }
    }

    /**
     * Any view type other than 1 inflates the feed layout. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View viewPoll = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_poll, parent, false);
                return new PollViewHolder(viewPoll);
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.test_frag_mylife, parent, false);
                return new FeedViewHolder(view);
        }
    }


    /**
     * Looks up every child view once when the row is created. The card, error layout and link line
     * start hidden, so a row shows nothing until bindFeedItem sets its state. Some views are only
     * read into locals and are not kept.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ProgressBar loadMoreProgress;
        public TextView durationText;
        public LinearLayout loadMoreError;
        public ProgressBar feedProgress;
        public ImageView reportIcon;
        public CircleImageView userImage;
        public ImageView feedImage;
        public ImageView playVideoIcon;
        public TextView dateText;
        public TextView contentText;
        public TextView httpLinkText;
        public ImageView thumbsUpIcon;
        public TextView webLinkText;
        public TextView viewsText;
        public TextView likesCountText;
        public LinearLayout likeLayout;
        public ImageView likeIcon;
        public ImageView commentIcon;
        public TextView commentCountText;
        public LinearLayout commentLayout;
        public ImageView shareIcon;
        public LinearLayout shareLayout;

        public FeedViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            loadMoreProgress = itemView.findViewById(R.id.loadmore_progress);
            // Hidden right after lookup, so a freshly inflated row does not flash an empty card
            // before its first bind.
            cardView.setVisibility(View.GONE);
            durationText = itemView.findViewById(R.id.tv_duration);
            loadMoreError = itemView.findViewById(R.id.loadmore_errorlayout);
            loadMoreError.setVisibility(View.GONE);
            feedProgress = itemView.findViewById(R.id.feed_progress);
            RelativeLayout llSourceView = itemView.findViewById(R.id.ll_mylife);
            RelativeLayout llPlayView = itemView.findViewById(R.id.rl_video);
            reportIcon = itemView.findViewById(R.id.iv_report);
            userImage = itemView.findViewById(R.id.imgUser);
            feedImage = itemView.findViewById(R.id.iv_feedsimage);
            playVideoIcon = itemView.findViewById(R.id.iv_play_video);
            TextView userNameText = itemView.findViewById(R.id.tv_name);
            dateText = itemView.findViewById(R.id.tv_date);
            contentText = itemView.findViewById(R.id.tv_content);
            httpLinkText = itemView.findViewById(R.id.tvHttpLink);
            httpLinkText.setVisibility(View.GONE);
            thumbsUpIcon = itemView.findViewById(R.id.iv_thumbs_up);
            webLinkText = itemView.findViewById(R.id.tv_web_link);
            viewsText = itemView.findViewById(R.id.tv_views);
            likesCountText = itemView.findViewById(R.id.tvLikesCount);
            likeLayout = itemView.findViewById(R.id.ll_like_inner);
            likeIcon = itemView.findViewById(R.id.iv_like);
            commentIcon = itemView.findViewById(R.id.iv_comment);
            commentCountText = itemView.findViewById(R.id.tv_comment_count);
            commentLayout = itemView.findViewById(R.id.ll_comment);
            shareIcon = itemView.findViewById(R.id.iv_share);
            shareLayout = itemView.findViewById(R.id.ll_share);
            TextView shareCountText = itemView.findViewById(R.id.tv_share_count);
        }
    }
    /**
     * Holds the poll layout's views. The poll content, error layout and views counter start
     * hidden, while the load-more progress keeps its inflated visibility until bindPollItem sets
     * it.
     */
    public class PollViewHolder extends RecyclerView.ViewHolder {

        public ImageView pollImage;
        public TextView pollTimeText;
        public TextView pollBodyText;
        public TextView pollWebLinkText;
        public RecyclerView pollOptionList;
        public TextView pollLikesCountText;
        public LinearLayout pollLikeLayout;
        public ImageView pollLikeIcon;
        public TextView pollCommentCountText;
        public LinearLayout pollCommentLayout;
        public ImageView pollCommentIcon;
        public LinearLayout pollShareLayout;
        public ImageView pollShareIcon;
        public ImageView pollReportIcon;
        public LinearLayout pollViewsLayout;
        public LinearLayout pollErrorLayout;
        public LinearLayout pollLayout;
        public ProgressBar pollLoadMoreProgress;


        public PollViewHolder(View itemView) {
            super(itemView);
            CircleImageView pollAuthorImage = itemView.findViewById(R.id.iv_poll_profile_pic);
            pollImage = itemView.findViewById(R.id.iv_poll_image);
            TextView pollTitleText = itemView.findViewById(R.id.tv_poll_title);
            pollTimeText = itemView.findViewById(R.id.tv_poll_timeline);
            pollBodyText = itemView.findViewById(R.id.tv_poll_body);
            pollWebLinkText = itemView.findViewById(R.id.tv_web_link_poll);
            pollOptionList = itemView.findViewById(R.id.rcv_poll_option_list);
            // The like, comment and share IDs match the feed layout's names, but they are looked
            // up inside the poll layout, so they refer to its own views.
            pollLikesCountText = itemView.findViewById(R.id.tvLikesCount);
            pollLikeLayout = itemView.findViewById(R.id.ll_like_inner);
            pollLikeIcon = itemView.findViewById(R.id.iv_like);
            pollCommentCountText = itemView.findViewById(R.id.tv_comment_count);
            pollCommentLayout = itemView.findViewById(R.id.ll_comment);
            pollCommentIcon = itemView.findViewById(R.id.iv_comment);
            pollShareLayout = itemView.findViewById(R.id.ll_share);
            pollShareIcon = itemView.findViewById(R.id.iv_share);
            TextView pollShareCountText = itemView.findViewById(R.id.tv_share_count);
            pollReportIcon = itemView.findViewById(R.id.iv_report_poll);
            pollViewsLayout = itemView.findViewById(R.id.ll_views);
            TextView pollViewsCountText = itemView.findViewById(R.id.tvViewsCount);
            pollViewsLayout.setVisibility(View.GONE);
            pollErrorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
            pollErrorLayout.setVisibility(View.GONE);
            pollLayout = itemView.findViewById(R.id.linear_poll);
            pollLayout.setVisibility(View.GONE);
            pollLoadMoreProgress = itemView.findViewById(R.id.loadmore_progress);
        }
    }
    /**
     * Only the value "false", in any letter case, hides the comment area. Null, empty, "true" and
     * every other string show both the count and the layout.
     */
    public final void bindCommentBox(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData){
        if(forumData.is_commentbox_enable!=null && forumData.is_commentbox_enable.length()>0 && forumData.is_commentbox_enable.equalsIgnoreCase("false")){
            viewHolder.commentCountText.setVisibility(View.INVISIBLE);
            viewHolder.commentLayout.setVisibility(View.GONE);
        } else {
            viewHolder.commentCountText.setVisibility(View.VISIBLE);
            viewHolder.commentLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Removes only the first element equal to the item, by equals, and notifies that index. If the
     * item is absent, nothing changes and nothing is notified.
     */
    public void removeItem(BucketContentsData item) {
        int index = forumContentsList.indexOf(item);
        if (index > -1) {
            forumContentsList.remove(index);
            notifyItemRemoved(index);
        }
    }

    // Removes the trailing load-more placeholder (an item without an id), if present
    public void removePlaceholder() {
        // For a list of 3, lastIndex is 2 and only that item is checked. A placeholder anywhere
        // else is left in place, and an empty list returns at once.
        int lastIndex = forumContentsList.size() - 1;
        if (lastIndex < 0) return;
        BucketContentsData item = getItem(lastIndex);
        // A null item is never removed here. Only a non-null item whose _id is null counts as the
        // placeholder.
        if (item != null && item._id == null) {
            forumContentsList.remove(lastIndex);
            notifyItemRemoved(lastIndex);
        }
    }


    /**
     * Does nothing while AppUtils reports clicks as blocked. A signed-out user gets a failed
     * analytics event, a log entry and the login screen. A signed-in user who has not yet liked
     * the item gets an immediate UI update, then a local record, then the network post. An item
     * already liked is ignored.
     */
    public final void handleLike(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        if (!AppUtils.isClickBlocked()) {
            if (!UserSession.getInstance().hasUserDetails()) {
                // coins must be null or numeric here as well, since Long.parseLong throws on
                // anything else before analytics is sent.
                Analytics.sendLike(forumData._id, forumData.code,forumData.coins != null ? Long.parseLong(forumData.coins) : 0L,"Failed","Not Logged In");
                AppUtils.logEvent(source, "Like : "+ forumData._id,"Not Logged In");
                AppUtils.openLogin(context);
            } else if (!AppUtils.isLiked(forumData._id)) {
                Long likes = 0L;
                // The digit check guards the parse, so a formatted or missing count such as "1.2k"
                // counts as 0 and the liked display becomes "1".
                if (forumData.like_count != null && forumData.like_count.matches("\\d+"))
                    likes = Long.parseLong(forumData.like_count);
                likes++;
                // Example: like_count "41" becomes 42 and is shown through formatCount. A result
                // of exactly 1 is shown as the literal "1".
                String like_count = likes > 1 ? AppUtils.formatCount(likes) : "1";

                viewHolder.likesCountText.setText(like_count);
                viewHolder.likeIcon.setImageResource(R.drawable.ic_like_feed);

                Analytics.sendLike(forumData._id, forumData.code,forumData.coins != null ? Long.parseLong(forumData.coins) : 0L,"Success","");
                // The id is recorded before the request is posted, and like_count itself is not
                // changed. Later binds get the extra like from isLiked, so bindLikeButton and
                // bindPoll each add 1 on top of the stored count.
                AppUtils.addLikedId(forumData._id);

                // The callback gets this adapter and the item, so it can act on them once the post
                // finishes.
                AppUtils.postLike(forumData._id, source, true, new LikeCallback(FeedAdapter.this, forumData));


            }
        }
    }
    /**
     * Binds a poll row fully on every call: text, counts and a newly created option list adapter.
     * Nothing from a previous bind of a recycled row is reused.
     */
    public final void bindPoll(PollViewHolder pollViewHolder, BucketContentsData forumData) {
        ImageLoader.loadOffline(pollViewHolder.pollImage,AppUtils.getPollImageUrl(forumData));

        if (UserSession.getInstance().hasUserDetails()) {
            // The report icon is made visible only for signed-in users. This method never hides
            // it.
            pollViewHolder.pollReportIcon.setVisibility(View.VISIBLE);
        }

        if(forumData.date_diff_for_human != null ){
            pollViewHolder.pollTimeText.setText(forumData.date_diff_for_human);
        }
        // Besides null and empty, the literal string "null" also counts as no body text.
        if(forumData.name != null && !forumData.name.equals("null") && forumData.name.length()>0)  {
            pollViewHolder.pollBodyText.setText(forumData.name);
        }
        if(forumData.web_label != null && forumData.web_label.length()>0) {
            pollViewHolder.pollWebLinkText.setVisibility(View.VISIBLE);
            pollViewHolder.pollWebLinkText.setText(ViewUtils.createStyledText(forumData.web_label));
        } else {
            pollViewHolder.pollWebLinkText.setVisibility(View.GONE);
        }

        if (forumData.like_count != null && forumData.like_count.matches("\\d+")) {
            String likes;

            // This repeats the local +1 rule from handleLike. Example: like_count "9" on a poll
            // the user liked shows formatCount(10) with the filled icon.
            if(AppUtils.isLiked(forumData._id)){
                pollViewHolder.pollLikeIcon.setImageResource(R.drawable.ic_like_feed);
                likes = AppUtils.formatCount(Long.parseLong(forumData.like_count) + 1);
            }else {
                likes = AppUtils.formatCount(Long.parseLong(forumData.like_count));
                pollViewHolder.pollLikeIcon.setImageResource(R.drawable.ic_unlike_feed);
            }

            pollViewHolder.pollLikesCountText.setText(likes);

        }else {
            // A missing or non-numeric count shows "0". The icon is not touched in this branch.
            pollViewHolder.pollLikesCountText.setText("0");
        }
        // The comment count is only updated when it is all digits. Otherwise the view keeps its
        // current text.
        if (forumData.comment_count != null && forumData.comment_count.matches("\\d+")) {
            String comments = AppUtils.formatCount(Long.parseLong(forumData.comment_count));
            pollViewHolder.pollCommentCountText.setText(comments);
        }
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // Set layout manager to position the items
        pollViewHolder.pollOptionList.setLayoutManager(layoutManager);
        // Nested scrolling is off so the option list scrolls with the outer feed instead of on its
        // own. Fixed size lets it skip re-measuring when its content changes.
        pollViewHolder.pollOptionList.setNestedScrollingEnabled(false);
        pollViewHolder.pollOptionList.setHasFixedSize(true);
        // Options come from CacheManager keyed by the poll's _id, so they must be cached before
        // the bind to appear.
        PollOptionAdapter adapter = new PollOptionAdapter(context,
                CacheManager.getInstance().getPollOptions(forumData._id));
        adapter.setEnded(forumData.is_expired);
        adapter.setLeftText(forumData.expired_at);
        adapter.setTotalVotes(forumData.total_votes);
        pollViewHolder.pollOptionList.setAdapter(adapter);

        // Re-notifies the option adapter one second later through the view's message queue, on the
        // UI thread. The task holds the adapter made in this bind, even if the row has since been
        // rebound.
        pollViewHolder.pollOptionList.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 1000L);

        // Every poll listener gets this adapter so it can reach the context, source and callback
        // through the static accessors below.
        pollViewHolder.pollLikeLayout.setOnClickListener(new FeedPollLikeClickListener(FeedAdapter.this ,forumData,pollViewHolder));
        pollViewHolder.pollCommentLayout.setOnClickListener(new FeedPollCommentClickListener(FeedAdapter.this ,forumData,pollViewHolder));
        pollViewHolder.pollShareLayout.setOnClickListener(new FeedPollShareClickListener(FeedAdapter.this,forumData,pollViewHolder));
        //on Image click
        pollViewHolder.pollImage.setOnClickListener(new AlbumPhotoClickListener(FeedAdapter.this,forumData));
        //on WebLink text click
        pollViewHolder.pollWebLinkText.setOnClickListener(new FeedWebUrlClickListener(FeedAdapter.this,forumData));
        //on report click
        pollViewHolder.pollReportIcon.setOnClickListener(new TagClickListener(FeedAdapter.this,pollViewHolder));
    }
    /**
     * Source matching uses contains and the checks are not exclusive. A source string holding two
     * keywords runs both binders, in the order facebook, twitter, instagram, custom, and the later
     * one wins for any view both touch. A null source binds nothing here except the report icon.
     */
    public final void bindSourceItem(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        if (UserSession.getInstance().hasUserDetails())
            viewHolder.reportIcon.setVisibility(View.VISIBLE);
        if (forumData.source != null) {
            if (forumData.source.contains("facebook")) {
                bindFacebookItem(viewHolder, forumData);
            }
            if (forumData.source.contains("twitter")) {
                bindTwitterItem(viewHolder, forumData);
            }
            if (forumData.source.contains("instagram")) {
                bindInstagramItem(viewHolder, forumData);
            }
            if (forumData.source.contains("custom")) {
                bindCustomItem(viewHolder, forumData);
            }
            // A non-empty web_label shows styled link text. Otherwise the web link line is hidden.
            if(forumData.web_label != null && forumData.web_label.length()>0) {
                viewHolder.webLinkText.setVisibility(View.VISIBLE);
                viewHolder.webLinkText.setText(ViewUtils.createStyledText(forumData.web_label));
            } else {
                viewHolder.webLinkText.setVisibility(View.GONE);
            }
            // A non-empty duration is shown. With no duration but a non-empty caption, the
            // duration view is hidden. With neither, its visibility stays as it was.
            if (forumData.duration != null && forumData.duration.length() > 0) {
                viewHolder.durationText.setVisibility(View.VISIBLE);
                ViewUtils.setTextOrHideDefault(viewHolder.durationText, forumData.duration);
            } else {
                if (forumData.caption != null && forumData.caption.length() > 0) {
                    viewHolder.durationText.setVisibility(View.GONE);
                }
            }
            // Runs after the source binder, so for non-twitter sources its like count and icon
            // replace whatever that binder set.
            bindLikeButton(viewHolder, forumData);
            bindClickListeners(viewHolder, forumData);
            bindCommentBox(viewHolder, forumData);
        }
    }
    /**
     * Creates new listener objects on every bind, each holding this adapter and, where passed, the
     * current item and holder. A recycled row therefore always acts on the item it now shows.
     */
    public void bindClickListeners(@NonNull final FeedViewHolder holder, BucketContentsData forumData) {
        holder.webLinkText.setOnClickListener(new FeedWebUrlClickListener(FeedAdapter.this,forumData));
        holder.likesCountText.setOnClickListener(new EmptyClickListener(FeedAdapter.this));
        holder.httpLinkText.setOnClickListener(new FeedLinkClickListener(FeedAdapter.this,forumData));
        holder.commentLayout.setOnClickListener(new FeedCommentClickListener(FeedAdapter.this,forumData,holder));
        holder.commentCountText.setOnClickListener(new ListCommentClickListener(FeedAdapter.this,forumData,holder));
        holder.shareLayout.setOnClickListener(new ListShareClickListener(FeedAdapter.this,forumData,holder));
        holder.playVideoIcon.setOnClickListener(new VideoPlayClickListener(FeedAdapter.this,forumData));
        holder.feedImage.setOnClickListener(new PhotoClickListener(FeedAdapter.this,forumData,holder));
        holder.reportIcon.setOnClickListener(new OpenLinkClickListener(FeedAdapter.this,holder));
    }
    /**
     * Uses the app's launcher icon as the avatar. Unlike the other binders, it forces both count
     * views visible before filling them and always shows the like area.
     */
    public void bindCustomItem(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        viewHolder.userImage.setImageResource(R.mipmap.ic_launcher_round);
        if (forumData.type != null && forumData.type.length() > 0) {
            switch (forumData.type) {
                case "photo":
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    if (forumData.photo_cover != null && forumData.photo_cover.length() > 0) {
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.photo_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    break;
                case "video":
                        if (forumData.video_cover != null && forumData.video_cover.length() > 0) {
                            viewHolder.playVideoIcon.setVisibility(View.VISIBLE);
                            viewHolder.feedImage.setVisibility(View.VISIBLE);
                            ImageLoader.loadOffline(viewHolder.feedImage, forumData.video_cover);
                        } else {
                            viewHolder.feedProgress.setVisibility(View.GONE);
                            viewHolder.playVideoIcon.setVisibility(View.GONE);
                            viewHolder.feedImage.setVisibility(View.GONE);
                        }
                        if (forumData.views != null && forumData.views != 0) {
                            setViewCount(true, viewHolder, forumData.views);
                        } else {
                            setViewCount(false, viewHolder, 0L);
                        }
                    break;
                default:
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    viewHolder.feedProgress.setVisibility(View.GONE);
                    viewHolder.feedImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.playVideoIcon.setVisibility(View.GONE);
            viewHolder.feedProgress.setVisibility(View.GONE);
            viewHolder.feedImage.setVisibility(View.GONE);
        }

        ViewUtils.setTextSafely(viewHolder.dateText, forumData.date_diff_for_human);

        if (forumData.name != null) {
            if (forumData.name.contains("http")) {
                viewHolder.httpLinkText.setVisibility(View.VISIBLE);
                String str[] = forumData.name.split("http");
                if (str.length > 1) {
                    ViewUtils.setTextSafely(viewHolder.contentText, str[0]);
                    expandableText.showCollapsed(viewHolder.contentText, str[0]);
                    linkSpan = new SpannableString("http" + str[1]);
                    linkSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, linkSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    linkSpan.setSpan(new UnderlineSpan(), 0, linkSpan.length(), 0);
                    viewHolder.httpLinkText.setText(linkSpan);

                    viewHolder.httpLinkText.setMovementMethod(LinkMovementMethod.getInstance());

                    viewHolder.httpLinkText.setHighlightColor(Color.TRANSPARENT);
                    viewHolder.httpLinkText.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_color));

                } else {
                    viewHolder.httpLinkText.setVisibility(View.GONE);
                    ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                    expandableText.showCollapsed(viewHolder.contentText, forumData.name);
                }
            } else {
                viewHolder.httpLinkText.setVisibility(View.GONE);
                ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                expandableText.showCollapsed(viewHolder.contentText, forumData.name);
            }
        } else {
            ViewUtils.setTextSafely(viewHolder.contentText, "");
        }
        // Comment and like counts
        viewHolder.likesCountText.setVisibility(View.VISIBLE);
        viewHolder.commentCountText.setVisibility(View.VISIBLE);
        try {
            if (forumData.comment_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.commentCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.comment_count))));
            }
            if (forumData.like_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.likesCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.like_count))));
            }
        }catch (Exception e) { e.printStackTrace();}
        viewHolder.likeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Same flow as the twitter binder but with a different avatar, and it shows both the like and
     * comment layouts. bindCommentBox runs later and can still hide the comment layout.
     */
    public void bindFacebookItem(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        viewHolder.userImage.setImageResource(R.drawable.iv_fb);

        if (forumData.type != null && forumData.type.length() > 0) {
            switch (forumData.type) {
                case "photo":
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    if (forumData.photo_cover != null && forumData.photo_cover.length() > 0) {
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.photo_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    break;
                case "video":
                    if(forumData.video_cover!=null && forumData.video_cover.length()>0) {
                        viewHolder.playVideoIcon.setVisibility(View.VISIBLE);
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.video_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.playVideoIcon.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    if (forumData.views != null && forumData.views != 0) {
                        setViewCount(true, viewHolder, forumData.views);
                    } else {
                        setViewCount(false, viewHolder, 0L);
                    }
                    break;
                default:
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    viewHolder.feedProgress.setVisibility(View.GONE);
                    viewHolder.feedImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.playVideoIcon.setVisibility(View.GONE);
            viewHolder.feedProgress.setVisibility(View.GONE);
            viewHolder.feedImage.setVisibility(View.GONE);
        }

        ViewUtils.setTextSafely(viewHolder.dateText, forumData.date_diff_for_human);

        if (forumData.name != null) {
            if (forumData.name.contains("http")) {
                viewHolder.httpLinkText.setVisibility(View.VISIBLE);
                String str[] = forumData.name.split("http");
                if (str.length > 1) {
                    ViewUtils.setTextSafely(viewHolder.contentText, str[0]);
                    expandableText.showCollapsed(viewHolder.contentText, str[0]);
                    linkSpan = new SpannableString("http" + str[1]);
                    linkSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, linkSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    linkSpan.setSpan(new UnderlineSpan(), 0, linkSpan.length(), 0);
                    viewHolder.httpLinkText.setText(linkSpan);

                    viewHolder.httpLinkText.setMovementMethod(LinkMovementMethod.getInstance());

                    viewHolder.httpLinkText.setHighlightColor(Color.TRANSPARENT);
                    viewHolder.httpLinkText.setLinkTextColor(ContextCompat.getColor(context, R.color.blue_color));

                } else {
                    viewHolder.httpLinkText.setVisibility(View.GONE);
                    ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                    expandableText.showCollapsed(viewHolder.contentText, forumData.name);
                }
            } else {
                viewHolder.httpLinkText.setVisibility(View.GONE);
                ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                expandableText.showCollapsed(viewHolder.contentText, forumData.name);
            }
        } else {
            ViewUtils.setTextSafely(viewHolder.contentText, "");
        }
        // Comment and like counts
        try {
            if (forumData.comment_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.commentCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.comment_count))));
            }
            if (forumData.like_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.likesCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.like_count))));
            }
        }catch (Exception e) { e.printStackTrace();}
        // This visibility is provisional. bindSourceItem calls bindCommentBox afterward, which
        // hides the layout when is_commentbox_enable is "false".
        viewHolder.commentLayout.setVisibility(View.VISIBLE);
        viewHolder.likeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the link line up front and resets the like icon to unliked at the end. bindLikeButton
     * runs afterward and sets the real icon from the local liked state.
     */
    public void bindInstagramItem(@NotNull final FeedViewHolder viewHolder, @NotNull final BucketContentsData forumData) {
        viewHolder.httpLinkText.setVisibility(View.GONE);
        viewHolder.userImage.setImageResource(R.drawable.iv_instagram);

        if (forumData.type != null && forumData.type.length() > 0) {
            switch (forumData.type) {
                case "photo":
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    if (forumData.photo_cover != null && forumData.photo_cover.length() > 0) {
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.photo_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    break;
                case "video":
                    if (forumData.video_cover != null && forumData.video_cover.length() > 0) {
                        viewHolder.playVideoIcon.setVisibility(View.VISIBLE);
                        viewHolder.feedImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadOffline(viewHolder.feedImage, forumData.video_cover);
                    } else {
                        viewHolder.feedProgress.setVisibility(View.GONE);
                        viewHolder.playVideoIcon.setVisibility(View.GONE);
                        viewHolder.feedImage.setVisibility(View.GONE);
                    }
                    if (forumData.views != null && forumData.views!=0) {
                        setViewCount(true, viewHolder, forumData.views);
                    } else {
                        setViewCount(false, viewHolder, 0L);
                    }
                    break;
                default:
                    viewHolder.playVideoIcon.setVisibility(View.GONE);
                    viewHolder.feedProgress.setVisibility(View.GONE);
                    viewHolder.feedImage.setVisibility(View.GONE);
                    break;
            }
        } else {
            viewHolder.playVideoIcon.setVisibility(View.GONE);
            viewHolder.feedProgress.setVisibility(View.GONE);
            viewHolder.feedImage.setVisibility(View.GONE);
        }

        ViewUtils.setTextSafely(viewHolder.dateText, forumData.date_diff_for_human);

        if (forumData.name != null) {
            if (forumData.name.contains("http")) {
                viewHolder.httpLinkText.setVisibility(View.VISIBLE);
                String str[] = forumData.name.split("http");
                if (str.length > 1) {
                    ViewUtils.setTextSafely(viewHolder.contentText, str[0]);
                    expandableText.showCollapsed(viewHolder.contentText, str[0]);

                    linkSpan = new SpannableString("http" + str[1]);
                    linkSpan.setSpan(new ForegroundColorSpan(Color.BLUE), 0, linkSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    linkSpan.setSpan(new UnderlineSpan(), 0, linkSpan.length(), 0);
                    viewHolder.httpLinkText.setText(linkSpan);

                    viewHolder.httpLinkText.setMovementMethod(LinkMovementMethod.getInstance());

                    viewHolder.httpLinkText.setHighlightColor(Color.TRANSPARENT);
                    // The link color here is the white resource instead of blue_color, while the
                    // span still draws the text blue.
                    viewHolder.httpLinkText.setLinkTextColor(ContextCompat.getColor(context, R.color.white));

                } else {
                    viewHolder.httpLinkText.setVisibility(View.GONE);
                    ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                    expandableText.showCollapsed(viewHolder.contentText, forumData.name);
                }
            } else {
                viewHolder.httpLinkText.setVisibility(View.GONE);
                ViewUtils.setTextSafely(viewHolder.contentText, String.valueOf((forumData.name)));
                expandableText.showCollapsed(viewHolder.contentText, forumData.name);
            }
        } else {
            ViewUtils.setTextSafely(viewHolder.contentText, "");
        }
        // Comment and like counts
        try {
            if (forumData.comment_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.commentCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.comment_count))));
            }
            if (forumData.like_count != null) {
                ViewUtils.setTextOrHideDefault(viewHolder.likesCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(forumData.like_count))));
            }
        }catch (Exception e) { e.printStackTrace();}

        viewHolder.likeLayout.setVisibility(View.VISIBLE);
        viewHolder.likeIcon.setImageResource(R.drawable.ic_unlike_feed);
    }

    /**
     * Skipped entirely for "twitter" sources. Otherwise source must be non-null, which
     * bindSourceItem ensures. A liked item shows the filled icon, count + 1 and no click listener
     * on the like area; an unliked one gets the like listener and the empty icon.
     */
    public final void bindLikeButton(FeedViewHolder viewHolder, BucketContentsData forumData) {
        if (!forumData.source.contains("twitter")) {
            ContentActionClickListener likeListener = new ContentActionClickListener(FeedAdapter.this,viewHolder, forumData);

            Long likes = 0L;
            if (forumData.like_count != null && forumData.like_count.matches("\\d+"))
                likes = Long.parseLong(forumData.like_count);

            if (AppUtils.isLiked(forumData._id)) {
                likes++;
                viewHolder.likeIcon.setImageResource(R.drawable.ic_like_feed);
                viewHolder.likeLayout.setOnClickListener(null);
            }else{
                viewHolder.likeLayout.setOnClickListener(likeListener);
                viewHolder.likeIcon.setImageResource(R.drawable.ic_unlike_feed);
            }
            // Example: count "0" and not liked shows "0"; count "0" and liked becomes 1 and shows
            // "1". Only values above 1 go through formatCount.
            String like_count = likes > 1 ? AppUtils.formatCount(likes) : String.valueOf(likes);
            // The likes-list listener is attached only when the displayed count is positive.
            if(likes>0){ viewHolder.likesCountText.setOnClickListener(new LikesClickListener(FeedAdapter.this));}
            viewHolder.likesCountText.setText(like_count);
        }
    }

    @Override public long getItemId(int position) {
        // Returns the position itself, so each ID is unique among rows but moves with the item
        // whenever the list shifts.
        return position;
    }

    // accessors of the click pieces split out of this adapter

    public static String getSource(FeedAdapter adapter) {
        // Lets the click-listener classes read the adapter's source. It is null until setSource
        // has been called.
        return adapter.source;
    }

    public static Context getContext(FeedAdapter adapter) {
        // The context passed to the constructor. The same value is returned by the instance
        // getContext below.
        return adapter.context;
    }

    public static String getUserId(FeedAdapter adapter) {
        // Returns the userId given to the constructor, which nothing in this class reads.
        return adapter.userId;
    }

    public static FeedCallback getListener(FeedAdapter adapter) {
        // The callback given to the constructor, handed to the listener classes so they report
        // through the same object as the retry rows.
        return adapter.listener;
    }

    // the names the click pieces and the feed fragment call these by
    public static void openReportDialog(FeedAdapter adapter, BucketContentsData item) {
        // Opens the ShareDialog built by showReportDialog for the given item.
        adapter.showReportDialog(item);
    }

    public static void likeItem(FeedAdapter adapter, FeedViewHolder holder, BucketContentsData item) {
        // Runs the full handleLike flow, including the click-block check and the sign-in check,
        // for the given row and item.
        adapter.handleLike(holder, item);
    }

    public void removeEmptyItem() {
        // Another name for removePlaceholder, with the same rule that only a trailing item with a
        // null _id is removed.
        removePlaceholder();
    }

    public Context getContext() {
        // Returns the same context field as the static getContext(FeedAdapter).
        return context;
    }
}
