/*
 * Shows one album's content list, loaded page by page from a remote service, and a full-screen
 * pager for browsing the items one at a time. onCreate reads the bucket, parent and album name
 * from the launching intent into requestParams and the bucketCode and parentId fields, then
 * loadContent fetches page 1. Scrolling to the end or a feed retry advances pageNumber and appends
 * the next page. When offline, the list falls back to CacheManager. Taps on list or pager items
 * open the viewer, play video, save the image, toggle the info overlay, or offer purchase options
 * for locked items; a successful purchase comes back through onResult.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.live.tasks.SlideTransitionActivity;
import app.ui.adapters.BucketAdapter;
import app.ui.adapters.GalleryPagerAdapter;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import api.ApiCallback;
import api.ApiClient;
import app.ui.Analytics;
import app.ui.AppUtils;
import app.ui.PaginationScrollListener;
import app.ui.PermissionUtils;
import app.ui.CacheManager;
import app.ui.ViewUtils;
import app.ui.ViewAnimationUtils;
import app.widget.dialog.LoadingDialog;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own feed, item-click, purchase-result and view-click listener, so the adapters and
 * every button route back into this one object.
 */
public class AlbumActivity extends SlideTransitionActivity implements FeedCallback, ItemClickListener, PurchaseResultListener, View.OnClickListener {

    public Context context;
    /**
     * Holds the most recent list request so onBackPressed can cancel it when the screen closes.
     */
    public Call<MenuBucket> apiCall;

    public Button retryButton;
    public LinearLayout noInternetLayout, commentLayout, likeLayout, infoLayout;
    public ProgressBar progressBar;
    public ImageView backIcon;

    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;
    public BucketAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * loading is true while a next-page request is in flight. lastPage becomes true once the
     * server reports no further pages.
     */
    public boolean loading = false, lastPage = false;
    public String tag = AlbumActivity.class.getSimpleName(), bucketId, bucketCode, parentId;

    /**
     * pageNumber is 1-based and is sent with every request, with pageLimit as the page size. It is
     * reset to 1 for a fresh load and stepped back by one whenever a next-page attempt fails.
     */
    public int pageLimit = 15, pageNumber = 1;

    /**
     * Keyed by "bucket_id" and "parent_id"; loadContent only sends a request when this map is
     * non-empty.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public TextView titleText, optionsButton;

    public LoadingDialog loadingDialog;

    // View pager
    public LinearLayout viewPagerLayout;
    public GalleryPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Keeps the untruncated caption of the page shown in the pager, so a tap on the caption can
     * swap between the short and full text.
     */
    public String fullCaption = "";
    public TextView likeCountText, commentCountText, captionText;
    public ImageView likeIcon, commentIcon;
    public String albumName = "No ALbum Name";
    /**
     * Built from the default name here; onCreate rebuilds it once the bucket code and album name
     * are known.
     */
    public String screenName = "Album Screen : " + albumName;

    @Override
    public void retry() {
        // Advances the page only when no load is running, so a retry during an active request
        // calls loadMore again for the same page.
        if (!loading) {
            loading = true;
            pageNumber++;
        }
        loadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is assigned before initViews, which passes it to the LoadingDialog and the
        // adapter.
        context = AlbumActivity.this;
        AppUtils.setStatusBarColor2(this);

        // FLAG_SECURE stops screenshots and screen recording of the album for everyone except
        // internal users.
        if (!UserSession.getInstance().isInternalUser()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_album);
        String authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

        // Views must exist before the intent is read and before setupListeners attaches handlers
        // to them.
        initViews();

        if (getIntent() != null) {
            bucketId = getIntent().getStringExtra("BUCKET_ID");
            // These locals shadow the fields; setRequestParams copies the null-safe values into
            // this.bucketCode and this.parentId, which later code reads.
            String bucketCode = getIntent().getStringExtra("BUCKET_CODE");
            String parentId = getIntent().getStringExtra("PARENT_ID");
            String coins = getIntent().getStringExtra("COINS");
            setRequestParams(bucketId != null ? bucketId : "", parentId != null ? parentId : "", bucketCode != null ? bucketCode : "");
            albumName = getIntent().getStringExtra("ALBUM_NAME");
            // Falls back to the parent id from requestParams, which setRequestParams has already
            // replaced with "" if null.
            if (null == albumName) {
                albumName = requestParams.get("parent_id");
            }
            // Example: bucket code "abc" and album "Trip" give the screen name "Album Screen : abc
            // : Trip"; with an empty name the default is kept.
            if (albumName.length() > 0) {
                screenName = "Album Screen : " + this.bucketCode + " : " + albumName;
            }
            Analytics.sendViewedAlbum(parentId, Long.parseLong(coins), this.bucketCode, screenName);
        } else {
            AppUtils.showAlert(context, getString(R.string.str_oops), getString(R.string.str_something_went_wrong), true);
        }

        setupListeners();
        // Runs last so the adapter, listeners and request parameters are all in place before the
        // first response arrives.
        loadContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.trackScreenView(screenName);
    }

