/*
 * Shows one comment with its paged replies and lets the signed-in user post a text reply, a tapped
 * suggestion or a sticker under it. onCreate reads the parent comment from the launching intent.
 * initViews then binds the views, renders that comment, attaches the pagination scroll listener
 * and starts the first reply fetch, the sticker pack load and the suggestion list. Each successful
 * post appends a locally built row to the adapter instead of reloading the thread. Pagination
 * state is shared between the scroll listener and the fetch callbacks, and the sticker list and
 * price are static, so later instances reuse them without another request.
 */
package com.jalvovex.florasaini.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.models.Comment;
import com.jalvovex.florasaini.models.CommentList;
import com.jalvovex.florasaini.models.GridItemsCopy;
import com.jalvovex.florasaini.models.ResponseBean;
import com.jalvovex.florasaini.models.gifts.GiftsAllPackages;
import com.jalvovex.florasaini.models.gifts.GiftsPackItem;
import com.jalvovex.florasaini.models.sqlite.CommentsListInfo;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;
import com.razrcorp.customui.CircleImageView;
import com.razrcorp.customui.CircularTextView;
import com.razrcorp.customui.pagerindicator.CirclePageIndicator;

import app.live.tasks.SlideTransitionActivity;
import app.live.tasks.ReplyCommentsBalanceCallback;
import app.ui.adapters.CommentAdapter;
import app.ui.adapters.FragmentsPagerAdapter;
import app.ui.adapters.SuggestionAdapter;
import app.ui.adapters.StickerAdapter;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import app.bucket.GiftGridFragment;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import com.jalvovex.florasaini.app.callback.GiftSelectListener;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import api.ApiClient;
import api.ApiClientDirect;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.ViewUtils;
import app.ui.PaginationScrollListener;
import app.ui.ImageLoader;
import app.common.ExpandableText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

/**
 * Implements the click, gift selection, feed retry and purchase result interfaces itself, so
 * adapters and grid fragments receive this instance and call straight back into it.
 */
public class ReplyCommentsActivity extends SlideTransitionActivity implements FeedCallback, GiftSelectListener, View.OnClickListener, PurchaseResultListener {

    public Context context;
    public CircleImageView userImage;
    public ProgressBar progressBar;
    public TextView userNameText, dateText, noCommentsText, chatText;
    public ImageView backButton, chatImage;
    public RecyclerView commentsRecycler;
    public String replyMessage = "";
    public LinearLayoutManager linearLayoutManager;
    public CommentAdapter commentAdapter;
    public String contentId, parentId, authToken;
    /**
     * Replaced by each fetched page in the fetch callbacks rather than added to, so it holds only
     * the most recent page; the adapter holds the full thread.
     */
    public List<CommentList> commentList = new ArrayList<>();
    /**
     * Shared by text replies only; postCommentRequest clears it first so no key from an earlier
     * send survives. Sticker replies build their own local map.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public CommentsListInfo commentsInfo;
    /**
     * Set true by the scroll listener before a page request and cleared in both fetch callbacks,
     * so the listener does not start a second request while one is in flight.
     */
    public boolean busy = false;
    public boolean lastPageReached = false;
    /**
     * Page numbers start at 1; the scroll listener increments currentPage before each follow-up
     * fetch, so the first scroll-triggered load asks for page 2.
     */
    public int pageSize = 5, currentPage = 1;
    public CircularTextView avatarPlaceholder;
    public String screenName = "Reply On Comment Screen";
    private static final String KEY_CACHE_TYPE_STICKERS = "stickers";
    public TextView coinsBalanceText, delayText;
    public LinearLayout coinLayout, giftsLikeLayout;
    public LinearLayout commentLayout;
    public ExpandableText loadingIndicator;
    public RecyclerView upfrontStickers;
    public LinearLayoutManager horizontalLayoutManager;
    public CirclePageIndicator pageIndicator;
    public ProgressBar delayProgress;
    public RelativeLayout stickersDelayLayout, stickersLayout;
    /**
     * Static, so the price fetched by one instance is still shown by later instances that skip the
     * network call.
     */
    public static String stickersPrice = "0";
    /**
     * Static cache of converted sticker items; once it is non-empty, loadStickerPacks renders it
     * directly instead of calling the API.
     */
    public static List<GoLiveGiftsItem> stickerList;
    public ViewPager giftPager;

