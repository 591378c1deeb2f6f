/*
 * Shows the comment thread for one content item: it pages comments from the server into a
 * RecyclerView, mirrors them into a local cache, and lets a signed-in user post text suggestions
 * or stickers. start() packs the ids into an Intent, onCreate reads them back, and initViews wires
 * the views before it loads the first page (or cached comments when offline), the gifts and the
 * listeners. Scrolling drives fetchComments through the shared loadingMore, pageNumber and
 * lastPage fields. A selected gift flows through onGiftSelected, checkAndSendGift,
 * validateAndSendGift and sendGift, and only a successful send inserts a local comment row. Gift
 * items and the sticker price live in static fields, so they outlive one screen instance and let
 * loadGifts skip the network.
 */
package com.jalvovex.florasaini.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.florasaini.models.Comment;
import com.jalvovex.florasaini.models.CommentList;
import com.jalvovex.florasaini.models.GridItemsCopy;
import com.jalvovex.florasaini.models.ResponseBean;
import com.jalvovex.florasaini.models.gifts.GiftsAllPackages;
import com.jalvovex.florasaini.models.gifts.GiftsPackItem;
import com.jalvovex.florasaini.models.sqlite.CommentsListInfo;
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;
import com.fans.shivangiverma.R;
import com.razrcorp.customui.pagerindicator.CirclePageIndicator;