    public final void setRequestParams(String bucketId, String parentId, String bucketCode) {
        // Clears first, so the map only ever holds the current bucket and parent keys.
        requestParams.clear();
        requestParams.put("bucket_id", bucketId);
        requestParams.put("parent_id", parentId);
        this.bucketCode = bucketCode;
        this.parentId = parentId;
    }

    public final void initViews() {
        titleText = findViewById(R.id.tv_album_title);

        if (getIntent() != null) {
            if (getIntent().getStringExtra("TITLE_ALBUM") != null) {
                titleText.setText(getIntent().getStringExtra("TITLE_ALBUM") + " ");
            } else {
                titleText.setText(R.string.str_album);
            }
        } else {
            titleText.setText(R.string.str_album);
        }
        backIcon = findViewById(R.id.imgBack);
        infoLayout = findViewById(R.id.ll_image_info);

        loadingDialog = new LoadingDialog(context, "Loading...");
        retryButton = findViewById(R.id.btn_error_retry);
        progressBar = findViewById(R.id.errorProgressBar);
        noInternetLayout = findViewById(R.id.layoutNoInternet);
        noInternetLayout.setVisibility(View.GONE);
        // set adapter
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.rcv_list);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BucketAdapter(this, context, this, bucketId);
        recyclerView.setAdapter(adapter);