    /**
     * Wraps this activity so the verification dialog callback can reach it after a sticker reply.
     */
    private final BalanceHost balanceHost = new BalanceHost(this);

    /** The reply screen a balance callback was made for. */
    public static class BalanceHost {
        /**
         * Fixed at construction to the activity that created this holder.
         */
        public final ReplyCommentsActivity activity;

        BalanceHost(ReplyCommentsActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Returns the context field, which onCreate assigns; before that it is null.
     */
    public static Context getActivityContext(ReplyCommentsActivity activity) {
        return activity.context;
    }

    /**
     * Builds the horizontal layout manager for the upfront sticker strip here, so it already
     * exists when initViews attaches it.
     */
    public ReplyCommentsActivity() {
        AppUtils.initAppState();
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
    }

    /**
     * The chosen phrase overwrites replyMessage and is posted as a "text" reply. A logged-out user
     * gets the login dialog instead, and a null contentId makes the tap do nothing.
     */
    private void onSuggestionSelected(String suggestion) {
        replyMessage = suggestion;
        if (!UserSession.getInstance().isLoggedIn()) {
            AppUtils.showLoginDialog(context);
        } else if (contentId != null) {
            sendComment("text");
        }
    }

    /**
     * A feed retry re-requests the current page without advancing currentPage.
     */
    @Override
    public void retry() {
        loadMoreComments();
    }

    /**
     * Checks connectivity before any request; without a connection only a toast appears and
     * replyMessage stays unchanged.
     */
    public final void sendComment(String type) {
        if (AppUtils.isNetworkAvailable(context)) {
            postCommentRequest(type);
        } else {
            Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the auth token again on every send, so a login made after the screen opened is picked
     * up. The parent comment id, content id, message text and the given type all go in the shared
     * map.
     */
    public final void postCommentRequest(String type) {
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        requestParams.clear();
        requestParams.put("parent_id", parentId);
        requestParams.put("content_id", contentId);
        requestParams.put("comment", replyMessage);
        requestParams.put("type", type);

        ApiClientDirect.getApiService().replyOnComment(authToken, requestParams, "1.0.5")
            .enqueue(new ApiCallback<ResponseBean>() {
                @Override
                public void onResponseFailure(int code, String message) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponseSuccess(Response<ResponseBean> response) {
                    if (response.body() != null) {
                        if (response.body().status_code == 200) {
                            noCommentsText.setVisibility(View.GONE);
                            CommentList commentList = new CommentList();
                            commentList.customer_name = UserSession.getInstance().getUser().first_name;
                            commentList.comment = replyMessage;
                            commentList.date_diff_for_human = "just now";
                            commentList.type = type;
                            commentAdapter.addComment(commentList);
                            // Scrolls to the last index, for example position 5 once the adapter
                            // holds 6 rows, so the new reply is in view.
                            commentsRecycler.scrollToPosition(commentAdapter.getItemCount() - 1);
                            hideSoftKeyboard();
                        } else {
                            Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }


    /**
     * Posts a sticker reply for a logged-in user; otherwise it only shows a toast. It uses the
     * authToken field that initViews set, not a freshly read token.
     */
    public final void sendStickerComment(GoLiveGiftsItem giftsItem, String totalQuantity) {

        if (UserSession.getInstance().isLoggedIn()) {

            // A local map that shadows the field, so a text reply being built at the same time
            // cannot share keys with this request.
            HashMap<String, String> requestParams = new HashMap<>();

            requestParams.put("artist_id", AppUtils.ARTIST_ID);
            requestParams.put("platform", "android");

            //post params
            requestParams.put("gift_id", giftsItem._id);
            requestParams.put("total_quantity", totalQuantity);
            requestParams.put("parent_id", parentId);
            requestParams.put("content_id", contentId);
            // The sticker's thumbnail address is sent as the comment body, or an empty string when
            // the thumbnail is null.
            requestParams.put("comment", giftsItem.thumb != null ? giftsItem.thumb : "");
            requestParams.put("type", KEY_CACHE_TYPE_STICKERS);
            requestParams.put("replied_by", "customer");
            requestParams.put("v", "1.0.5");

            ApiClientDirect.getApiService().sendRepliesOfComments(authToken, requestParams)
                    .enqueue(new ApiCallback<GiftsAllPackages>() {
                        @Override
                        public void onResponseFailure(int code, String message) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onResponseSuccess(Response<GiftsAllPackages> response) {

                            GiftsAllPackages stickersResponse = response.body();

                            if (stickersResponse != null) {
                                if (stickersResponse.status_code == 200) {
                                    if (stickersResponse.data != null) {
                                        // Prefers the server's post-transaction coin count.
                                        // Without it, the sticker cost is subtracted from the
                                        // stored balance, with an empty balance counted as 0:
                                        // "120" minus 50 coins stores "70", and an empty balance
                                        // minus 50 stores "-50". A non-numeric stored balance
                                        // makes Long.parseLong throw.
                                        UserSession.getInstance().setWalletBalance(stickersResponse.data.coins_after_txn != null ? stickersResponse.data.coins_after_txn
                                                : (UserSession.getInstance().getWalletBalance().isEmpty() ? 0L : Long.parseLong(UserSession.getInstance().getWalletBalance())) - giftsItem.coins + "");
                                    }

                                    noCommentsText.setVisibility(View.GONE);
                                    CommentList commentList = new CommentList();
                                    commentList.customer_name = UserSession.getInstance().getUser().first_name;
                                    // replyMessage holds the sticker address that
                                    // validateAndSendSticker stored, so the local row shows the
                                    // sticker just sent.
                                    commentList.comment = replyMessage;
                                    commentList.date_diff_for_human = "just now";
                                    commentList.type = KEY_CACHE_TYPE_STICKERS;
                                    commentAdapter.addComment(commentList);
                                    commentsRecycler.scrollToPosition(commentAdapter.getItemCount() - 1);
                                    hideSoftKeyboard();

                                    // After a successful sticker reply, users for whom isEpuBucket
                                    // is true and who have not verified a mobile number get the
                                    // verification dialog, whose callback holds balanceHost.
                                    if (UserSession.getInstance().isEpuBucket() && !UserSession.getInstance().isMobileVerified()) {

                                        final Dialog mobileVerificationDialog = new Dialog(context, R.style.DialogSlideAnimTwo);
                                        AppUtils.showMobileEmailVerificationDialog(context, mobileVerificationDialog, false, false, new ReplyCommentsBalanceCallback(balanceHost));
                                    }
                                } else {
                                    Toast.makeText(context, stickersResponse.message, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        } else {
            Toast.makeText(context, "Please Login first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the sticker grid from the static list when it has items; otherwise it fetches every
     * sticker pack, converts and caches it, and falls back to the local cache when the request
     * fails.
     */
    public final void loadStickerPacks() {

        if (stickerList != null && stickerList.size() > 0) {
            //sticker list is fetched, so show it.
            setupStickerGrid(context, stickerList);
            coinsBalanceText.setText("Premium stickers - " + stickersPrice);

        } else {
            ApiClient.getApiService().getGifts(AppUtils.ARTIST_ID, "android", "all",
                    KEY_CACHE_TYPE_STICKERS, "1.0.5")
                    .enqueue(new ApiCallback<GiftsAllPackages>() {
                        @Override
                        public void onResponseFailure(int code, String message) {
                            // if API fails check if its available in cache and show that.
                            if (CacheManager.getInstance().getList(4) != null && CacheManager.getInstance().getList(4).size() > 0) {
                                setupStickerGrid(context, (List) CacheManager.getInstance().getList(4));
                            } else {
                                resetDelayUi();
                            }
                        }

                        @Override
                        public void onResponseSuccess(Response<GiftsAllPackages> response) {

                            if (response.body() != null && response.body().data != null) {

                                // The price is stored and shown whenever data is present, even if
                                // the pack list turns out to be empty.
                                stickersPrice = response.body().data.stickers_price;
                                coinsBalanceText.setText("Premium stickers - " + stickersPrice);

                                if (response.body().data.list != null && response.body().data.list.size() > 0) {

                                    // Table 4 is cleared before the loop saves each converted
                                    // item, so the cache holds only the latest response.
                                    CacheManager.getInstance().clearTable(4);
                                    stickerList = new ArrayList<>();
                                    for (GiftsPackItem item : response.body().data.list) {

                                        GoLiveGiftsItem giftsItem = new GoLiveGiftsItem();
                                        giftsItem._id = item._id;
                                        giftsItem.thumb = item.photo.thumb;
                                        giftsItem.coins = item.coins;
                                        giftsItem.type = item.type;
                                        stickerList.add(giftsItem);
                                        CacheManager.getInstance().saveItem(4, giftsItem);
                                    }

                                    if (stickerList.size() > 0) {
                                        setupStickerGrid(context, stickerList);
                                    }
                                }
                                // Runs whenever the body and data are present, so the overlay
                                // fades out even when no sticker list came back.
                                startDelayAnimation();
                            }
                        }
                    });

        }
    }

    /**
     * Makes the overlay clickable so it absorbs taps on the stickers beneath, then holds it at
     * half opacity for 1000 ms and fades it to 0 over another 1000 ms. The end action makes it
     * non-clickable again, about two seconds after the call.
     */
    public final void startDelayAnimation() {

        stickersDelayLayout.setClickable(true);

        delayText.setVisibility(View.GONE);
        delayProgress.setVisibility(View.VISIBLE);
        stickersDelayLayout.setAlpha(0.5f);
        stickersDelayLayout.animate()
                .alpha(0.0f)
                .setDuration(1000)
                .setStartDelay(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        stickersDelayLayout.setClickable(false);
                    }
                })
                .start();

    }

    /**
     * Reload Delay Overlay UI.
     */
    public final void resetDelayUi() {
        // Restores the opaque, clickable overlay with its text showing; tapping that text reaches
        // onClick and calls loadStickerPacks again.
        delayText.setVisibility(View.VISIBLE);
        delayProgress.setVisibility(View.GONE);
        stickersDelayLayout.setAlpha(1.0f);
        stickersDelayLayout.setClickable(true);
    }

    /**
     * Returns an empty string for a null item or a null or empty thumbnail, so callers test
     * isEmpty instead of null.
     */
    public final String getStickerUrl(GoLiveGiftsItem giftsItem) {

        String url = "";

        if (giftsItem != null && giftsItem.thumb != null && giftsItem.thumb.length() > 0) {
            url = giftsItem.thumb;
        }

        return url;
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public final void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Order matters: the loading indicator exists before bindCommentData uses it, and
     * linearLayoutManager and the adapter exist before setupListeners hands that manager to the
     * scroll listener.
     */
    public final void initViews() {

        loadingIndicator = new ExpandableText.Builder(context).build();

        // This token is the one sendStickerComment sends and the coin layout click checks.
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        userImage = findViewById(R.id.imgUser);
        userNameText = findViewById(R.id.txtUserName);
        chatText = findViewById(R.id.chat_text);
        chatImage = findViewById(R.id.iv_chat_image_reply);
        dateText = findViewById(R.id.tvDateTime);
        progressBar = findViewById(R.id.main_progress);
        LinearLayout errorLayout = findViewById(R.id.error_layout);
        Button errBtn = findViewById(R.id.error_btn_retry);
        TextView txtError = findViewById(R.id.error_txt_cause);
        avatarPlaceholder = findViewById(R.id.circularTextView);

        commentLayout = findViewById(R.id.ll_comment);

        commentsRecycler = findViewById(R.id.recycle_newsComment);
        backButton = findViewById(R.id.imgBack);
        noCommentsText = findViewById(R.id.tvNoComments);

        avatarPlaceholder = findViewById(R.id.circularTextView);

        giftsLikeLayout = findViewById(R.id.gifts_like_comment);

        giftsLikeLayout.setOnClickListener(this);
        findViewById(R.id.edit_comment).setOnClickListener(this);

        upfrontStickers = findViewById(R.id.rcv_upfront_sticker);

        // Uses the horizontal manager the constructor built.
        upfrontStickers.setLayoutManager(horizontalLayoutManager);

        upfrontStickers.setHasFixedSize(true);

        delayText = findViewById(R.id.tv_delay);
        delayText.setOnClickListener(this);
        delayProgress = findViewById(R.id.pb_delay);
        stickersLayout = findViewById(R.id.llStickers);
        coinLayout = findViewById(R.id.linear_coin);

        // Hidden from the start; onResult hides it again after a purchase flow.
        coinLayout.setVisibility(View.GONE);

        stickersDelayLayout = findViewById(R.id.relative_stickers_delay);
        coinsBalanceText = findViewById(R.id.tvCoinsBalance);

        pageIndicator = findViewById(R.id.pagerIndicator);
        giftPager = findViewById(R.id.vp_gift_grid);

        commentsRecycler.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(context);
        commentsRecycler.setLayoutManager(linearLayoutManager);

        commentAdapter = new CommentAdapter(this);
        commentsRecycler.setAdapter(commentAdapter);

        bindCommentData();

        setupListeners();

        // Only the first reply page depends on connectivity; the sticker load still runs offline
        // and can fall back to the cache.
        if (AppUtils.isNetworkAvailable(context)) {
            loadComments();
        } else {
            Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        loadStickerPacks();
        setupSuggestions();

    }

    /**
     * Fetches currentPage (1 at first) with the progress bar showing until either callback hides
     * it.
     */
    public final void loadComments() {
        progressBar.setVisibility(View.VISIBLE);

        ApiClient.getApiService().getCommentReplies(AppUtils.ARTIST_ID, "android", parentId, currentPage, pageSize, "1.0.5")
            .enqueue(new ApiCallback<Comment>() {
                @Override
                public void onResponseFailure(int code, String message) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);

                    if (commentAdapter.getItemCount() == 0) {
                        noCommentsText.setVisibility(View.VISIBLE);
                    }

                    //Analytics Event
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + currentPage, message);
                }

                @Override
                public void onResponseSuccess(Response<Comment> response) {
                    progressBar.setVisibility(View.GONE);
                    // A non-null body with at least one reply appends that page and hides the
                    // empty-state text; an empty list shows the empty-state text instead.
                    if (response.body() != null && response.body().data.list.size() > 0) {
                        noCommentsText.setVisibility(View.GONE);
                        commentList = response.body().data.list;
                        commentAdapter.addComments(response.body().data.list);

                        if (currentPage > pageSize) {
                            lastPageReached = true;
                        }
                    } else {

                        noCommentsText.setVisibility(View.VISIBLE);
                    }
                    // Analytics Event
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + currentPage, "Success");
                }
            });

    }

    /**
     * Builds two views from one list: an upfront strip of at most the first 10 stickers, and a
     * pager of 12 stickers per page. For example, 27 stickers give a strip of 10 and pages of 12,
     * 12 and 3 with the indicator shown, while 8 stickers give one page and a hidden indicator.
     */
    public final void setupStickerGrid(Context context, List<GoLiveGiftsItem> stickerList) {
        delayText.setVisibility(View.GONE);
        List<GiftGridFragment> giftsFragments = new ArrayList<>();
        // A separate iterator walks the whole list for the pager, independent of the indexed loop
        // that fills the strip.
        Iterator itr = stickerList.iterator();
        int maxValue = stickerList.size() > 10 ? 10 : stickerList.size();
        List<GridItemsCopy> gridItemsCopyList = new ArrayList<>();
        for (int j = 0; j < maxValue; j++) {
            gridItemsCopyList.add(new GridItemsCopy(j, stickerList.get(j)));
        }
        if (gridItemsCopyList.size() != 0) {
            // The context cast succeeds because callers pass this activity's context field, which
            // is the activity itself.
            StickerAdapter stickerAdapter = new StickerAdapter(context, gridItemsCopyList, (GiftSelectListener) context);
            upfrontStickers.setAdapter(stickerAdapter);
            // Even with items, the strip is shown only while AppConstants.featureFlagOn is true.
            if (AppConstants.featureFlagOn) {
                stickersLayout.setVisibility(View.VISIBLE);
            } else {
                stickersLayout.setVisibility(View.GONE);
            }
        } else {
            stickersLayout.setVisibility(View.GONE);
        }
        while (itr.hasNext()) {
            List<GridItemsCopy> inner = new ArrayList<GridItemsCopy>();
            // Index i restarts at 0 on each page, so the grid positions are relative to their
            // page. The hasNext check lets the last page hold fewer than 12 items.
            for (int i = 0; i < 12; i++) {
                if (itr.hasNext()) {
                    GoLiveGiftsItem giftsItem = (GoLiveGiftsItem) itr.next();
                    inner.add(new GridItemsCopy(i, giftsItem));
                }
            }
            GridItemsCopy[] data = inner.toArray(new GridItemsCopy[0]);
            GiftGridFragment giftGridFragment = new GiftGridFragment(data, this, (GiftSelectListener) context);
            giftsFragments.add(giftGridFragment);
        }
        // A new adapter replaces any earlier pages each time this runs.
        giftPager.setAdapter(new FragmentsPagerAdapter(getSupportFragmentManager(), giftsFragments));
        // The indicator is attached only for two or more pages; a single page hides it.
        if (giftPager.getAdapter().getCount() > 1) {
            pageIndicator.setViewPager(giftPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Requests whatever currentPage already holds, which the scroll listener has incremented or
     * retry has left as is.
     */
    public final void loadMoreComments() {
        if (AppUtils.isNetworkAvailable(context)) {
            progressBar.setVisibility(View.VISIBLE);

            ApiClient.getApiService().getCommentReplies(AppUtils.ARTIST_ID, "android", parentId, currentPage, pageSize, "1.0.5")
                .enqueue(new ApiCallback<Comment>() {
                    @Override
                    public void onResponseFailure(int code, String message) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        // Clearing busy on failure lets the next scroll start another request.
                        busy = false;

                        if (commentAdapter.getItemCount() == 0) {
                            noCommentsText.setVisibility(View.VISIBLE);
                        }

                        //Analytics Event
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + currentPage, message);
                    }

                    @Override
                    public void onResponseSuccess(Response<Comment> response) {

                        progressBar.setVisibility(View.GONE);
                        busy = false;
                        if (response.body() != null && response.body().data.list.size() > 0) {

                            noCommentsText.setVisibility(View.GONE);
                            commentAdapter.addComments(response.body().data.list);
                            commentList = response.body().data.list;
                            // Ends paging once the requested page reaches the server's last page,
                            // for example page 3 when last_page is 3.
                            if (currentPage >= response.body().data.paginate_data.last_page) {
                                lastPageReached = true;
                            }

                        } else {

                            // An empty or missing page also ends pagination, so the listener stops
                            // requesting more.
                            lastPageReached = true;
                        }
                        // Analytics Event
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + currentPage, "Success");
                    }
                });

        } else {
            Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Checks login first. Stickers costing more than 0 coins also need a stored balance at least
     * equal to the cost; for example, a balance of "30" against a 50-coin sticker opens the
     * recharge dialog. Free stickers skip the balance check.
     */
    public final void validateAndSendSticker(GoLiveGiftsItem giftsItem) {

        if (UserSession.getInstance().isLoggedIn()) {

            String stickerUrl = getStickerUrl(giftsItem);

            if (giftsItem.coins > 0) {

                String balance = UserSession.getInstance().getWalletBalance();
                // An empty stored balance counts as 0 coins, so any paid sticker then leads to the
                // recharge dialog.
                long coinsBalance = !balance.isEmpty() ? Long.parseLong(balance) : (long) 0;

                if (coinsBalance >= giftsItem.coins) {
                    if (!stickerUrl.isEmpty()) {
                        replyMessage = stickerUrl;
                        hideSoftKeyboard();
                        // The reply request is queued first, then the overlay animation blocks
                        // further sticker taps for about two seconds.
                        validateReply(giftsItem);
                        startDelayAnimation();
                    } else {
                        Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // show dialog Not enough coins -> recharge
                    AppUtils.showErrorDialog(this, "Recharge", "Not Enough Coins", "Please recharge and try again");
                }
            } else {
                if (!stickerUrl.isEmpty()) {
                    replyMessage = stickerUrl;
                    hideSoftKeyboard();
                    validateReply(giftsItem);
                    startDelayAnimation();
                } else {
                    Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            AppUtils.showLoginDialog(this);
        }

    }

    /**
     * Rejects a message that is empty after trimming. A null contentId sends nothing, and each
     * send is for a quantity of "1".
     */
    public final void validateReply(GoLiveGiftsItem giftsItem) {
        if (replyMessage.trim().isEmpty()) {
            Toast.makeText(context, "Please enter proper message.", Toast.LENGTH_SHORT).show();
        } else {
            if (contentId != null) {
                sendStickerComment(giftsItem, "1");
            }
        }
    }

    public final void setupListeners() {
        backButton.setOnClickListener(this);
        commentsRecycler.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return busy;
            }

            // Marks the load busy and advances the page before fetching, so isLoading is already
            // true when the next scroll event arrives.
            @Override
            public void loadMoreItems() {
                busy = true;
                currentPage += 1;
                loadMoreComments();
            }
        });

        // The "more" control opens or closes the full gift panel through the same toggle as the
        // smiley button.
        findViewById(R.id.tv_stickers_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleStickersPanel();
            }
        });

    }

    /**
     * With a null commentsInfo every view keeps its layout default. A null comment shows "NA".
     * Type "text" shows the text with a bordered background, "stickers" loads the address into the
     * image with no background, any other non-empty type changes neither view, and a null type
     * renders the comment as text.
     */
    public final void bindCommentData() {
        if (commentsInfo != null) {
            if (commentsInfo.comment != null) {


                if (commentsInfo.type != null) {
                    if (commentsInfo.type.length() > 0) {
                        switch (commentsInfo.type) {

                            case "text":

                                chatText.setVisibility(View.VISIBLE);
                                chatImage.setVisibility(View.GONE);
                                ViewUtils.setTextSafely(chatText, String.valueOf(commentsInfo.comment));
                                loadingIndicator.apply(chatText, commentsInfo.comment);
                                commentLayout.setBackground(context.getResources().getDrawable(R.drawable.linear_border_comment));

                                break;

                            case "stickers":
                                chatText.setVisibility(View.GONE);
                                chatImage.setVisibility(View.VISIBLE);
                                Glide.with(context).load(commentsInfo.comment).into(chatImage);
                                commentLayout.setBackground(null);
                                break;

                        }
                    }
                } else {
                    ViewUtils.setTextSafely(chatText, String.valueOf(commentsInfo.comment));
                    loadingIndicator.apply(chatText, commentsInfo.comment);
                }
            } else {
                ViewUtils.setTextSafely(chatText, "NA");
            }

            // A missing relative date falls back to a single space.
            ViewUtils.setTextOrHideDefault(dateText, commentsInfo.date_diff_for_human != null
                    ? commentsInfo.date_diff_for_human : " ");
            if (commentsInfo.first_name != null && commentsInfo.first_name.length() > 0) {
                ViewUtils.setTextOrHideDefault(userNameText, commentsInfo.first_name);
            } else {
                ViewUtils.setTextOrHideDefault(userNameText, "Anonymous");
            }

            // A picture address loads into the round image. Without one, a circular placeholder
            // with a red stroke and fill shows the first letter of the first name, or "A" when
            // there is no name.
            if (commentsInfo.picture != null && commentsInfo.picture.length() > 0) {
                avatarPlaceholder.setVisibility(View.GONE);
                userImage.setVisibility(View.VISIBLE);
                ImageLoader.loadOffline(userImage, commentsInfo.picture);
            } else {
                userImage.setVisibility(View.GONE);
                avatarPlaceholder.setVisibility(View.VISIBLE);
                String firstLetter = commentsInfo.first_name != null && commentsInfo.first_name.length() > 0
                        ? commentsInfo.first_name.substring(0, 1) : "A";
                avatarPlaceholder.setStrokeWidth(1);
                avatarPlaceholder.setStrokeColor("#e30613");
                avatarPlaceholder.setText(firstLetter);
                avatarPlaceholder.setSolidColor("#e30613");
            }

        }

    }

    /**
     * If the gift panel is open, it closes and the strip returns only while the flag is on.
     * Otherwise the keyboard is dismissed and the strip-to-panel swap is posted 200 ms later,
     * after the hide request.
     */
    public final void toggleStickersPanel() {
        if (giftsLikeLayout.getVisibility() == View.VISIBLE) {
            giftsLikeLayout.setVisibility(View.GONE);
            if (AppConstants.featureFlagOn) {
                stickersLayout.setVisibility(View.VISIBLE);
            } else {
                stickersLayout.setVisibility(View.GONE);
            }
        } else {
            hideSoftKeyboard();

            // A Handler built with no looper binds to the calling thread's looper, which is the
            // main thread here because this runs from click handlers.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    stickersLayout.setVisibility(View.GONE);
                    giftsLikeLayout.setVisibility(View.VISIBLE);

                }
            }, 200);
        }
    }

    public final void setupSuggestions() {
        RecyclerView rvSuggestions = findViewById(R.id.rv_suggestions);
        // Each tapped suggestion goes through onSuggestionSelected, which handles the login check
        // and the send.
        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, suggestion -> {
            onSuggestionSelected(suggestion);
        });
        rvSuggestions.setAdapter(suggestionAdapter);
    }

    /**
     * While the gift panel is visible, a touch outside the footer's on-screen rectangle closes the
     * panel, shows the strip and is consumed by returning true, so it never reaches the view
     * underneath. Both the raw touch coordinates and the global visible rectangle are in screen
     * space, so they can be compared directly.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View v = findViewById(R.id.footer);
        Rect outRect = new Rect();
        v.getGlobalVisibleRect(outRect);

        View view = findViewById(R.id.gifts_like_comment);

        if (view.getVisibility() == View.VISIBLE && !outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            view.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.VISIBLE);
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Checks connectivity before the null item, so an offline tap always shows the no-internet
     * message.
     */
    @Override
    public void onGiftSelected(GoLiveGiftsItem giftsItem) {

        if (AppUtils.isNetworkAvailable(context)) {

            if (giftsItem != null) {

                validateAndSendSticker(giftsItem);

            } else {
                Toast.makeText(context, R.string.str_select_gift, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, getString(R.string.error_msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The first back press only closes an open gift panel. Once the panel is closed, back
     * dismisses the keyboard, sets RESULT_OK for the caller and finishes.
     */
    @Override
    public void onBackPressed() {
        if (giftsLikeLayout.getVisibility() == View.VISIBLE) {
            giftsLikeLayout.setVisibility(View.GONE);
            if (AppConstants.featureFlagOn) {
                stickersLayout.setVisibility(View.VISIBLE);
            } else {
                stickersLayout.setVisibility(View.GONE);
            }
        } else {
            hideSoftKeyboard();
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view by id; ids without a case, such as the gift panel itself, do
        // nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.edit_comment:
                startActivity(ProfileActivityNew.newIntent());
                break;

            case R.id.ed_chat:
                giftsLikeLayout.setVisibility(View.GONE);
                if (AppConstants.featureFlagOn) {
                    stickersLayout.setVisibility(View.VISIBLE);
                } else {
                    stickersLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_comment_smiley:
                toggleStickersPanel();
                break;

            case R.id.tv_delay:
                loadStickerPacks();
                break;

            case R.id.linear_coin:

                // A non-empty auth token stands in for being logged in here, so without a token
                // the login dialog opens instead of the purchase dialog.
                if (authToken.length() > 0) {
                    AppUtils.showPurchaseStickersDialog(context, stickersPrice);
                } else {
                    AppUtils.showLoginDialog(context);
                }

                break;

        }

    }

    /**
     * context must be assigned before initViews, since almost every method and callback reads that
     * field rather than this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.activity_reply_comment_two);

        context = this;

        if (getIntent() != null) {

            // The parent comment comes from the "CHAT_OBJECT" extra. Its content id becomes the
            // content id sent with every reply, and its own id becomes parentId, used both to
            // fetch replies and as parent_id when posting.
            commentsInfo = getIntent().getParcelableExtra("CHAT_OBJECT");
            contentId = commentsInfo.contentId;
            parentId = commentsInfo._id;
        }


        initViews();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the screen always closes an open gift panel and shows the strip, without
        // checking the flag.
        if (giftsLikeLayout.getVisibility() == View.VISIBLE) {
            giftsLikeLayout.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.VISIBLE);
        }

        AppUtils.trackScreenView(screenName);
    }

    /**
     * The purchase outcome and new balance are not read; the only effect is hiding the coin
     * layout.
     */
    @Override
    public void onResult(boolean isSuccess, int coinsBalance) {
        coinLayout.setVisibility(View.GONE);
    }
}