import app.live.tasks.CommentsBalanceCallback;
import app.live.tasks.SlideTransitionActivity;
import app.ui.adapters.FragmentsPagerAdapter;
import app.ui.adapters.SuggestionAdapter;
import app.ui.adapters.StickerAdapter;
import app.ui.adapters.CommentListAdapter;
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
import app.ui.PaginationScrollListener;
import app.ui.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentsActivity extends SlideTransitionActivity implements FeedCallback, View.OnClickListener, GiftSelectListener, PurchaseResultListener {
    public RecyclerView commentsRecycler;
    public ProgressBar mainProgress;
    public ImageView backButton;
    public TextView noCommentsText;
    /**
     * Holds only the most recently enqueued comments page request; onBackPressed cancels this one
     * call before finishing.
     */
    public Call<Comment> commentCall;
    /**
     * commentText is the body of the next post. applySuggestion sets it to the suggestion, and
     * checkAndSendGift sets it to the gift thumbnail. submitComment, addLocalComment and the
     * analytics calls all read it afterwards.
     */
    public String authToken, contentId, bucketId, commentText = "", bucketCode;
    /**
     * Replaced wholesale by each successful response's list rather than accumulated across pages.
     */
    public ArrayList<CommentList> commentLists = new ArrayList<>();
    /**
     * Rebuilt for every page; it holds only the rows from the latest response that had non-empty
     * text.
     */
    public List<CommentsListInfo> commentInfos = new ArrayList<>();
    public CommentListAdapter commentsAdapter;
    public LinearLayoutManager commentsLayoutManager;
    /**
     * Reused by every submitComment call, which overwrites the same three keys each time; sendGift
     * builds its own local map instead.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Guards postComment against a second submit while one is in flight; the submit and gift
     * callbacks reset it.
     */
    public boolean loading;

    public RecyclerView upfrontStickerList;
    public LinearLayout giftsLayout, coinLayout;
    public RelativeLayout stickersLayout;
    public RelativeLayout stickersDelayLayout;
    /**
     * Static, so a filled list survives into later instances of this screen and loadGifts reuses
     * it instead of calling the server.
     */
    public static List<GoLiveGiftsItem> giftItems;
    public TextView delayText, coinsBalanceText;
    public ProgressBar delayProgress;
    public ViewPager giftPager;
    public CirclePageIndicator pageIndicator;
    public Context context;
    /**
     * True while a scroll-triggered page request is running; PaginationScrollListener reads it
     * through isLoading to avoid duplicate loads.
     */
    public boolean loadingMore = false;
    /**
     * Once true, the scroll listener stops asking for more pages; loadFirstPage resets it when it
     * replaces the existing rows.
     */
    public boolean lastPage = false;
    /**
     * Sent to the server as the number of comments per page.
     */
    public int pageSize = 5;
    /**
     * One-based page index; loadMoreItems increments it before fetching and failed fetches roll it
     * back.
     */
    public int pageNumber = 1;
    public String screenName = "Comment Screen";
    /**
     * Starts as "0" and is overwritten by the sticker price from the gifts response; it is static,
     * so the last value persists across instances.
     */
    public static String stickersPrice = "0";
    /**
     * Built at field initialization with this activity as the context and used only by the
     * horizontal upfront sticker row.
     */
    public LinearLayoutManager horizontalLayoutManager
            = new LinearLayoutManager(CommentsActivity.this, LinearLayoutManager.HORIZONTAL, false);
    public boolean positionChanged = false;
    /**
     * Wraps this activity so the verification dialog's CommentsBalanceCallback in sendGift can
     * reach the screen.
     */
    private final BalanceHost balanceHost = new BalanceHost(this);

    /** The comments screen a balance callback was made for. */
    public static class BalanceHost {
        public final CommentsActivity activity;

        BalanceHost(CommentsActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Returns the context field, which stays null until onCreate assigns it.
     */
    public static Context getActivityContext(CommentsActivity activity) {
        return activity.context;
    }

    public static String getStickersPrice() {
        return stickersPrice;
    }

    /**
     * Writes the shared static price and returns the new value, so a call can sit inside an
     * expression.
     */
    public static String setStickersPrice(String stickersPrice) {
        CommentsActivity.stickersPrice = stickersPrice;
        return stickersPrice;
    }

    /**
     * Raw List view of the static gift cache; loadGifts adds items through this getter after
     * setGiftItems has installed a fresh list.
     */
    public static List getGiftItems() {
        return giftItems;
    }

    /**
     * Replaces the shared static list for every instance and returns the list it was given.
     */
    public static List setGiftItems(List giftItems) {
        CommentsActivity.giftItems = giftItems;
        return giftItems;
    }

    /**
     * Runs AppUtils.initAppState on every construction, before any lifecycle callback of this
     * instance.
     */
    public CommentsActivity() {
        AppUtils.initAppState();
    }

    /**
     * The extra keys must match those read in onCreate; POSITION is read back only in
     * onBackPressed. commentsSource does not travel in the Intent but goes into a static in
     * AppConstants after startActivity returns.
     */
    public static void start(Context context, String contentId, String bucketCode, String bucketId, int position, String commentsSource) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("CONTENT_ID", contentId);
        intent.putExtra("BUCKET_CODE", bucketCode);
        intent.putExtra("BUCKET_ID", bucketId);
        intent.putExtra("POSITION", position);
        context.startActivity(intent);
        AppConstants.commentsSource = commentsSource;
    }

    /**
     * Hides the coin row on every purchase result, whatever the two arguments say.
     */
    @Override
    public void onResult(boolean removeOverlay, int position) {
        coinLayout.setVisibility(View.GONE);
    }

    /**
     * Retries the current pageNumber through fetchComments, appending rather than resetting to
     * page one.
     */
    @Override
    public void retry() {
        fetchComments();
    }

    /**
     * Dispatches on the clicked view's id. Only views that registered this activity as their
     * listener reach this method.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_comment_smiley: {
                toggleStickers();
            }
            break;

            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.cover_name_initial: {
                startActivity(ProfileActivityNew.newIntent());
            }
            break;

            // Tapping the chat input while the gift panel is open closes the panel and restores
            // the sticker strip, shown only when the feature flag is on.
            case R.id.ed_chat: {
                if (giftsLayout.getVisibility() == View.VISIBLE) {
                    giftsLayout.setVisibility(View.GONE);
                    if (AppConstants.featureFlagOn) {
                        stickersLayout.setVisibility(View.VISIBLE);
                    } else {
                        stickersLayout.setVisibility(View.GONE);
                    }
                }
            }
            break;

            // The delay text is the retry control that showGiftButton reveals, so tapping it
            // reloads the gifts.
            case R.id.tv_delay: {
                loadGifts();
            }
            break;

            // Tapping the gift panel itself dismisses it.
            case R.id.gifts_like_comment: {
                giftsLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.linear_coin: {
                // An empty auth token means no one is signed in, so the login dialog is shown
                // instead of the purchase dialog.
                if (authToken.length() > 0) {
                    AppUtils.showPurchaseStickersDialog(context, stickersPrice);
                } else {
                    AppUtils.showLoginDialog(context);
                }
            }
            break;
        }
    }

    /**
     * Builds the screen and starts loading. The auth token defaults to "", so the later length
     * check never sees null. Views and the adapter are bound before loadFirstPage or loadGifts
     * runs, because their callbacks touch mainProgress, noCommentsText, delayText and the pager.
     */
    public final void initViews() {
        PrefsManager appPreferences = PrefsManager.getInstance();
        authToken = appPreferences.getPreferences().getString("auth_token", "");
        mainProgress = findViewById(R.id.main_progress);
        mainProgress.setVisibility(View.GONE);
        LinearLayout errorLayout = findViewById(R.id.error_layout);
        TextView errorCauseText = findViewById(R.id.error_txt_cause);
        Button errorRetryButton = findViewById(R.id.error_btn_retry);

        commentsRecycler = findViewById(R.id.recycle_newsComment);
        backButton = findViewById(R.id.imgBack);
        noCommentsText = findViewById(R.id.tvNoComments);
        giftsLayout = findViewById(R.id.gifts_like_comment);
        upfrontStickerList = findViewById(R.id.rcv_upfront_sticker);

        stickersDelayLayout = findViewById(R.id.relative_stickers_delay);
        giftsLayout.setOnClickListener(this);
        findViewById(R.id.cover_name_initial).setOnClickListener(this);



        delayText = findViewById(R.id.tv_delay);
        delayText.setOnClickListener(this);

        delayProgress = findViewById(R.id.pb_delay);


        stickersLayout = findViewById(R.id.llStickers);
        coinLayout = findViewById(R.id.linear_coin);
        coinLayout.setVisibility(View.GONE);
        coinsBalanceText = findViewById(R.id.tvCoinsBalance);
        pageIndicator = findViewById(R.id.pagerIndicator);
        giftPager = findViewById(R.id.vp_gift_grid);


        commentsRecycler.setHasFixedSize(true);
        // context has already been set to this activity in onCreate, so the layout manager is
        // bound to the activity.
        commentsLayoutManager = new LinearLayoutManager(context);
        commentsRecycler.setLayoutManager(commentsLayoutManager);
        commentsAdapter = new CommentListAdapter(this, contentId);
        commentsRecycler.setAdapter(commentsAdapter);


        upfrontStickerList.setLayoutManager(horizontalLayoutManager);
        upfrontStickerList.setHasFixedSize(true);

        // When online the first page is fetched. When offline the cached comments for this bucket
        // and content are shown if the comment cache has rows; otherwise the gift retry button is
        // revealed. Both offline paths end with a toast.
        if (AppUtils.isNetworkAvailable(context)) {
            loadFirstPage();

        } else {
            if (CacheManager.getInstance().getCacheList(8) != null &&
                    CacheManager.getInstance().getCacheCount(8) > 0L) {

                commentsAdapter.addComments(CacheManager.getInstance().getCommentsFromCache(bucketId, contentId));
            } else {
                showGiftButton();
            }
            Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // Runs whatever the network state is; if the request fails, loadGifts falls back to the
        // cached gift list.
        loadGifts();
        setListeners();
        setupSuggestions();
    }

    /**
     * Fills two views from one gift list: a horizontal strip holding at most the first 10 items,
     * and a ViewPager of 12-item pages. With 30 items the strip gets 10 and the pager gets pages
     * of 12, 12 and 6, so the indicator is attached. With 5 items there is one page and the
     * indicator is hidden. An empty list hides the strip and leaves the pager empty.
     */
    public final void showGifts(Context context, List<GoLiveGiftsItem> giftItems) {
        delayText.setVisibility(View.GONE);
        List<GiftGridFragment> fragments = new ArrayList<>();
        // The iterator is taken before the strip is built, but the strip reads by index, so paging
        // still starts at item 0 and the first items appear in both views.
        Iterator<GoLiveGiftsItem> itemIterator = giftItems.iterator();
        //limiting the upfront sticker list to at most 10 items
        int topListSize = 10;
        if (giftItems.size() <= topListSize)
            topListSize = giftItems.size();

        List<GridItemsCopy> topList = new ArrayList<>();
        //creating list of top 10 gift items for the upfront sticker list
        for (int i = 0; i < topListSize; i++) {
            topList.add(new GridItemsCopy(i, giftItems.get(i)));
        }
        if (topList.size() != 0) {
            // The caller's context is cast to GiftSelectListener; both callers pass this activity,
            // which implements it.
            StickerAdapter stickerAdapter = new StickerAdapter(context, topList, (GiftSelectListener) context);
            upfrontStickerList.setAdapter(stickerAdapter);
            if (AppConstants.featureFlagOn) {
                stickersLayout.setVisibility(View.VISIBLE);
            } else {
                stickersLayout.setVisibility(View.GONE);
            }
        } else {
            stickersLayout.setVisibility(View.GONE);
        }

        while (itemIterator.hasNext()) {
            //creating 12 gift item slots with position
            List<GridItemsCopy> gridItems = new ArrayList<>();
            // Each pass tries 12 slots but stops taking items when the iterator runs dry, so only
            // the last page can be short.
            for (int i = 0; i < 12; i++) {
                if (itemIterator.hasNext())
                    gridItems.add(new GridItemsCopy(i, itemIterator.next()));
            }
            GridItemsCopy[] items = gridItems.toArray(new GridItemsCopy[0]);
            //creating a fragment for a page with given items and adds it to list
            GiftGridFragment fragment = new GiftGridFragment(items, this, (GiftSelectListener) context);
            fragments.add(fragment);
        }
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        giftPager.setAdapter(adapter);
        // The adapter was set on the line above, so getAdapter is non-null; a single page gets no
        // indicator.
        if (giftPager.getAdapter().getCount() > 1) {
            pageIndicator.setViewPager(giftPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Loads page one and, on success, replaces whatever the adapter already shows, so it also
     * works as a refresh.
     */
    public final void loadFirstPage() {
        mainProgress.setVisibility(View.VISIBLE);
        pageNumber = 1;
        commentCall = ApiClient.getApiService().getComments(AppUtils.ARTIST_ID, "android", contentId, pageNumber, pageSize, "1.0.5");
        commentCall.enqueue(new ApiCallback<Comment>() {
            @Override
            public void onFailure(int code, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                mainProgress.setVisibility(View.GONE);
                String status = message;
                AppUtils.sendAnalyticsEvent(screenName,
                        "API Pagination Number " + pageNumber, status);
                if (CacheManager.getInstance().getCacheList(8) != null &&
                        CacheManager.getInstance().getCacheCount(8) > 0L) {
                    if (CacheManager.getInstance().getCommentsFromCache(bucketId, contentId).size() > 0) {
                        commentsAdapter.addComments(CacheManager.getInstance().getCommentsFromCache(bucketId, contentId));
                    } else {
                        noCommentsText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (commentsAdapter.getItemCount() == 0)
                        noCommentsText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(@NonNull Response<Comment> response) {
                mainProgress.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().data.list.size() > 0) {
                        noCommentsText.setVisibility(View.GONE);

                        // On a refresh the old rows and the local list are dropped and lastPage is
                        // reopened before the new page is added.
                        if (commentsAdapter.getItemCount() > 0) {
                            commentLists.clear();
                            commentsAdapter.clear();
                            commentsAdapter.notifyDataSetChanged();
                            lastPage = false;
                        }

                        commentLists = response.body().data.list;
                        // The cached comments for this content are cleared before the new page is
                        // saved, so after a refresh the cache starts again from page one.
                        CacheManager.getInstance().clearCachedComments(bucketId, contentId);
                        commentInfos = new ArrayList<>();
                        // Copies each server comment into a cacheable row. Null user fields become
                        // "", a missing user leaves those fields unset, and missing stats give
                        // zero replies.
                        for (int i = 0; i < commentLists.size(); i++) {
                            CommentsListInfo info = new CommentsListInfo();
                            info.bucketId = bucketId;
                            info.contentId = contentId;
                            info._id = commentLists.get(i)._id;
                            info.comment = commentLists.get(i).comment;
                            info.type = commentLists.get(i).type;
                            info.date_diff_for_human = commentLists.get(i).date_diff_for_human;
                            info.status = commentLists.get(i).status;
                            info.replied_by = commentLists.get(i).replied_by;
                            info.commented_by = commentLists.get(i).commented_by;
                            if (commentLists.get(i).user != null) {
                                info.email = (commentLists.get(i).user.email != null) ? commentLists.get(i).user.email : "";
                                info.first_name = (commentLists.get(i).user.first_name != null) ? commentLists.get(i).user.first_name : "";
                                info.last_name = (commentLists.get(i).user.last_name != null) ? commentLists.get(i).user.last_name : "";
                                info.picture = (commentLists.get(i).user.picture != null) ? commentLists.get(i).user.picture : "";
                                info.gender = (commentLists.get(i).user.gender != null) ? commentLists.get(i).user.gender : "";
                            }
                            if (commentLists.get(i).stats != null) {
                                info.replies = commentLists.get(i).stats.replies;
                            } else {
                                info.replies = 0;
                            }
                            // Rows with empty comment text are neither shown nor cached.
                            if (info.comment.length() > 0) {
                                commentInfos.add(info);
                                CacheManager.getInstance().saveItem(8, info);
                            }
                        }
                        if (commentInfos.size() > 0) commentsAdapter.addComments(commentInfos);

                        if (pageNumber > pageSize) {
                            lastPage = true;
                        }
                        String status = "Success";
                        String message = " CurrentPage: " + pageNumber + " TOTAL_PAGES : " + pageSize;

                        AppUtils.sendAnalyticsEvent(screenName,
                                "API Pagination Number " + pageNumber, status);
                    } else {
                        // A successful but empty first page falls back to the cache the same way
                        // the failure path does.
                        if (CacheManager.getInstance().getCacheList(8) != null &&
                                CacheManager.getInstance().getCacheCount(8) > 0L) {
                            if (CacheManager.getInstance().getCommentsFromCache(bucketId, contentId).size() > 0) {
                                commentsAdapter.addComments(CacheManager.getInstance().getCommentsFromCache(bucketId, contentId));
                            } else {
                                noCommentsText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            noCommentsText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    noCommentsText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads the page in pageNumber, which the scroll listener has already incremented, and appends
     * it. When it fails or the device is offline during a scroll load, pageNumber is rolled back.
     * For example, a failed page 2 returns the index to 1, so the next scroll asks for page 2
     * again.
     */
    public final void fetchComments() {
        if (AppUtils.isNetworkAvailable(context)) {
            mainProgress.setVisibility(View.VISIBLE);
            commentCall =
                    ApiClient.getApiService().getComments(AppUtils.ARTIST_ID,
                            "android", contentId, pageNumber, pageSize, "1.0.5");
            commentCall.enqueue(new ApiCallback<Comment>() {
                @Override
                public void onFailure(int code, String message) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    mainProgress.setVisibility(View.GONE);
                    String status = message;
                    AppUtils.sendAnalyticsEvent(screenName,
                            "API Pagination Number " + pageNumber, status);
                    if (loadingMore) {
                        loadingMore = false;
                        pageNumber--;
                    }
                    if (commentsAdapter.getItemCount() == 0) {
                        noCommentsText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess(@NonNull Response<Comment> response) {
                    mainProgress.setVisibility(View.GONE);
                    // Cleared before the body is parsed, so the scroll listener can ask for the
                    // next page again.
                    loadingMore = false;
                    if (response.body() != null && response.body().data.list.size() > 0) {

                        noCommentsText.setVisibility(View.GONE);

                        commentLists = response.body().data.list;
                        commentInfos = new ArrayList<>();
                        for (int i = 0; i < commentLists.size(); i++) {
                            CommentsListInfo info = new CommentsListInfo();
                            info.bucketId = bucketId;
                            info.contentId = contentId;
                            info._id = commentLists.get(i)._id;
                            info.comment = commentLists.get(i).comment;
                            info.type = commentLists.get(i).type;
                            info.date_diff_for_human = commentLists.get(i).date_diff_for_human;
                            info.status = commentLists.get(i).status;
                            info.replied_by = commentLists.get(i).replied_by;
                            info.commented_by = commentLists.get(i).commented_by;
                            if (commentLists.get(i).user != null) {
                                info.email = (commentLists.get(i).user.email != null) ? commentLists.get(i).user.email : "";
                                info.first_name = (commentLists.get(i).user.first_name != null) ? commentLists.get(i).user.first_name : "";
                                info.last_name = (commentLists.get(i).user.last_name != null) ? commentLists.get(i).user.last_name : "";
                                info.picture = (commentLists.get(i).user.picture != null) ? commentLists.get(i).user.picture : "";
                                info.gender = (commentLists.get(i).user.gender != null) ? commentLists.get(i).user.gender : "";
                            }
                            if (commentLists.get(i).stats != null) {
                                info.replies = commentLists.get(i).stats.replies;
                            } else {
                                info.replies = 0;
                            }
                            if (info.comment.length() > 0) {
                                commentInfos.add(info);
                                CacheManager.getInstance().saveItem(8, info);
                            }
                        }
                        // Appends rather than replaces, unlike loadFirstPage.
                        if (commentInfos.size() > 0) commentsAdapter.addComments(commentInfos);

                        // Uses the server's last_page: with last_page 3, fetching page 3 sets
                        // lastPage and no further pages are requested.
                        if (pageNumber >= response.body().data.paginate_data.last_page) {
                            lastPage = true;
                        }
                        String status = "Success";
                        String message = " CurrentPage: " + pageNumber + " TOTAL_PAGES : " + response.body().data.paginate_data.total;

                        AppUtils.sendAnalyticsEvent(screenName,
                                "API Pagination Number " + pageNumber, status);
                    } else {
                        // A null body or an empty page also stops pagination.
                        lastPage = true;
                    }
                }
            });
        } else {
            if (loadingMore) {
                loadingMore = false;
                pageNumber--;
            }
            Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a row from the current user session and commentText, puts it into the adapter through
     * insertComment and saves it under the same cache key the server rows use. _id is left unset.
     */
    public final void addLocalComment(String type) {
        CommentsListInfo info = new CommentsListInfo();
        info.bucketId = bucketId;
        info.contentId = contentId;
        info.comment = commentText;
        info.type = type;
        info.email = (UserSession.getInstance().getUserData().email != null) ? UserSession.getInstance().getUserData().email : "";
        info.first_name = (UserSession.getInstance().getUserData().first_name != null) ? UserSession.getInstance().getUserData().first_name : "";
        info.last_name = (UserSession.getInstance().getUserData().last_name != null) ? UserSession.getInstance().getUserData().last_name : "";
        info.picture = (UserSession.getInstance().getUserData().picture != null) ? UserSession.getInstance().getUserData().picture : "";
        info.replies = 0;
        // Fixed text standing in for the relative time until the server list is reloaded.
        info.date_diff_for_human = "just now";

        commentsAdapter.insertComment(info);
        CacheManager.getInstance().saveItem(8, info);
    }

    /**
     * While the gift panel is visible, a touch that lands outside the footer's on-screen rectangle
     * closes the panel and shows the sticker strip. The touch is then consumed, so views
     * underneath never receive it. Raw screen coordinates are used because getGlobalVisibleRect
     * also reports screen coordinates.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final View footerView = findViewById(R.id.footer);

        final Rect outRect = new Rect();
        footerView.getGlobalVisibleRect(outRect);

        final View commentsEditor = findViewById(R.id.gifts_like_comment);

        if (commentsEditor.getVisibility()==View.VISIBLE && !outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            commentsEditor.setVisibility(View.GONE);
            stickersLayout.setVisibility(View.VISIBLE);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public final void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Needs user details, otherwise it shows the login dialog. A gift with a positive coin price
     * is sent only when the wallet balance covers it: a balance of "50" sends a 20-coin gift,
     * while an 80-coin gift opens the recharge dialog. Free gifts skip the balance check. The
     * thumbnail becomes commentText, so the emptiness check and the local row both use it.
     */
    public final void checkAndSendGift(GoLiveGiftsItem item) {
        if (UserSession.getInstance().hasUserDetails()) {
            String giftThumb = getGiftThumb(item);
            if (item.coins>0) {
                String walletBalance = UserSession.getInstance().getWalletBalance();
                // An empty stored balance counts as zero; otherwise Long.parseLong requires a
                // plain integer string.
                Long coinDoubleValue = walletBalance.isEmpty() ? 0L : Long.parseLong(walletBalance);
                if (coinDoubleValue >= item.coins) {
                    if (!giftThumb.isEmpty()) {
                        commentText = giftThumb;
                        hideKeyboard();
                        validateAndSendGift(item);
                        // The button animation starts right after the request is enqueued, not
                        // after it succeeds.
                        animateGiftButton();
                    } else {
                        Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String title = "Recharge";
                    String subtitle = "Not Enough Coins";
                    String explanation = "Please recharge and try again";
                    AppUtils.showErrorDialog(this, title, subtitle, explanation);
                }
            } else {
                if (!giftThumb.isEmpty()) {
                    commentText = giftThumb;
                    hideKeyboard();
                    validateAndSendGift(item);
                    animateGiftButton();
                } else {
                    Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            AppUtils.showLoginDialog(this);
        }
    }

    /**
     * Blank text shows a toast and a null contentId does nothing; otherwise exactly one unit of
     * the gift is sent.
     */
    public final void validateAndSendGift(GoLiveGiftsItem item) {
        if (commentText.trim().isEmpty()) {
            Toast.makeText(context, "Please enter proper message.", Toast.LENGTH_SHORT).show();
        } else if (contentId != null) {
            sendGift(item, "1");
        }
    }

    /**
     * Repeated taps are dropped while loading is true; offline taps only show a toast.
     */
    public final void postComment(String type) {
        if (AppUtils.isNetworkAvailable(context)) {
            if (!loading) {
                loading = true;
                submitComment(type);
            }
        } else {
            Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the auth token again so a login that happened after initViews is used.
     */
    public final void submitComment(String type) {
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");
        requestParams.put("content_id", contentId);
        requestParams.put("comment", commentText.trim());
        requestParams.put("type", type);
        ApiClientDirect.getApiService().saveComment(authToken, requestParams, "1.0.5")
                .enqueue(new ApiCallback<ResponseBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        loading = false;
                        Analytics.sendComment(contentId, bucketCode, commentText, "Failed", message);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(@NonNull Response<ResponseBean> response) {
                        loading = false;
                        if (response.body() != null) {
                            // The body's status_code is checked as well as HTTP success: only 200
                            // adds the local row and scrolls to the top, while any other code
                            // shows the server's message.
                            if (response.body().status_code == 200) {
                                Analytics.sendComment(contentId, bucketCode, commentText, "Success", "");
                                noCommentsText.setVisibility(View.GONE);
                                addLocalComment(type);
                                commentsRecycler.scrollToPosition(0);
                                hideKeyboard();
                            } else {
                                Analytics.sendComment(contentId, bucketCode, commentText, "Partial_Success",
                                        "status_code " + response.body().status_code);
                                Toast.makeText(context, response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Analytics.sendComment(contentId, bucketCode, commentText, "Partial_Success", "response body null");
                            Toast.makeText(context, getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends a sticker as a comment with its own request map. The comment is the gift thumbnail, or
     * "" when the thumbnail is null. A signed-out user gets only a toast.
     */
    public final void sendGift(GoLiveGiftsItem gift, String totalQuantity) {
        if (UserSession.getInstance().hasUserDetails()) {
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("artist_id", AppUtils.ARTIST_ID);
            requestParams.put("platform", "android");
            requestParams.put("gift_id", gift._id);
            requestParams.put("total_quantity", totalQuantity);
            requestParams.put("content_id", contentId);
            String commentThumb = gift.thumb;
            requestParams.put("comment", commentThumb==null ? "" : commentThumb);
            requestParams.put("type", "stickers");
            requestParams.put("commented_by", "customer");
            requestParams.put("v", "1.0.5");
            ApiClientDirect.getApiService().sendComment(authToken, requestParams)
                    .enqueue(new ApiCallback<GiftsAllPackages>() {
                        @Override
                        public void onFailure(int code, String message) {
                            loading = false;
                            String status = message;
                            Analytics.sendComment(contentId, bucketCode, commentText, "Failed", status);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(@NonNull Response<GiftsAllPackages> response) {
                            GiftsAllPackages resposeBean = response.body();
                            if (resposeBean != null) {
                                if (resposeBean.status_code == 200) {
                                    if (resposeBean.data != null) {
                                        // Prefers the balance the server reports after the
                                        // transaction. If that is absent, the balance is worked
                                        // out locally: a stored "100" minus a 30-coin gift saves
                                        // "70".
                                        String walletBalance = resposeBean.data.coins_after_txn;
                                        if (walletBalance == null) {
                                            String storedBalance = UserSession.getInstance().getWalletBalance();
                                            long coinsBalance = (storedBalance.isEmpty() ? 0L : Long.parseLong(storedBalance)) - gift.coins;
                                            walletBalance = coinsBalance + "";
                                        }
                                        UserSession.getInstance().setWalletBalance(walletBalance);
                                    }
                                    loading = false;
                                    if (resposeBean.status_code == 200) {
                                        String status = "Success";
                                        String message = "";

                                        Analytics.sendComment(contentId, bucketCode, commentText, status, message);

                                        noCommentsText.setVisibility(View.GONE);
                                        addLocalComment("stickers");
                                        commentsRecycler.scrollToPosition(0);
                                        hideKeyboard();
                                    } else {
                                        String status = "Partial_Success";
                                        String message = "status_code " + resposeBean.status_code;

                                        Analytics.sendComment(contentId, bucketCode, commentText, status, message);

                                        Toast.makeText(context, resposeBean.message, Toast.LENGTH_SHORT).show();
                                    }
                                    // After a 200 response, a user whose bucket passes isEpuBucket
                                    // and whose mobile is not verified gets the verification
                                    // dialog, wired back through balanceHost.
                                    if (UserSession.getInstance().isEpuBucket()) {
                                        if (!UserSession.getInstance().isMobileVerified()) {
                                            final Dialog dialogVerif = new Dialog(context, R.style.DialogSlideAnimTwo);
                                            AppUtils.showMobileEmailVerificationDialog(context, dialogVerif, false, false, new CommentsBalanceCallback(balanceHost));
                                        }
                                    }
                                } else {
                                    // A non-200 status leaves the wallet balance untouched and
                                    // shows the server's message.
                                    Toast.makeText(context, resposeBean.message, Toast.LENGTH_SHORT).show();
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
     * Returns "" for a null item or for a null or empty thumbnail, so callers only need an isEmpty
     * check.
     */
    public final String getGiftThumb(GoLiveGiftsItem item) {
        String thumb = "";
        if (item != null && item.thumb != null && item.thumb.length() > 0) {
            thumb = item.thumb;
        }
        return thumb;
    }

    /**
     * Registers back navigation and infinite scroll. loadMoreItems sets loadingMore before it
     * increments the page, so isLoading blocks a duplicate request while one runs.
     */
    public final void setListeners() {
        backButton.setOnClickListener(this);
        commentsRecycler.addOnScrollListener(new PaginationScrollListener(commentsLayoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public void loadMoreItems() {
                loadingMore = true;
                pageNumber++;
                fetchComments();
            }
        });

        // The "more" control opens and closes the same gift panel as the smiley button.
        findViewById(R.id.tv_stickers_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleStickers();
            }
        });
    }

    /**
     * Closing the panel restores the sticker strip when the feature flag is on. Opening it asks
     * for the keyboard to hide first, then swaps the strip for the panel 200 ms later on a Handler
     * tied to the calling thread's looper.
     */
    public final void toggleStickers() {
        if (giftsLayout.getVisibility() == View.VISIBLE) {
            giftsLayout.setVisibility(View.GONE);
            if (AppConstants.featureFlagOn) {
                stickersLayout.setVisibility(View.VISIBLE);
            } else {
                stickersLayout.setVisibility(View.GONE);
            }
        } else {
            hideKeyboard();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stickersLayout.setVisibility(View.GONE);
                    giftsLayout.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    /**
     * Called by the sticker strip and the gift pages through GiftSelectListener. Network is
     * checked first, and a null item only produces a toast.
     */
    @Override
    public void onGiftSelected(GoLiveGiftsItem item) {
        if (AppUtils.isNetworkAvailable(context)) {
            if (item != null) {
                checkAndSendGift(item);
            } else {
                Toast.makeText(context, R.string.str_select_gift, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, getString(R.string.error_msg_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calls the server only when the static list is null or empty; otherwise it redraws from that
     * list and the stored price. On success it clears the gift cache table and rebuilds it and the
     * static list together from the response.
     */
    public final void loadGifts() {
        if (!(giftItems!=null && giftItems.size()>0)) {
            Call<GiftsAllPackages> call = ApiClient.getApiService().getGifts(AppUtils.ARTIST_ID,
                    "android",
                    "all",
                    "stickers",
                    "1.0.5");
            call.enqueue(new ApiCallback<GiftsAllPackages>() {
                @Override
                public void onFailure(int code, String message) {
                    // On failure a non-empty cached gift list is shown; otherwise the retry button
                    // appears so tapping tv_delay can try again.
                    if (CacheManager.getInstance().getList(4) != null &&
                            CacheManager.getInstance().getList(4).size() > 0) {
                        showGifts(context, (List) CacheManager.getInstance().getList(4));
                    } else {
                        showGiftButton();
                    }
                    String status = message;
                    String errorMessage = "onResponseFailure: " + status;
                }

                @Override
                public void onSuccess(@NonNull Response<GiftsAllPackages> response) {
                    if (response.body() != null) {
                        if (response.body().data != null) {
                            setStickersPrice(response.body().data.stickers_price);
                            coinsBalanceText.setText("Premium stickers - " + getStickersPrice());
                            if (response.body().data.list != null && response.body().data.list.size() > 0) {
                                CacheManager.getInstance().clearTable(4);
                                setGiftItems(new ArrayList<>());
                                for (GiftsPackItem item : response.body().data.list) {
                                    GoLiveGiftsItem giftsItem = new GoLiveGiftsItem();
                                    giftsItem._id = item._id;
                                    if (item.photo != null) {
                                        // The thumbnail stays null when the photo or its thumb is
                                        // missing; getGiftThumb then returns "" and
                                        // checkAndSendGift shows an error toast for that gift.
                                        if (item.photo.thumb != null) giftsItem.thumb = item.photo.thumb;
                                    }
                                    giftsItem.coins = item.coins;
                                    giftsItem.type = item.type;
                                    getGiftItems().add(giftsItem);
                                    CacheManager.getInstance().saveItem(4, giftsItem);
                                }
                                if (getGiftItems().size() > 0) {
                                    showGifts(context, getGiftItems());
                                }
                            }
                            // Runs whenever the response has data, even when the list was empty
                            // and showGifts was skipped.
                            animateGiftButton();
                        }
                    }
                }
            });
        } else {
            showGifts(context, giftItems);
            coinsBalanceText.setText("Premium stickers - " + stickersPrice);
        }
    }

    /**
     * The tapped suggestion becomes commentText and is posted as a "text" comment. Without user
     * details the login dialog appears instead; a null contentId does nothing.
     */
    private void applySuggestion(String suggestion) {
        commentText = suggestion;
        if (!UserSession.getInstance().hasUserDetails()) {
            AppUtils.showLoginDialog(context);
        } else if (contentId != null) {
            postComment("text");
        }
    }

    public final void setupSuggestions() {
        RecyclerView rvSuggestions = findViewById(R.id.rv_suggestions);
        // Passed as a method reference, so each suggestion tap flows into applySuggestion.
        rvSuggestions.setAdapter(new SuggestionAdapter(this, this::applySuggestion));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                if (AppConstants.featureFlagOn) {
                    stickersLayout.setVisibility(View.VISIBLE);
                } else {
                    stickersLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Covers the gift button with a clickable half-transparent overlay and a spinner. After a
     * one-second delay the overlay fades to fully transparent over one second, and its end action
     * makes it non-clickable so touches pass through again: two seconds in all.
     */
    public final void animateGiftButton() {
        stickersDelayLayout.setClickable(true);
        delayText.setVisibility(View.GONE);
        delayProgress.setVisibility(View.VISIBLE);
        stickersDelayLayout.setAlpha(0.5f);
        stickersDelayLayout.animate()
                .alpha(0 / 255.0f)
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
     * Shows the retry text on a fully opaque, clickable overlay; tapping the text calls loadGifts.
     */
    public final void showGiftButton() {
        delayText.setVisibility(View.VISIBLE);
        delayProgress.setVisibility(View.GONE);
        stickersDelayLayout.setAlpha(1f);
        stickersDelayLayout.setClickable(true);
    }

    /**
     * The first back press only closes an open gift panel. Otherwise the keyboard is hidden, the
     * pending comments request is cancelled and the screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (giftsLayout.getVisibility() == View.VISIBLE) {
            giftsLayout.setVisibility(View.GONE);
            if (AppConstants.featureFlagOn) {
                stickersLayout.setVisibility(View.VISIBLE);
            } else {
                stickersLayout.setVisibility(View.GONE);
            }
        } else {
            hideKeyboard();
            if (commentCall != null) commentCall.cancel();
            if (positionChanged) {
                positionChanged = false;
                Intent position = getIntent();
                AppConstants.appVersionCode = position.getIntExtra("POSITION", -1);
            }
            finish();
        }
    }

    /**
     * context is set before initViews because initViews and every network callback use it. The ids
     * are read with the same keys start() writes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor2(CommentsActivity.this);

        setContentView(R.layout.activity_comments);
        context = this;
        if (getIntent() != null) {
            contentId = getIntent().getStringExtra("CONTENT_ID");
            bucketId = getIntent().getStringExtra("BUCKET_ID");
            bucketCode = getIntent().getStringExtra("BUCKET_CODE");
            int position = getIntent().getIntExtra("SELECTED_POSITION", 0);

            ArrayList contentItems = (ArrayList) getIntent().getExtras().getSerializable("CONTENT_OBJECT");
            String message = " ContentId: " + contentId;
        }
        initViews();
    }

    /**
     * Logs a screen view on every resume and closes a gift panel left open.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
        if (giftsLayout.getVisibility() == View.VISIBLE) {
            giftsLayout.setVisibility(View.GONE);
        }
    }
}