        viewPagerLayout = findViewById(R.id.ll_vp_album);
        likeIcon = findViewById(R.id.iv_like_album);
        commentIcon = findViewById(R.id.iv_comment_album);
        likeLayout = findViewById(R.id.ll_like_album);
        commentLayout = findViewById(R.id.ll_comment_album);
        viewPager = findViewById(R.id.vp_album);
        likeCountText = findViewById(R.id.tvLikeCount);
        commentCountText = findViewById(R.id.tvCommentCount);
        captionText = findViewById(R.id.tvImageCaption);
        optionsButton = findViewById(R.id.tv_option);

    }

    /**
     * Online, it loads page 1 from scratch. Offline, it closes the loading indicators and tries
     * the cache, showing the no-internet layout only when the cache has nothing for this bucket.
     */
    public final void loadContent() {
        if (AppUtils.isNetworkAvailable(context)) {
            if (requestParams.size() > 0) {
                fetchFirstPage();
            }
        } else {
            loadingDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            if (!loadFromCache()) {
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Stamps every item with the screen's bucket code before the list goes to the pager, so later
     * actions such as opening comments carry it.
     */
    public final void assignBucketCode(ArrayList<BucketContentsData> models) {
        for (BucketContentsData data : models) {
            data.code = bucketCode;
        }
    }

    /**
     * Returns true only when the cache has entries and a non-empty list for this bucketCode and
     * parentId. In that case it replaces the adapter contents with that list and reapplies the
     * screen name as the filter key.
     */
    public final boolean loadFromCache() {
        if (CacheManager.getInstance().findPurchase(5) != null) {
            if (CacheManager.getInstance().countPurchases(5) > 0) {
                if (CacheManager.getInstance().getPurchases(bucketCode, parentId).size() > 0) {
                    adapter.clearItems();
                    adapter.addAll(CacheManager.getInstance().getPurchases(bucketCode, parentId));
                    adapter.setFilterKey(screenName);
                    return true;
                }
            }
        }
        return false;
    }

    public final void loadMore() {
        // When online, it shows the adapter's loading-more row and requests the page already
        // stored in pageNumber.
        if (AppUtils.isNetworkAvailable(context)) {
            adapter.setLoadingMore(true);
            noInternetLayout.setVisibility(View.GONE);
            fetchNextPage();
        } else {
            // When offline, it undoes the caller's increment and clears the loading flags.
            // Example: a scroll that set pageNumber from 2 to 3 leaves it back at 2, so the next
            // scroll asks for page 3 again.
            adapter.setLoadingMore(false);
            loading = false;
            pageNumber--;
            lastPage = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public final void setupListeners() {
        // Pull-to-refresh reloads from page 1 when online; otherwise it stops the spinner and
        // shows a toast.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable(context)) {
                    loadContent();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(context, "Please check your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return lastPage;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            // Called by the scroll listener at the list's end. The page is incremented here before
            // loadMore sends the request.
            @Override
            public void loadMoreItems() {
                loading = true;
                pageNumber++;
                loadMore();
            }
        });

        // Fills the like, comment and caption views each time the full-screen pager changes page.
        viewPager.setOnPageChangeListener(pageChangeListener);
        retryButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        captionText.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        optionsButton.setOnClickListener(this);
        // The pager's back arrow shares the back behaviour with imgBack through onClick.
        findViewById(R.id.iv_back_album).setOnClickListener(this);
    }

    /**
     * Loads page 1 and replaces the list. The loading dialog and error progress bar stay visible
     * until the callback hides them.
     */
    public final void fetchFirstPage() {
        loadingDialog.show();
        progressBar.setVisibility(View.VISIBLE);
        pageNumber = 1;

        apiCall = ApiClient.getApiService().getContentsByBucket(
                AppConstants.sessionCounter,
                AppUtils.ARTIST_ID,
                "android",
                requestParams.get("bucket_id"),
                requestParams.get("parent_id"),
                pageNumber,
                pageLimit,
                "1.0.5"
        );

        apiCall.enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onError(int statusCode, String message) {
                loadingDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                // A failed first load keeps any cached list. The error toast and the no-internet
                // layout appear only when the cache has no items for this bucket.
                if (!loadFromCache()) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, message);
                }
            }

            @Override
            public void onSuccess(Response<MenuBucket> response) {
                loadingDialog.dismiss();
                if (response.body() != null && response.body().status_code == 200) {
                    noInternetLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // last_page is the server's total page count and decides below whether more
                    // pages follow.
                    int totalPages = response.body().data.paginate_data.last_page;



                    if (response.body().data.list.size() > 0) {
                        // An earlier list is cleared only when the new response actually has
                        // items, so an empty response leaves the old content in place.
                        if (adapter.getItemCount() > 0) {
                            adapter.clearItems();
                            adapter.notifyDataSetChanged();
                            lastPage = false;
                        }


                        // Removes the stored entries for this bucket and parent before the fresh
                        // page is added.
                        CacheManager.getInstance().clearBucket(bucketCode, parentId);


                        for (BucketInnerContent innerContent : response.body().data.list) {
                            adapter.addItem(AppUtils.buildBucketContentsData(context, bucketCode, parentId, innerContent));
                        }



                        if (adapter.getItemCount() > 0) {
                            adapter.setFilterKey(screenName);
                        }



                        // Example: on page 1 with last_page 3, a placeholder row is appended for
                        // pagination. On page 3 of 3, lastPage is set and no placeholder is added.
                        if (pageNumber < totalPages) {
                            adapter.addPlaceholder();
                        } else {
                            lastPage = true;
                        }

                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, "Success");
                        String info = " CurrentPage: " + pageNumber + " TOTAL_PAGES : " + totalPages;
                    } else {
                        Toast.makeText(context, "" + response.body().message, Toast.LENGTH_SHORT).show();
                        noInternetLayout.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, "No data found");
                    }

                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, "Error : Null or not 200");
                }
            }
        });

    }

    /**
     * Appends the page in pageNumber to the existing list, without the full-screen loading dialog.
     */
    public final void fetchNextPage() {

        apiCall = ApiClient.getApiService().getContentsByBucket(
                AppConstants.sessionCounter,
                AppUtils.ARTIST_ID,
                "android",
                requestParams.get("bucket_id"),
                requestParams.get("parent_id"),
                pageNumber,
                pageLimit,
                "1.0.5"
        );

        apiCall.enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onError(int statusCode, String message) {

                adapter.setLoadingMore(false);
                swipeRefreshLayout.setRefreshing(false);
                loading = false;
                // Steps the page back so the next scroll or retry requests the same failed page
                // again.
                pageNumber--;

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, message);
            }

            @Override
            public void onSuccess(Response<MenuBucket> response) {
                // Removes the trailing placeholder row before new items are appended, so it does
                // not end up in the middle of the list.
                adapter.removeEmptyItem();
                // Cleared for every response, good or bad, so scrolling can trigger another load.
                loading = false;

                if (response.body() != null && response.body().status_code == 200) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.body().data.list.size() > 0) {
                        for (BucketInnerContent innerContent : response.body().data.list) {
                            adapter.addItem(AppUtils.buildBucketContentsData(context, bucketCode, parentId, innerContent));
                        }
                        if (adapter.getItemCount() > 0) {
                            adapter.setFilterKey(screenName);
                        }
                        if (pageNumber < response.body().data.paginate_data.last_page) {
                            adapter.addPlaceholder();
                        } else {
                            lastPage = true;
                        }
                        String info = " CurrentPage: " + pageNumber + " TOTAL_PAGES : " + response.body().data.paginate_data.total;
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, "Success");
                    } else {
                        // An empty page is treated as the end of the album.
                        lastPage = true;
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, "No Data Found");
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    AppUtils.showAlert(context, getString(R.string.str_info), "Error : Null or not 200", true);
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + pageNumber, "Error : Null or not 200");
                }
            }
        });

    }

    /**
     * Only onPageSelected does work. showViewer also calls it directly for the opening page.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // The analytics label uses the item's name when present and falls back to its _id.
            if (pagerAdapter.getItem(i).name != null && pagerAdapter.getItem(i).name.length() > 0) {
                AppUtils.sendAnalyticsEvent(screenName, "View " + pagerAdapter.getItem(i).type + " : " + pagerAdapter.getItem(i).name, "Viewed");
            } else {
                AppUtils.sendAnalyticsEvent(screenName, "View " + pagerAdapter.getItem(i).type + " : " + pagerAdapter.getItem(i)._id, "Viewed");
            }
            // Turning a page always brings the overlay and back icon back into view.
            fadeInInfo();
            // Any failure while filling the overlay is caught and printed, so a bad item leaves
            // stale text instead of closing the screen.
            try {
                if (AppUtils.isLikedContent(pagerAdapter.getItem(i)._id)) {
                    likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_feed_white));
                } else {
                    likeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unlike_feed_white));
                }

                if (pagerAdapter.getItem(i).like_count != null) {
                    // like_count is passed through Long.parseLong, so a non-numeric value throws
                    // and is caught below.
                    ViewUtils.setTextOrHideDefault(likeCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(pagerAdapter.getItem(i).like_count))));
                }
                if (pagerAdapter.getItem(i).comment_count != null) {
                    ViewUtils.setTextOrHideDefault(commentCountText, "" + AppUtils.formatCount(Long.parseLong(String.valueOf(pagerAdapter.getItem(i).comment_count))));
                }

                BucketContentsData data = pagerAdapter.getItem(i);

                // Comments are hidden only when the item's flag is exactly "false", ignoring case;
                // a null or empty flag keeps them visible.
                if (data.is_commentbox_enable != null && data.is_commentbox_enable.length() > 0 && data.is_commentbox_enable.equalsIgnoreCase("false")) {
                    commentCountText.setVisibility(View.INVISIBLE);
                    commentIcon.setVisibility(View.INVISIBLE);
                } else {
                    commentCountText.setVisibility(View.VISIBLE);
                    commentIcon.setVisibility(LinearLayout.VISIBLE);
                }

                if (pagerAdapter.getItem(i).caption != null) {
                    captionText.setVisibility(View.VISIBLE);
                    fullCaption = pagerAdapter.getItem(i).caption;
                    if (fullCaption.length() > 0) {

                        // Example: a 200-character caption shows its first 150 characters followed
                        // by "... more"; 150 characters or fewer are shown in full.
                        if (fullCaption.length() > 150) {
                            captionText.setText(fullCaption.substring(0, Math.min(fullCaption.length(), 150)) + "... more");
                        } else {
                            captionText.setText(fullCaption);
                        }
                    } else {
                        captionText.setText(fullCaption);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the overlay layout from shifting between
                    // pages.
                    captionText.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onItemClick(int itemId, int position, Object obj) {

        // The adapter passes its whole item list as obj, and position indexes into it. The clicked
        // item gets this screen's bucket code before any action runs.
        ArrayList<BucketContentsData> models = (ArrayList<BucketContentsData>) obj;
        BucketContentsData currentItem = models.get(position);
        currentItem.code = bucketCode;

        // itemId selects the action: 0 opens the viewer, 1 plays a video, 2 saves the photo, 3
        // toggles the info overlay.
        switch (itemId) {

            // open the full screen viewer
            case 0:

                // Repeated taps are ignored so the viewer is not opened twice.
                if (!AppUtils.isDoubleTap()) {
                    if (models != null && models.size() > position && currentItem != null) {
                        String locked = currentItem.locked;
                        if (locked != null) {
                            // Locked items open purchase options with this activity as the
                            // listener; onResult then unlocks the item at the same position.
                            if (locked.equals("true")) {
                                AppUtils.showPreviewPurchaseOptions(context, currentItem, position, this);
                            } else {
                                showViewer(position, models);
                            }
                        } else {
                            showViewer(position, models);
                        }
                    } else {
                        showViewer(position, models);
                    }
                }
                break;


            // play the video
            case 1:

                if (models != null && models.size() > position && currentItem != null) {
                    String locked = currentItem.locked;
                    if (locked != null) {
                        if (locked.equals("true")) {
                            AppUtils.showPreviewPurchaseOptions(context, currentItem, position, this);
                        } else {
                            AppUtils.playVideo(context, currentItem);
                        }
                    } else {
                        AppUtils.playVideo(context, currentItem);
                    }
                } else {
                    AppUtils.playVideo(context, currentItem);
                }
                break;

            // save the photo
            case 2:

                // Saving requires a non-empty stored auth token; without one the login dialog is
                // shown instead.
                if (PrefsManager.getInstance().getPreferences().getString("auth_token", "").length() > 0) {
                    // When storage permission is missing, nothing else happens in this branch.
                    if (PermissionUtils.checkStoragePermissions(this)) {
                        if (models != null && models.size() > position && currentItem != null) {
                            if (currentItem.photo_cover != null && currentItem.photo_cover.length() > 0) {
                                if (currentItem.locked != null && currentItem.locked.equals("true")) {
                                    AppUtils.showPreviewPurchaseOptions(context, currentItem, position, this);
                                } else {
                                    Toast.makeText(context, "Saving...", Toast.LENGTH_SHORT).show();
                                    AppUtils.runOnMainThread(this, currentItem.photo_cover);
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    AppUtils.showLoginDialog(context);
                }
                break;

            // toggle the info overlay
            case 3:

                // An alpha of exactly 1.0 means the overlay is fully shown, so it fades out; any
                // other alpha fades it in.
                if (infoLayout.getAlpha() == 1.0) {
                    fadeOutInfo();
                } else {
                    fadeInInfo();
                }

                break;
        }
    }

    public final void fadeOutInfo() {
        ViewAnimationUtils.fadeOut(infoLayout);
        ViewAnimationUtils.fadeOut(backIcon);
    }

    public final void fadeInInfo() {
        ViewAnimationUtils.fadeIn(infoLayout);
        ViewAnimationUtils.fadeIn(backIcon);
    }

    @Override
    public void onBackPressed() {
        // While the pager is showing, back closes it and leaves full screen instead of leaving the
        // activity.
        if (viewPagerLayout.getVisibility() == View.VISIBLE) {
            setFullscreen(false);
            viewPagerLayout.setVisibility(View.GONE);
        } else {
            // Cancelling the pending request on exit stops its callback from touching this
            // screen's views afterwards.
            if (apiCall != null) {
                apiCall.cancel();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_error_retry:
                loadContent();
                break;
            case R.id.imgBack:
            case R.id.iv_back_album:
                onBackPressed();
                break;
            case R.id.ll_like_album:
                // The like button only works after showViewer has created pagerAdapter; before
                // that the tap does nothing.
                if (pagerAdapter != null) {
                    BucketContentsData data = pagerAdapter.getItem(viewPager.getCurrentItem());
                    likeContent(data);
                }
                break;
            case R.id.ll_comment_album:
                if (!AppUtils.isDoubleTap()) {
                    try {
                        if (pagerAdapter != null) {
                            String activityName = "Comment : ";
                            BucketContentsData data = pagerAdapter.getItem(viewPager.getCurrentItem());
                            if (AppUtils.isNetworkAvailable(context)) {
                                if (data.name != null && data.name.length() > 0) {
                                    AppUtils.sendAnalyticsEvent(screenName, activityName + data.name, "Directed to Comment Screen");
                                } else {
                                    AppUtils.sendAnalyticsEvent(screenName, activityName + data._id, "Directed to Comment Screen");
                                }

                                context.startActivity(new Intent(context, CommentsActivity.class)
                                        .putExtra("CONTENT_ID", data._id)
                                        .putExtra("BUCKET_CODE", data.code)
                                        .putExtra("BUCKET_ID", data.bucket_id)
                                );
                            } else {
                                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tvImageCaption:
                // Tapping a truncated caption expands it. Tapping a shown caption longer than 150
                // characters shortens it again to the same 150-character form used in
                // onPageSelected.
                if (captionText.getText().toString().trim().contains("... more")) {
                    captionText.setText(fullCaption);
                } else {
                    if (captionText.getText().toString().trim().length() > 150) {
                        captionText.setText(fullCaption.substring(0, Math.min(fullCaption.length(), 150)) + "... more");
                    }
                }
                break;

            case R.id.tv_option:
                Context wrapper = new ContextThemeWrapper(context, R.style.PopupMenu);
                PopupMenu popup = new PopupMenu(wrapper, optionsButton);
                popup.inflate(R.menu.options_download);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menu_download:

                                if (pagerAdapter != null) {
                                    BucketContentsData data = pagerAdapter.getItem(viewPager.getCurrentItem());
                                    String locked = data.locked;

                                    // Locked items cannot be downloaded; only an item whose locked
                                    // value is not "true" is passed to saveImage.
                                    if (locked != null && locked.equals("true")) {
                                        Toast.makeText(context, "Please unlock the content before download", Toast.LENGTH_SHORT).show();
                                    } else {
                                        AppUtils.saveImage(context, data.photo_cover);
                                    }

                                }

                                break;
                        }
                        // Returns false for every menu item.
                        return false;
                    }
                });
                popup.show();
                break;
        }
    }

    /**
     * Updates the count and icon on screen right away, before the server call, and records the id
     * locally as liked.
     */
    public final void likeContent(final BucketContentsData content) {
        if (!AppUtils.isDoubleTap()) {
            if (AppUtils.isNetworkAvailable(context)) {
                if (!UserSession.getInstance().hasUserDetails()) {
                    AppUtils.sendAnalyticsEvent(screenName, "Like : " + content._id, "Not Logged In");
                    AppUtils.showLoginDialog(context);
                } else {

                    // Example: like_count "41" becomes 42 and shows as formatCount(42) plus a
                    // space. A null or non-digit count such as "1.2K" counts as 0 and shows "1".
                    Long count = content.like_count != null && content.like_count.matches("\\d+") ? Long.parseLong(content.like_count) : 0;
                    Long likeCount = count + 1;
                    String likeCountText = likeCount > 1 ? AppUtils.formatCount(likeCount) + " " : "1";
                    AlbumActivity.this.likeCountText.setText(likeCountText);
                    likeIcon.setImageResource(R.drawable.ic_like_feed_white);

                    if (content._id != null) {
                        AppUtils.addLikedContentId(content._id);
                        // The analytics "Success" event is sent only from the completion callback.
                        AppUtils.fetchUserProfile(content._id, screenName, true, new AppUtils.Callback2() {
                            @Override
                            public void onComplete() {
                                AppUtils.sendAnalyticsEvent(screenName, "Like : " + content._id, "Success");
                            }
                        });
                    } else {
                        Toast.makeText(context, "Oops something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                AppUtils.sendAnalyticsEvent(screenName, "Like : " + content._id, "No Internet");
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it builds a new pager over the same list,
     * opens it full screen at position, and fills the overlay for that page.
     */
    public final void showViewer(int position, ArrayList<BucketContentsData> models) {
        if (null != models && models.size() > 0) {
            final int imagePosition = position;

            assignBucketCode(models);

            pagerAdapter = new GalleryPagerAdapter(context, models, this);
            viewPager.setAdapter(pagerAdapter);
            // false jumps straight to the page without scrolling through the items before it.
            viewPager.setCurrentItem(position, false);
            viewPagerLayout.setVisibility(View.VISIBLE);
            setFullscreen(true);
            // Posting to the pager runs the listener after the adapter and position are applied,
            // so the overlay matches the opening page.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    pageChangeListener.onPageSelected(imagePosition);
                }
            });
        }
    }

    /**
     * Each branch sets one flag and clears its opposite, so the window never has both fullscreen
     * flags at once.
     */
    public final void setFullscreen(boolean isOpen) {
        if (isOpen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onResult(boolean isSuccess, int position) {

        if (isSuccess) {
            adapter.getItem(position).locked = "false";
            adapter.notifyDataSetChanged();

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
        }
    }
}
