/*
 * Feeds a RecyclerView with bucket entries and picks a content card layout or a poll layout for
 * each entry from its type. Each bind first checks whether the entry has an _id. Real entries are
 * filled in. Entries without an _id act as a footer placeholder, which shows a spinner while
 * loadingMore is true and a tappable error row otherwise. Photo, video and poll binding then
 * branch on coins and on local purchase records into locked, unlocked or free variants. Most of
 * these variants write "true" or "false" into the locked field of the entry at the holder's
 * adapter position. Clicks go to separate listener objects that receive this adapter and read its
 * callbacks and context through the static getters.
 */
package app.ui.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.PurchaseContent;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.CircleImageView;
import com.razrcorp.customui.SquareRelativeLayout;
import com.razrcorp.customui.doubletaplike.DoubleTapLikeView;

import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.common.AppConstants;
import app.common.UserSession;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.ImageLoader;
import app.ui.ViewAnimationUtils;
import app.ui.ViewUtils;
import app.common.ExpandableText;

import java.util.ArrayList;
import java.util.List;

public class BucketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public Context context;
   /**
    * Entries in display order. Indexes here are the adapter positions that every bind and listener
    * uses, and the last entry may be an _id-less placeholder.
    */
   public List<BucketContentsData> items;
   public FeedCallback clickListener;
   /**
    * Read only when binding a placeholder: true shows the load-more spinner, false shows the error
    * row. It starts true, so a placeholder added before any failure shows progress.
    */
   public boolean loadingMore = true;
   public ItemClickListener actionListener;
   /**
    * Applied in bindPhoto to the caption view, and only when the caption text comes from caption
    * rather than name.
    */
   public ExpandableText  imageLoader;
   public String filterKey ="";
   public String bucketId;

   public BucketAdapter(FeedCallback callback, Context context, ItemClickListener listener,String bucketInput) {
      clickListener = callback;
      items = new ArrayList<>();
      this.context = context;
      this.bucketId = bucketInput;
      actionListener = listener;
      // Stable ids are on, and getItemId hands out the position as the id. An entry's id therefore
      // shifts whenever an entry before it is removed.
      setHasStableIds(true);
      // Reassigns the shared static AppConstants.prefs to the private "MyPrefs" preferences on
      // every construction. Any other code reading that field sees this value afterwards.
      AppConstants.prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
      imageLoader = new ExpandableText.Builder(context)
              .build();


   }

   /**
    * Static accessors let the listener classes, which get the adapter as a plain argument, reach
    * its callbacks, context and helpers.
    */
   public static FeedCallback getClickListener(BucketAdapter adapter) {
      return adapter.clickListener;
   }

   public static Context getContext(BucketAdapter adapter) {
      return adapter.context;
   }

   public static String getBucketId(BucketAdapter adapter) {
      return adapter.bucketId;
   }

   public static String getTitle(BucketAdapter adapter, BucketContentsData item) {
      return adapter.extractTitle(item);
   }

   public static String getThumbnail(BucketAdapter adapter, BucketContentsData item) {
      return adapter.extractThumbnail(item);
   }

   public static ItemClickListener getActionListener(BucketAdapter adapter) {
      return adapter.actionListener;
   }

   // the names the click pieces call these by
   public static ItemClickListener getCallback(BucketAdapter adapter) {
      // Returns the same object as getActionListener.
      return adapter.actionListener;
   }

   public static FeedCallback getListener(BucketAdapter adapter) {
      // Returns the same object as getClickListener.
      return adapter.clickListener;
   }

   public Context getContext() {
      return context;
   }

   public String getTitle(BucketContentsData item) {
      return extractTitle(item);
   }

   public String getThumbnail(BucketContentsData item) {
      return extractThumbnail(item);
   }

   public void setLoadingMore(boolean loadingMore) {
      this.loadingMore = loadingMore;
      // A full refresh is used because the flag only changes how the placeholder looks, and the
      // adapter does not track which position holds it.
      notifyDataSetChanged();
   }

   public void addItem(BucketContentsData item) {
      items.add(item);
      // Notifies just the new last slot. For example, when the list grows from 4 to 5 entries,
      // only position 4 is reported as inserted.
      notifyItemInserted(items.size() - 1);
   }

   @Override
   public int getItemCount() {
      return items ==null ? 0 : items.size();
   }

   @Override
   public int getItemViewType(int position) {

      // Returns 1 only for a non-null entry whose type equals "poll" exactly, with case counting.
      // Null entries, null types and any other type map to 0, so a placeholder with no type always
      // uses the content layout.
      if(items.get(position) !=null && items.get(position).type!=null)
      {
         if(items.get(position).type.equals("poll"))
         {
            return 1;
         }
         else
         {
            return 0;
         }
      }
      else
      {
         return 0;
      }


   }

   /**
    * Calls addItem once per entry, so n entries give n separate insert notifications.
    */
   public void addAll(List<BucketContentsData> contentItems) {
      for (BucketContentsData item : contentItems) {
         addItem(item);
      }
   }

   /**
    * The bind methods and removeEmptyItem treat an entry whose _id is null as this placeholder.
    */
   public void addPlaceholder() {
      addItem(new BucketContentsData());
   }
   @Override
   public long getItemId(int position) {
      return position;
   }
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

      // The holder's class was chosen in onCreateViewHolder from the same view type. Type 1 must
      // stay paired with PollViewHolder and every other value with ContentViewHolder, or the casts
      // below throw ClassCastException.
      if (items != null) {
         BucketContentsData item = items.get(position);
         int viewType = getItemViewType(position);

      if (viewType != 1) {
         bindContentItem((ContentViewHolder) holder, position, item);
      }
      else  {
         bindPollItem((PollViewHolder) holder, item);
      }
      }
   }

   public BucketContentsData getItem(int position) {
      return items.get(position);
   }

   public final void bindContentItem(final ContentViewHolder contentViewHolder, final int position,
                                BucketContentsData item)
   {

      // Three states share one layout. A real entry shows the card. A placeholder shows the
      // spinner while loadingMore is true, or the error row once it is false.
      if (item._id != null)
      {

         ContentViewHolder.getLoadMoreProgress(contentViewHolder).setVisibility(GONE);
         ContentViewHolder.getLoadMoreError(contentViewHolder).setVisibility(GONE);
         ContentViewHolder.getCardView(contentViewHolder).setVisibility(VISIBLE);

         bindPhoto(contentViewHolder, position, item);
      }
      else if (loadingMore)
      {
         ContentViewHolder.getLoadMoreProgress(contentViewHolder).setVisibility(VISIBLE);
         ContentViewHolder.getLoadMoreError(contentViewHolder).setVisibility(GONE);
         ContentViewHolder.getCardView(contentViewHolder).setVisibility(GONE);
      }
      else
      {
         ContentViewHolder.getLoadMoreProgress(contentViewHolder).setVisibility(GONE);
         ContentViewHolder.getLoadMoreError(contentViewHolder).setVisibility(VISIBLE);
         ContentViewHolder.getCardView(contentViewHolder).setVisibility(GONE);
         // The error row's click handler gets this adapter. A fresh listener is set on each bind
         // in this state.
         ContentViewHolder.getLoadMoreError(contentViewHolder).setOnClickListener(new AdapterActionClickListener(this));
      }
   }

   public final void bindPollItem(final PollViewHolder pollViewHolder, BucketContentsData item) {

      // Same three states as bindContentItem, using the poll layout's progress bar, error row and
      // poll container.
      if (item._id != null) {
         pollViewHolder.progressBar.setVisibility(GONE);
         pollViewHolder.errorLayout.setVisibility(GONE);
         pollViewHolder.pollLayout.setVisibility(VISIBLE);
         bindPoll(pollViewHolder, item);
      } else if (loadingMore) {
         pollViewHolder.progressBar.setVisibility(VISIBLE);
         pollViewHolder.errorLayout.setVisibility(GONE);
         pollViewHolder.pollLayout.setVisibility(GONE);
      } else {
         pollViewHolder.progressBar.setVisibility(GONE);
         pollViewHolder.errorLayout.setVisibility(VISIBLE);
         pollViewHolder.pollLayout.setVisibility(GONE);
         // The poll error row gets a different listener class from the content error row.
         pollViewHolder.errorLayout.setOnClickListener(new DismissDialogClickListener(this));
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Mirrors getItemViewType: 1 inflates the poll layout and anything else inflates the content
      // layout, without attaching it to the parent yet.
      if (viewType != 1) {
         View itemView = LayoutInflater.from(parent.getContext())
                 .inflate(com.fans.shivangiverma.R.layout.test_item_shutter_up, parent, false);
         return new ContentViewHolder(itemView);
      } else {
         View itemView = LayoutInflater.from(parent.getContext())
                 .inflate(com.fans.shivangiverma.R.layout.layout_item_poll, parent, false);
         return new PollViewHolder(itemView);
      }

   }

   /**
    * Looks up the poll layout's views once per holder. The views row is hidden for good here. The
    * error row and poll container start hidden until bindPollItem picks a state.
    */
   public class PollViewHolder extends RecyclerView.ViewHolder {
      public ImageView image;
      public TextView bodyText;
      public TextView webLinkText;
      public TextView costText;
      public LinearLayout likeContainer, commentContainer,
              shareContainer;
      public TextView likesCountText;
      public ImageView likeIcon;
      public ImageView commentIcon;
      public ImageView shareIcon;
      public TextView commentCountText;
      public TextView timeText;
      public RecyclerView optionList;
      public RelativeLayout paidLockLayout;
      public TextView premiumButton;
      public SquareRelativeLayout unlockedLayout;
      public View overlay;
      public LinearLayout viewsContainer;
      public ImageView reportIcon;
      public LinearLayout errorLayout, pollLayout;
      public ProgressBar progressBar;

      public PollViewHolder(View itemView) {
         super(itemView);
         costText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_content_cost);
         CircleImageView profileImage = itemView.findViewById(com.fans.shivangiverma.R.id.iv_poll_profile_pic);
         image = itemView.findViewById(com.fans.shivangiverma.R.id.iv_poll_image);
         TextView titleText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_poll_title);
         timeText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_poll_timeline);
         bodyText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_poll_body);
         webLinkText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_web_link_poll);
         optionList = itemView.findViewById(com.fans.shivangiverma.R.id.rcv_poll_option_list);
         paidLockLayout = itemView.findViewById(com.fans.shivangiverma.R.id.relative_paid_lock);
         premiumButton = itemView.findViewById(com.fans.shivangiverma.R.id.tv_premium_button);
         unlockedLayout = itemView.findViewById(com.fans.shivangiverma.R.id.relative_unlocked);
         overlay = itemView.findViewById(com.fans.shivangiverma.R.id.overlay);



         likesCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tvLikesCount);
         likeContainer = itemView.findViewById(com.fans.shivangiverma.R.id.ll_like_inner);
         likeIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_like);


         commentCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_comment_count);
         commentContainer = itemView.findViewById(com.fans.shivangiverma.R.id.ll_comment);
         commentIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_comment);


         shareContainer = itemView.findViewById(com.fans.shivangiverma.R.id.ll_share);
         shareIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_share);
         TextView shareCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_share_count);



         viewsContainer = (LinearLayout) itemView
                 .findViewById(R.id.ll_views);
         TextView viewsCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tvViewsCount);
         viewsContainer.setVisibility(GONE);

         reportIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_report_poll);



         errorLayout = itemView.findViewById(com.fans.shivangiverma.R.id.loadmore_errorlayout);
         errorLayout.setVisibility(View.GONE);

         pollLayout = itemView.findViewById(com.fans.shivangiverma.R.id.linear_poll);
         pollLayout.setVisibility(GONE);
         progressBar = itemView.findViewById(com.fans.shivangiverma.R.id.loadmore_progress);
      }
   }

   /**
    * bindPaidPoll runs first to set the lock overlay, report icon and image. After that come the
    * time, body, web link, counts, option list and click listeners.
    */
   public final void bindPoll(PollViewHolder holder, BucketContentsData item)
   {

      bindPaidPoll(item, holder);
      if (item.date_diff_for_human != null) {
         holder.timeText.setText(item.date_diff_for_human);
      }

      String title = item.name;
      // The literal string "null" is treated like a missing name, so it is never shown as the body
      // text.
      if (title != null && !title.equals("null") && item.name.length() >0) {
         holder.bodyText.setText(item.name);
      }

      if (item.web_label!=null && item.web_label.length()>0) {
         holder.webLinkText.setVisibility(View.VISIBLE);
         holder.webLinkText.setText(ViewUtils.createStyledText(item.web_label));
      }else {
         holder.webLinkText.setVisibility(View.GONE);
      }



      // Only plain digit strings are parsed, so null, empty, negative or non-numeric counts show
      // "0". A digit string too long for a long would still make parseLong throw.
      if (item.like_count != null && item.like_count.matches("\\d+")) {
         String likesCountTextS = "";
         // A like stored locally is added on top of the server count. For example, like_count "41"
         // on a liked entry shows formatCount(42) and the filled icon.
         if (AppUtils.isLikedContent(item._id)) {
            holder.likeIcon.setImageResource(R.drawable.ic_like_feed);
            likesCountTextS = AppUtils.formatCount(Long.valueOf(Long.parseLong(item.like_count) + 1));
         } else {
            likesCountTextS = AppUtils.formatCount(Long.valueOf(Long.parseLong(item.like_count)));
            holder.likeIcon.setImageResource(R.drawable.ic_unlike_feed);
         }
         holder.likesCountText.setText(likesCountTextS);
      } else {
         holder.likesCountText.setText("0");
      }


      // If comment_count is missing or not all digits, the comment text is left as it was.
      if (item.comment_count != null && item.comment_count.matches("\\d+")) {
         String commentsCountText = AppUtils.formatCount(Long.valueOf(Long.parseLong(item.comment_count)));
         holder.commentCountText.setText(commentsCountText);
      }
      // A new layout manager and a new option adapter are built on every bind. Options come from
      // CacheManager keyed by the entry's _id, together with the expiry flag, the expiry text and
      // the total vote count.
      LinearLayoutManager layoutmanager = new LinearLayoutManager(context,
              LinearLayoutManager.VERTICAL, false);
      holder.optionList.setLayoutManager(layoutmanager);
      holder.optionList.setNestedScrollingEnabled(false);
      holder.optionList.setHasFixedSize(true);

      PollOptionAdapter adapter=new PollOptionAdapter(context,  CacheManager.getInstance().getPollOptions( item._id ) );
      adapter.setEnded(item.is_expired);

      adapter.setLeftText( item.expired_at );

      adapter.setTotalVotes( item.total_votes );

      holder.optionList.setAdapter(adapter);

      // Deferred refresh of the option adapter
      holder.optionList.postDelayed(new AdapterRefreshRunnable(this,adapter),1000);

      // Listeners are recreated on each bind so they capture the current entry and holder, not
      // ones left from an earlier use of a recycled holder.
      holder.likeContainer.setOnClickListener(new BucketPollLikeClickListener(this, item, holder));
      holder.commentContainer.setOnClickListener(new BucketPollCommentClickListener(this, item, holder));
      holder.shareContainer.setOnClickListener(new BucketPollShareClickListener(this, item, holder));
      holder.image.setOnClickListener(new BucketPollPhotoClickListener(this, item));
      holder.webLinkText.setOnClickListener(new WebUrlClickListener(this,item));
      holder.reportIcon.setOnClickListener(new ReportClickListener(this, item, holder));
      holder.paidLockLayout.setOnClickListener(new CommentClickListener(this, holder));
      holder.overlay.setOnClickListener(new OptionClickListener(this, holder));
   }


   /**
    * Shows the lock overlay and paid-lock layout and hides the unlocked layout and premium button.
    * The image is loaded blurred.
    */
   public final void bindLockedPoll(BucketContentsData item, PollViewHolder pollViewHolder) {

      pollViewHolder.overlay.setVisibility(View.VISIBLE);
      pollViewHolder.paidLockLayout.setVisibility(View.VISIBLE);
      pollViewHolder.premiumButton.setVisibility(GONE);
      pollViewHolder.unlockedLayout.setVisibility(GONE);

      pollViewHolder.costText.setText("Tap to unlock");
      // Marks the entry locked at getAdapterPosition(). This needs the holder to hold a valid
      // position, because NO_POSITION (-1) would make items.get throw.
      items.get(pollViewHolder.getAdapterPosition()).locked = "true";
      // The report icon is hidden only when session user details exist. Otherwise its visibility
      // is left as it was.
      if (UserSession.getInstance().hasUserDetails()) {
         pollViewHolder.reportIcon.setVisibility(GONE);
      }
      ImageLoader.loadBlurredWithProgress(pollViewHolder.image, AppUtils.getThumbnailUrl(item), null);

   }


   /**
    * Unlocks only when coins parse above zero, the entry is purchased locally, and the cached
    * purchase has a non-empty photo_thumb. For example, coins "0" is free, and coins "5" with a
    * purchase but no cached thumb stays locked. A non-numeric coins value throws
    * NumberFormatException, which bindPhoto's try block catches.
    */
   public final void bindPaidPhoto(BucketContentsData item, ContentViewHolder holder) {

      if (item.coins != null && Integer.parseInt(item.coins) > 0) {
         if (AppUtils.isContentPurchasedLocal(item._id)) {
            PurchaseContent contentObject = CacheManager.getInstance().getPurchasedContent(item._id);
            if (contentObject != null && !TextUtils.isEmpty(contentObject.photo_thumb)) {

               bindUnlockedPhoto(contentObject.photo_thumb, item, holder);
               // Copies the purchased thumbnail and, if present, the purchased cover into the
               // entry, so later reads of that entry see the purchased URLs.
               items.get(holder.getAdapterPosition()).photo_thumb_m = contentObject.photo_thumb;
               if (!TextUtils.isEmpty(contentObject.photo_cover))
               {
                  items.get(holder.getAdapterPosition()).photo_cover = contentObject.photo_cover;
               }
            } else {
               bindLockedContent(item, holder);
            }
         } else {
            bindLockedContent(item, holder);
         }
      } else {
         bindFreeItem(item, holder);
      }
   }


   /**
    * The unlocked container is made INVISIBLE, not GONE, so it keeps its space while the paid-lock
    * layout shows over it.
    */
   public final void bindLockedContent(BucketContentsData item, ContentViewHolder holder) {

      ContentViewHolder.getUnlockedContainer(holder).setVisibility(View.INVISIBLE);
      ContentViewHolder.getPaidLockLayout(holder).setVisibility(View.VISIBLE);
      ContentViewHolder.getCostText(holder).setText("Tap to unlock");
      items.get(holder.getAdapterPosition()).locked = "true";
      ContentViewHolder.getReportIcon(holder).setVisibility(GONE);
      ContentViewHolder.getPremiumButton(holder).setVisibility(GONE);
      // The blurred photo is loaded into the main image with the main progress bar, then the age
      // label is set.
      ImageLoader.loadBlurredWithProgress(ContentViewHolder.getCountryIcon(holder), AppUtils.getBlurPhotoUrl(item), ContentViewHolder.getMainProgress(holder));

      bindAgeRestriction(item, holder);
   }


   public final void bindAgeRestriction(BucketContentsData item, ContentViewHolder holder) {
      // Shows the rating text only when the age restriction label is non-empty, and hides it
      // otherwise.
      if (!TextUtils.isEmpty(item.age_restriction_label)) {
         ContentViewHolder.getRatingText(holder).setVisibility(View.VISIBLE);
         ViewAnimationUtils
                 .setTextOrHideDefault(ContentViewHolder.getRatingText(holder),
                         ("" + item.age_restriction_label));
      } else {
         ContentViewHolder.getRatingText(holder).setVisibility(GONE);
      }
   }


   /**
    * The url comes from the purchase record in bindPaidPhoto. The entry is marked unlocked and the
    * report icon is shown.
    */
   public final void bindUnlockedPhoto(String url, BucketContentsData item, ContentViewHolder holder) {

      ContentViewHolder.getPaidLockLayout(holder).setVisibility(GONE);
      ContentViewHolder.getUnlockedContainer(holder).setVisibility(View.VISIBLE);
      items.get(holder.getAdapterPosition()).locked = "false";
      ContentViewHolder.getReportIcon(holder).setVisibility(View.VISIBLE);
      ContentViewHolder.getPremiumButton(holder).setVisibility(GONE);
      ImageLoader
              .loadWithProgress(ContentViewHolder.getCountryIcon(holder), url,
                      ContentViewHolder.getMainProgress(holder));
      bindAgeRestriction(item, holder);
   }


   /**
    * A free item hides the paid lock and leaves the unlocked container invisible. Unlike the
    * locked and unlocked paths, it does not write the locked field.
    */
   public final void bindFreeItem(BucketContentsData item, ContentViewHolder holder) {

      ContentViewHolder.getUnlockedContainer(holder).setVisibility(View.INVISIBLE);
      ContentViewHolder.getPaidLockLayout(holder).setVisibility(GONE);
      ContentViewHolder.getReportIcon(holder).setVisibility(View.VISIBLE);
      ContentViewHolder.getPremiumButton(holder).setVisibility(GONE);
      ImageLoader
              .loadWithProgress(ContentViewHolder.getCountryIcon(holder),
                      AppUtils.getThumbnailUrl(item),
                      ContentViewHolder.getMainProgress(holder));

      bindAgeRestriction(item, holder);
   }


   /**
    * Unlike photos, a local purchase alone unlocks a poll, with no cache lookup. This parseInt
    * runs outside any try block, so a non-numeric coins value throws out of the bind.
    */
   public final void bindPaidPoll(BucketContentsData item, PollViewHolder pollViewHolder) {
      if (item.coins != null && Integer.parseInt(item.coins) > 0) {
         if (AppUtils.isContentPurchasedLocal(item._id)) {
            bindUnlockedPoll(item, pollViewHolder);
         } else {
            bindLockedPoll(item, pollViewHolder);
         }
      } else {
         bindFreePoll(item, pollViewHolder);
      }
   }

   /**
    * Clears the overlay and paid lock, shows the unlocked layout and marks the entry unlocked at
    * the holder's adapter position.
    */
   public final void bindUnlockedPoll(BucketContentsData item, PollViewHolder pollViewHolder) {

      pollViewHolder.overlay.setVisibility(GONE);
      pollViewHolder.paidLockLayout.setVisibility(GONE);
      pollViewHolder.premiumButton.setVisibility(GONE);
      pollViewHolder.unlockedLayout.setVisibility(View.VISIBLE);
      items.get(pollViewHolder.getAdapterPosition()).locked = "false";
      if (UserSession.getInstance().hasUserDetails()) {
         pollViewHolder.reportIcon.setVisibility(View.VISIBLE);
      }
      ImageLoader.loadOffline(pollViewHolder.image, AppUtils.getThumbnailUrl(item));
   }

   /**
    * Hides every lock element and the unlocked layout. The locked field is left untouched.
    */
   public final void bindFreePoll(BucketContentsData item, PollViewHolder pollViewHolder) {

      pollViewHolder.paidLockLayout.setVisibility(GONE);
      pollViewHolder.premiumButton.setVisibility(GONE);
      pollViewHolder.unlockedLayout.setVisibility(GONE);
      pollViewHolder.overlay.setVisibility(GONE);
      if (UserSession.getInstance().hasUserDetails()) {
         pollViewHolder.reportIcon.setVisibility(View.VISIBLE);
      }
      ImageLoader.loadOffline(pollViewHolder.image, AppUtils.getThumbnailUrl(item));
   }



   /**
    * If duration is non-empty it is shown. If duration is empty and caption is non-empty it is
    * hidden. If both are empty its visibility is left as it was.
    */
   public final void bindVideoContent(final BucketContentsData item, final ContentViewHolder holder) {

      if (item.duration != null && item.duration.length() > 0) {
         ContentViewHolder.getDurationText(holder).setVisibility(View.VISIBLE);

         ViewAnimationUtils
                 .setTextOrHideDefault(ContentViewHolder.getDurationText(holder), item.duration);

      } else if (item.caption != null && item.caption.length() > 0) {
         ContentViewHolder.getDurationText(holder).setVisibility(GONE);
      }

      // The views row shows only for a non-null, non-zero view count.
      if (item.views != null && item.views != 0) {
         ContentViewHolder.getViewsContainer(holder).setVisibility(View.VISIBLE);

         ViewAnimationUtils.
                 setTextOrHideDefault(ContentViewHolder.getViewsCountText(holder), "" + AppUtils.formatCount(item.views));
      } else {
         ContentViewHolder.getViewsContainer(holder).setVisibility(GONE);


      }



      // Same coins and local-purchase split as bindPaidPoll. A non-numeric coins value throws, and
      // bindPhoto's try block catches it.
      if (item.coins != null && Integer.parseInt(item.coins) > 0) {
         if (AppUtils.isContentPurchasedLocal(item._id)) {
            bindUnlockedVideo(item, holder);
         } else {
            bindPaidVideo(item, holder);
         }
      } else {
         bindFreeVideo(item, holder);
      }
   }


   /**
    * A locked video shows the premium button instead of the paid-lock layout. Missing player type,
    * cover and embed code default to "internal" and empty strings for the thumbnail load.
    */
   public final void bindPaidVideo(BucketContentsData item, ContentViewHolder holder) {

      ContentViewHolder.getUnlockedContainer(holder).setVisibility(View.INVISIBLE);
      items.get(holder.getAdapterPosition()).locked = "true";
      ContentViewHolder.getReportIcon(holder).setVisibility(GONE);
      ContentViewHolder.getPremiumButton(holder).setVisibility(View.VISIBLE);
      ImageLoader.loadYoutubeThumbnailPlain(ContentViewHolder.getCountryIcon(holder),
              item.player_type == null ? "internal" : item.player_type,
              item.video_cover == null ? "" : item.video_cover,
              item.embed_code == null ? "" : item.embed_code);
      ContentViewHolder.getPaidLockLayout(holder).setVisibility(GONE);
      ContentViewHolder.getCostText(holder).setText("Tap to unlock");
      bindAgeRestriction(item, holder);
   }

   /**
    * Free videos also hide the cost text. The paid and unlocked video paths do not change its
    * visibility.
    */
   public final void bindFreeVideo(BucketContentsData item, ContentViewHolder holder) {

      ContentViewHolder.getUnlockedContainer(holder).setVisibility(View.INVISIBLE);
      ContentViewHolder.getReportIcon(holder).setVisibility(View.VISIBLE);
      ContentViewHolder.getPremiumButton(holder).setVisibility(GONE);
      ImageLoader.loadYoutubeThumbnailPlain(ContentViewHolder.getCountryIcon(holder),
              item.player_type == null ? "internal" : item.player_type,
              item.video_cover == null ? "" : item.video_cover,
              item.embed_code == null ? "" : item.embed_code);
      ContentViewHolder.getPaidLockLayout(holder).setVisibility(GONE);
      ContentViewHolder.getCostText(holder).setVisibility(View.GONE);
      bindAgeRestriction(item, holder);
   }

   /**
    * Shows the unlocked container, marks the entry unlocked and loads the same plain thumbnail as
    * the other video paths.
    */
   public final void bindUnlockedVideo(BucketContentsData item, ContentViewHolder holder) {

      ContentViewHolder.getUnlockedContainer(holder).setVisibility(View.VISIBLE);
      items.get(holder.getAdapterPosition()).locked = "false";
      ContentViewHolder.getReportIcon(holder).setVisibility(View.VISIBLE);
      ContentViewHolder.getPremiumButton(holder).setVisibility(GONE);
      ImageLoader.loadYoutubeThumbnailPlain(ContentViewHolder.getCountryIcon(holder),
              item.player_type == null ? "internal" : item.player_type,
              item.video_cover == null ? "" : item.video_cover,
              item.embed_code == null ? "" : item.embed_code);
      ContentViewHolder.getPaidLockLayout(holder).setVisibility(GONE);
      bindAgeRestriction(item, holder);
   }
   public void removeItem(BucketContentsData contentItem) {
      // indexOf matches by equals, so only the first equal entry is removed. An entry that is not
      // in the list is ignored.
      int position = items.indexOf(contentItem);
      if (position > -1) {
         items.remove(position);
         notifyItemRemoved(position);
      }
   }
   /**
    * Looks up the content layout's views once per holder. The card and the error row start hidden
    * until bindContentItem picks a state.
    */
   public class ContentViewHolder extends RecyclerView.ViewHolder {
      public ImageView countryIcon, playIcon, unlockedIcon;
      public ProgressBar mainProgress, loadMoreProgress;
      public SquareRelativeLayout unlockedContainer;
      public LinearLayout loadMoreError;
      public RelativeLayout paidLockLayout;
      public TextView premiumButton, durationText, costText, ratingText;
      public CardView cardView;

      public TextView captionText, webLinkText, albumCountText,viewsCountText;
      public DoubleTapLikeView doubleTapLikeView;

      public ImageView albumIcon;
      public ImageView likeIcon, commentIcon, shareIcon,reportIcon;
      public LinearLayout likeContainer, commentContainer,
              shareContainer;
      public LinearLayout viewsContainer;
      public TextView dateText, likesCountText, commentCountText;
      public ImageView downloadIcon;

      public ContentViewHolder(View itemView) {
         super(itemView);

         unlockedIcon = itemView.findViewById(R.id.iv_unlocked);
         countryIcon = itemView.findViewById(R.id.iv_country_photo);
         playIcon = itemView.findViewById(R.id.ivPlayVideo);
         unlockedContainer = itemView.findViewById(R.id.relative_unlocked);

         cardView = itemView.findViewById(R.id.card_view);
         loadMoreProgress = itemView.findViewById(R.id.loadmore_progress);
         cardView.setVisibility(View.GONE);
         loadMoreError = itemView.findViewById(R.id.loadmore_errorlayout);
         loadMoreError.setVisibility(View.GONE);
         mainProgress = itemView.findViewById(R.id.main_progress);
         durationText = itemView.findViewById(R.id.tv_duration);
         paidLockLayout = itemView.findViewById(R.id.relative_paid_lock);
         costText = itemView.findViewById(R.id.tv_content_cost);
         ratingText = itemView.findViewById(R.id.tv_content_rating);
         premiumButton = itemView.findViewById(R.id.tv_premium_button);
         doubleTapLikeView = itemView.findViewById(R.id.layout_double_tap_like);
         downloadIcon = itemView.findViewById(R.id.iv_download);
         reportIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_report);
         albumIcon = itemView.findViewById(R.id.iv_is_album);
         dateText = itemView.findViewById(R.id.tvDateTime);
         captionText = itemView.findViewById(R.id.tv_caption);
         webLinkText = itemView.findViewById(R.id.tv_web_link);
         albumCountText = itemView.findViewById(R.id.tv_album_count);



         likeContainer = itemView.findViewById(com.fans.shivangiverma.R.id.ll_like_inner);
         likeIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_like);
         likesCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tvLikesCount);

         commentCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_comment_count);
         commentContainer = itemView.findViewById(com.fans.shivangiverma.R.id.ll_comment);
         commentIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_comment);


         shareContainer = itemView.findViewById(com.fans.shivangiverma.R.id.ll_share);
         shareIcon = itemView.findViewById(com.fans.shivangiverma.R.id.iv_share);
         TextView shareCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tv_share_count);



         viewsCountText = itemView.findViewById(com.fans.shivangiverma.R.id.tvViewsCount);
         viewsContainer = (LinearLayout) itemView
                 .findViewById(R.id.ll_views);

      }

   /**
    * Static getters give the adapter and the listener classes access to each view of a holder.
    */
   public static ProgressBar getLoadMoreProgress(ContentViewHolder contentViewHolder) {
      return contentViewHolder.loadMoreProgress;
   }

   public static LinearLayout getLoadMoreError(ContentViewHolder contentViewHolder) {
      return contentViewHolder.loadMoreError;
   }

   public static CardView getCardView(ContentViewHolder contentViewHolder) {
      return contentViewHolder.cardView;
   }

   public static ImageView getPlayIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.playIcon;
   }

   public static ImageView getDownloadIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.downloadIcon;
   }

   public static ProgressBar getMainProgress(ContentViewHolder contentViewHolder) {
      return contentViewHolder.mainProgress;
   }

   public static ImageView getAlbumIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.albumIcon;
   }

   public static TextView getCaptionText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.captionText;
   }

   public static TextView getWebLinkText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.webLinkText;
   }

   public static TextView getAlbumCountText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.albumCountText;
   }

   public static ImageView getCountryIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.countryIcon;
   }

   public static TextView getDateText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.dateText;
   }

   public static TextView getCommentCountText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.commentCountText;
   }

   public static LinearLayout getCommentContainer(ContentViewHolder contentViewHolder) {
      return contentViewHolder.commentContainer;
   }

   public static TextView getLikesCountText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.likesCountText;
   }

   public static ImageView getLikeIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.likeIcon;
   }

   public static RelativeLayout getPaidLockLayout(ContentViewHolder contentViewHolder) {
      return contentViewHolder.paidLockLayout;
   }

   public static LinearLayout getLikeContainer(ContentViewHolder contentViewHolder) {
      return contentViewHolder.likeContainer;
   }

   public static ImageView getCommentIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.commentIcon;
   }

   public static ImageView getShareIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.shareIcon;
   }

   public static LinearLayout getShareContainer(ContentViewHolder contentViewHolder) {
      return contentViewHolder.shareContainer;
   }

   public static DoubleTapLikeView getDoubleTapLikeView(ContentViewHolder contentViewHolder) {
      return contentViewHolder.doubleTapLikeView;
   }

   public static ImageView getReportIcon(ContentViewHolder contentViewHolder) {
      return contentViewHolder.reportIcon;
   }

   public static TextView getDurationText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.durationText;
   }

   public static LinearLayout getViewsContainer(ContentViewHolder contentViewHolder) {
      return contentViewHolder.viewsContainer;
   }

   public static TextView getViewsCountText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.viewsCountText;
   }

   public static SquareRelativeLayout getUnlockedContainer(ContentViewHolder contentViewHolder) {
      return contentViewHolder.unlockedContainer;
   }

   public static TextView getPremiumButton(ContentViewHolder contentViewHolder) {
      return contentViewHolder.premiumButton;
   }

   public static TextView getCostText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.costText;
   }

   public static TextView getRatingText(ContentViewHolder contentViewHolder) {
      return contentViewHolder.ratingText;
   }
}

   /**
    * Runs the type-specific, caption, web-link and album steps inside a try block. Any exception
    * there is printed and the main image falls back to the launcher icon. The date, comment, like
    * and listener steps after the block still run.
    */
   public final void bindPhoto(ContentViewHolder holder, int position, BucketContentsData item) {

      try {
         if (item.type != null)
         {
            switch (item.type) {
               // Any type other than "photo" or "video" hides the download, play, progress and
               // album icons. Only these two types go through the paid and free binding.
               default:
                  ContentViewHolder.getDownloadIcon(holder).setVisibility(GONE);
                  ContentViewHolder.getPlayIcon(holder).setVisibility(GONE);
                  ContentViewHolder.getMainProgress(holder).setVisibility(GONE);
                  ContentViewHolder.getAlbumIcon(holder).setVisibility(GONE);
                  break;
               case "photo":
                  ContentViewHolder.getPlayIcon(holder).setVisibility(GONE);
                  bindPaidPhoto(item, holder);

                  break;
               case "video":
                  ContentViewHolder.getDownloadIcon(holder).setVisibility(GONE);
                  ContentViewHolder.getPlayIcon(holder).setVisibility(View.VISIBLE);
                  bindVideoContent(item, holder);
                  break;



            }
         }
         // name takes precedence over caption. The ExpandableText is applied only when the caption
         // is used. If both are empty, the view turns INVISIBLE and keeps its space.
         if (item.name != null && item.name.length() > 0) {
            ContentViewHolder.getCaptionText(holder).setVisibility(View.VISIBLE);
            ViewAnimationUtils.setTextOrHideDefault(ContentViewHolder.getCaptionText(holder), item.name);
         } else if (item.caption != null && item.caption.length() > 0) {
            ContentViewHolder.getCaptionText(holder).setVisibility(View.VISIBLE);
            ViewAnimationUtils.setTextOrHideDefault(ContentViewHolder.getCaptionText(holder), item.caption);
            imageLoader.apply(ContentViewHolder.getCaptionText(holder),item.caption);
         } else {
            ContentViewHolder.getCaptionText(holder).setVisibility(View.INVISIBLE);
         }

         if (item.web_label!=null && item.web_label.length()>0) {
            ContentViewHolder.getWebLinkText(holder).setVisibility(View.VISIBLE);
            ContentViewHolder.getWebLinkText(holder).setText(ViewUtils.createStyledText(item.web_label));
         }else {
            ContentViewHolder.getWebLinkText(holder).setVisibility(GONE);
         }


         // Compared ignoring case. A null is_album throws here, and the catch below handles it.
         if (item.is_album.equalsIgnoreCase("true")) {
            ContentViewHolder.getAlbumIcon(holder).setVisibility(View.VISIBLE);
            ContentViewHolder.getAlbumCountText(holder).setVisibility(View.VISIBLE);
         } else {
            ContentViewHolder.getAlbumIcon(holder).setVisibility(GONE);
            ContentViewHolder.getAlbumCountText(holder).setVisibility(GONE);
         }

         // The album count text is set even when hidden, with an empty string when count is null.
         if (item.count != null) {
            ContentViewHolder.getAlbumCountText(holder).setText(item.count);
         } else {
            ContentViewHolder.getAlbumCountText(holder).setText("");
         }

      } catch (Exception e) {
         e.printStackTrace();
         ContentViewHolder.getCountryIcon(holder).setImageResource(R.mipmap.ic_launcher);
      }
      ViewAnimationUtils.setTextOrHideDefault(ContentViewHolder.getDateText(holder), item.date_diff_for_human == null ? "" : item.date_diff_for_human);


      // Comments are hidden only when is_commentbox_enable equals "false" ignoring case. Null,
      // empty or any other value shows them.
      if (item.is_commentbox_enable != null && item.is_commentbox_enable.length() > 0 && item.is_commentbox_enable.equalsIgnoreCase("false")) {
         ContentViewHolder.getCommentCountText(holder).setVisibility(View.INVISIBLE);
         ContentViewHolder.getCommentContainer(holder).setVisibility(GONE);
      } else {
         ContentViewHolder.getCommentCountText(holder).setVisibility(View.VISIBLE);
         ContentViewHolder.getCommentContainer(holder).setVisibility(View.VISIBLE);
         // A missing or non-digit comment_count shows "0".
         ViewAnimationUtils.setTextOrHideDefault(ContentViewHolder.getCommentCountText(holder), "" + (item.comment_count != null && item.comment_count.matches("\\d+") ? AppUtils.formatCount(Long.parseLong(item.comment_count)) : "0"));
      }

      // The plain count is written first. For a locally liked entry it is overwritten with one
      // more, so "9" shows 10 with the filled icon.
      long likeCount = item.like_count != null && item.like_count.matches("\\d+") ? Long.parseLong(item.like_count) : 0;
      ViewAnimationUtils.setTextOrHideDefault(ContentViewHolder.getLikesCountText(holder), "" + AppUtils.formatCount(likeCount));
      if (AppUtils.isLikedContent(item._id)) {
         ContentViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_like_feed);
         long count = likeCount;
         ViewAnimationUtils.setTextOrHideDefault(ContentViewHolder.getLikesCountText(holder), "" + AppUtils.formatCount(count + 1));
      } else {
         ContentViewHolder.getLikeIcon(holder).setImageResource(R.drawable.ic_unlike_feed);
      }

      // Passes the holder's current adapter position, not the position argument of this bind.
      attachListeners(holder,holder.getAdapterPosition());
   }

   /**
    * The entry is read again from items at the holder's adapter position, so the listeners act on
    * what the list holds now.
    */
   public final void attachListeners(ContentViewHolder viewHolder, int position){
      // The like count text gets its own listener, separate from the like container.
      ContentViewHolder.getLikesCountText(viewHolder).setOnClickListener(new EmptyBucketClickListener(this));
      ContentViewHolder.getWebLinkText(viewHolder).setOnClickListener(new BucketWebLinkClickListener(this,viewHolder,position));
      final BucketContentsData item = items.get( viewHolder.getAdapterPosition() );
      ContentViewHolder.getCountryIcon(viewHolder).setOnClickListener(new BucketMediaTapListener(this,viewHolder,item));
      ContentViewHolder.getPaidLockLayout(viewHolder).setOnClickListener(new BucketMediaClickListener(this,viewHolder,item));

      ContentViewHolder.getLikeContainer(viewHolder).setOnClickListener(new BucketLikeClickListener(this, item, position, viewHolder));

      ContentViewHolder.getCommentContainer(viewHolder).setOnClickListener(new ContentCommentClickListener(this,item,viewHolder));
      ContentViewHolder.getShareContainer(viewHolder).setOnClickListener(new ContentShareClickListener(this,item,viewHolder));
      ContentViewHolder.getDoubleTapLikeView(viewHolder)
              .setOnDoubleTapListener(new DoubleTapListener(this,viewHolder,item));
      ContentViewHolder.getCommentCountText(viewHolder).setOnClickListener(new ContentCommentCountClickListener(this,item));
      ContentViewHolder.getReportIcon(viewHolder).setOnClickListener(new BucketReportClickListener(this,item,viewHolder));

   }
   public void clearItems() {
      // Removes entries from the front one at a time, each with its own removal notice at position
      // 0. This ends because indexOf always finds index 0 first.
      while (getItemCount() > 0) {
         removeItem(getItem(0));
      }
   }

   /**
    * caption overrides name when both are non-null, the reverse of bindPhoto's order. For example,
    * name "A" and caption "B" give "B", and both null give "".
    */
   public final String extractTitle(BucketContentsData item) {
      String title = "";
      if (item.name != null) {
         title = item.name;
      }

      if (item.caption != null) {
         title = item.caption;
      }

      return title;
   }

   public final String extractThumbnail(BucketContentsData item) {
      String thumbnail = "";
      // Starts from the artist's extra-small session photo, so any path below that does not set a
      // thumbnail returns it.
      if(UserSession.getInstance().artistConfig.artist.photo.getXsmall()!=null){
         thumbnail = UserSession.getInstance().artistConfig.artist.photo.getXsmall();
      }
      if (item.type != null)
      {

         switch (item.type) {
            case "video":
              if (item.video.small!=null){
                   thumbnail = item.video.small;
              }
               break;
            case "photo":
               // Photos with non-zero coins, negative ones included, keep the artist photo. Only
               // coins that are null or parse to 0 use photo_cover.
               if (item.coins != null && Integer.parseInt(item.coins) != 0){
                  break;
               }
              if (item.photo_cover!=null){
                  thumbnail = item.photo_cover;
              }
               break;
            case "poll":
               if (item.coins != null && Integer.parseInt(item.coins) != 0){
                  break;
               }
               // A poll prefers photo_cover and falls back to the video's small image only when
               // there is no cover.
               if (item.photo_cover != null){
                  thumbnail = item.photo_cover;
                  break;
               }
              if (item.video.small!=null){
                  thumbnail = item.video.small;

               }
               break;
         }
      }

      return thumbnail;
   }

   public void removeEmptyItem(){
      // Looks only at the last entry and removes it only if it is an _id-less placeholder. An
      // empty list returns at once.
      int position = items.size()-1;
      if (position < 0) return;
      BucketContentsData empty = getItem(position);

      if (empty != null && empty._id == null) {
         items.remove(position);
         notifyItemRemoved(position);
      }
   }

   public void setFilterKey(String value){

      filterKey = value;

   }
}
