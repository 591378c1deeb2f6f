/*
 * Shows a two-column grid of podcast items for one bucket. Items are loaded page by page from the
 * content API and copied into a local cache under type 5 so the list can still be shown offline.
 * onCreate reads the bucket id, type and heading from the launching intent. setupViews then wires
 * the views and picks the first load: the cache when offline, reloadFirstPage when online, or a
 * notification preview when a pending id is set in AppConstants.defaultPlatform. Scrolling makes
 * EndlessScrollListener bump currentPage and post loadPage, which calls fetchPodcastPage to append
 * the next page, while the shared flags loading and lastPage decide whether another request may
 * start. Taps go through onItemClick to purchase options, the detail screen, a preview dialog or
 * video playback, and onResult marks an item unlocked.
 */
package com.jalvovex.florasaini.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.Notification;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.adapters.PodcastListAdapter;
import api.ApiCallback;
import api.ApiClient;
import app.common.AppConstants;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import app.live.tasks.SlideTransitionActivity;
import app.ui.AppUtils;
import app.ui.CacheManager;
import app.ui.EndlessScrollListener;
import app.ui.NotificationPreviewDialog;
import app.widget.decoration.GridSpacingItemDecoration;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity serves as its own FeedCallback (retry), ItemClickListener (onItemClick) and
 * PurchaseResultListener (onResult), so the adapter and dialogs it hands itself to call back into
 * it.
 */
public class PodcastListActivity extends SlideTransitionActivity implements FeedCallback, ItemClickListener,
        PurchaseResultListener {
    private Context context = null;
    private String bucketId, bucketType, albumName;
    private ImageView backArrow;
    private TextView albumNameText;
    private GridLayoutManager layoutManager;
    private PodcastListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Raw list from the latest successful response. It stays null until a page arrives, and
     * setupViews treats non-null as "data already fetched in this instance".
     */
    private ArrayList<BucketInnerContent> contentList = null;
    /**
     * Converted rows of the first page only, built by reloadFirstPage; later pages are built into
     * a local list in fetchPodcastPage and are not kept here.
     */
    private List<BucketContentsData> pageData = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noInternetLayout;
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Set true by loadMoreItems and set back to false in fetchPodcastPage's onSuccess or when
     * loadPage finds no network; EndlessScrollListener reads it so a scroll does not start a
     * second request while one is pending.
     */
    private boolean loading = false;
    /**
     * Once true, EndlessScrollListener stops asking for more; reloadFirstPage and loadPage's
     * offline branch set it back to false.
     */
    private boolean lastPage = false;
    /**
     * Sent as the page size of every getContents request, and in reloadFirstPage also compared
     * with currentPage to decide whether a placeholder follows the first page.
     */
    private int pageLimit = 5;
    /**
     * One-based page number sent to the API; reloadFirstPage resets it to 1 and loadMoreItems
     * increments it before the delayed fetch runs.
     */
    private int currentPage = 1;
    private Button retryButton;
    private ProgressBar progressBar;
    /**
     * Bound to the main looper so loadMoreRunnable runs on the UI thread, after the scroll
     * callback has returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The list given by the last click, kept so the clicked item can be read by position.
     */
    private List<BucketContentsData> selectedList;
    private String screenName = "Podcast Albums Screen";
    /**
     * Lets the anonymous API callback in fetchAndShowContent pass the activity to the dialog,
     * where a bare this would refer to the callback object.
     */
    private PurchaseResultListener listener = this;
    /**
     * One instance is reused for every load-more post from loadMoreItems.
     */
    private Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            loadPage();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the anonymous listeners and API callbacks below can build toasts, intents and
        // layout managers.
        context = this;
        AppUtils.setStatusBarColor2(this);
        setContentView(R.layout.album_musiclist_recycleview);
        if (getIntent() != null) {
            bucketId = getIntent().getStringExtra("BUCKET_ID");
            bucketType = getIntent().getStringExtra("BUCKET_TYPE");
            albumName = getIntent().getStringExtra("Album_Name");
        }
        // Must follow setContentView, since setupViews looks its views up by id in that layout.
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail screen or a dialog reports the screen
        // view again.
        AppUtils.trackScreenView(screenName);
    }

    private void setupViews() {
        albumNameText = findViewById(R.id.txt_albName);
        backArrow = findViewById(R.id.iv_back_arrow);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary_text));
        retryButton = findViewById(R.id.btn_error_retry);
        progressBar = findViewById(R.id.errorProgressBar);
        noInternetLayout = findViewById(R.id.layoutNoInternet);
        noInternetLayout.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.rcv_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The first argument 2 matches the two grid columns set on the layout manager below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 1, false));
        layoutManager = new GridLayoutManager(context, 2, LinearLayout.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PodcastListAdapter(context, this);
        recyclerView.setAdapter(adapter);
        // Listeners are attached before any load starts, so swipe-to-refresh and the retry button
        // work even if the first load fails.
        setupListeners();
        albumNameText.setText(albumName);
        // The value "NA" marks that no notification content is waiting, so the normal list load
        // runs; any other value is taken as a content id to preview.
        if (AppConstants.defaultPlatform == "NA" &&
                AppConstants.defaultPlatform.equalsIgnoreCase("NA")) {
            // No Earlier Notification Recieved
            if (!AppUtils.isNetworkAvailable(context)) {
                // Offline, the cache must hold some type 5 content and also rows for this
                // bucketType; otherwise the no-internet layout is shown instead of the list.
                if (CacheManager.getInstance().getContentsByType(5) != null
                        && CacheManager.getInstance().getContentsByType(5).size() > 0) {
                    if (CacheManager.getInstance().getContentsByCode(bucketType).size() > 0) {
                        adapter.addItems(CacheManager.getInstance().getContentsByCode(bucketType));
                        adapter.applyFilter(screenName);
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A non-null contentList means a page was already fetched in this instance, so the
                // stored first page is shown again instead of a new request. On a fresh onCreate
                // both fields are null and loadContent runs.
                if (contentList != null) {
                    if (pageData != null) {
                        adapter.addItems(pageData);
                        // With currentPage 1 and pageLimit 5, 1 <= 5 holds, so a placeholder row
                        // is added after the items and lastPage is cleared so scrolling can load
                        // more.
                        if (currentPage <= pageLimit) {
                            adapter.addPlaceholder();
                        }
                        lastPage = false;
                    }
                } else {
                    loadContent();
                }
            }
        } else {
            // Restart Flow Based on Notification
            loadContent();
            // loadContent has already started filling the list. Online, the pending content is
            // fetched and previewed, and the marker is reset to "NA" so the preview appears once.
            // Offline, the id stays set and the preview is tried again the next time setupViews
            // runs.
            if (AppUtils.isNetworkAvailable(context)) {
                fetchAndShowContent(AppConstants.defaultPlatform);
                AppConstants.defaultPlatform = "NA";
            }
        }
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemClick(int viewId, int pos, Object items) {
        selectedList = (List<BucketContentsData>) items;
        BucketContentsData item = selectedList.get(pos);
        item.code = bucketType;
        switch (viewId) {
            case 0:
                // Only the open path filters out rapid repeat taps; the playback path in case 1
                // has no such check.
                if (!AppUtils.isDoubleTap()) {
                    // Locked items show purchase options, with pos passed so onResult can unlock
                    // the same row. Here "true" is matched in any letter case.
                    if (item.locked != null && item.locked.equalsIgnoreCase("true")) {
                        AppUtils.showPreviewPurchaseOptions(context, item, pos, this);
                    } else {
                        if (item.is_album != null &&
                                item.is_album.equalsIgnoreCase("true")) {
                            // Album items open the detail screen. The item's own _id goes as
                            // PARENT_ID, with the bucket id and code, so that screen works on this
                            // album's entries under the same heading.
                            Intent intent = new Intent(context, PodcastDetailViewActivity.class);
                            intent.putExtra("TITLE_ALBUM", item.name);
                            intent.putExtra("CAPTION_ALBUM", item.caption);
                            intent.putExtra("DATE_ALBUM", item.date_diff_for_human);
                            intent.putExtra("COVER_ALBUM", item.photo_cover);
                            intent.putExtra("BUCKET_ID", bucketId);
                            intent.putExtra("BUCKET_CODE", item.code);
                            intent.putExtra("PARENT_ID", item._id);
                            intent.putExtra("COUNT_ALBUM", item.count);
                            intent.putExtra("HEADING", albumName);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            AppUtils.showPreviewDialog(context, item);
                            // The analytics label uses the item name when it is non-empty and
                            // falls back to its _id otherwise.
                            if (item.name != null && item.name.length() > 0) {
                                AppUtils.sendAnalyticsEvent(screenName, "View Photo : " + item.name,
                                        "Viewed");
                            } else {
                                AppUtils.sendAnalyticsEvent(screenName, "View Photo : " + item._id,
                                        "Viewed");
                            }
                        }

                    }
                }
                break;

            case 1:
                // In this path locked must equal "true" exactly; any other value starts playback
                // through AppUtils.playVideo.
                if (item.locked != null &&
                        item.locked.equals("true")) {
                    AppUtils.showPreviewPurchaseOptions(context, item, pos, this);
                } else {
                    AppUtils.playVideo(context, item);
                }
                break;
        }
    }

    /**
     * Fetches one content item by id for the notification flow. When the body, data and content
     * are all present, it wraps the content as a BucketContentsData with parent "1" and shows it
     * in NotificationPreviewDialog, with listener so a purchase result reaches onResult. At each
     * missing level it shows the server message instead, or the generic error when there is no
     * body at all.
     */
    private void fetchAndShowContent(String albumID) {
        ApiClient.getApiService().getContentDetail(albumID, "635cebc76fa33774044a30a2", "android", "1.0.5")
                .enqueue(new ApiCallback<Notification>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<Notification> response) {
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        if (response.body().data != null) {
                            if (response.body().data.content != null) {
                                NotificationPreviewDialog dialog = new
                                        NotificationPreviewDialog(context, AppUtils.buildBucketContentsData(null, bucketType,
                                                "1", response.body().data.content), listener);
                                dialog.show();
                            } else {
                                Toast.makeText(context, response.body().message,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, response.body().message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, response.body().message,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.str_something_wrong),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void retry() {
        loadPage();
    }

    /**
     * Entry point for the first load, swipe-to-refresh and the retry button. Offline, it replaces
     * the grid with cached rows for this bucketType or shows the no-internet layout; online, it
     * refetches from page 1.
     */
    private void loadContent() {
        if (!AppUtils.isNetworkAvailable(context)) {
            swipeRefreshLayout.setRefreshing(false);
            // Work With Local Data
            if (CacheManager.getInstance().getContentsByType(5) != null
                    && CacheManager.getInstance().getContentsByType(5).size() > 0) {
                if (CacheManager.getInstance().getContentsByCode(bucketType).size() > 0) {
                    // Clearing and notifying before the cached rows are added keeps them from
                    // stacking on rows already shown.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    adapter.addItems(CacheManager.getInstance().getContentsByCode(bucketType));
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            params.clear();
            params.put("bucket_id", bucketId);
            reloadFirstPage();
        }
    }

    /**
     * Restarts paging at page 1, replaces whatever the grid holds with the response, and rewrites
     * the cache for this bucketType from it. The refresh spinner and progress bar are turned on
     * first and turned off by the callbacks.
     */
    private void reloadFirstPage() {
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(true);
        currentPage = 1;
        ApiClient.getApiService().getContents("635cebc76fa33774044a30a2", "android", bucketId,
                currentPage, pageLimit, "1.0.5").enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onError(int errorCode, String message) {
                // On failure, the same cache fallback as offline loading is used, and the error
                // text is shown only when no cached rows exist for this bucket.
                swipeRefreshLayout.setRefreshing(false);
                String custom = "API Pagination Number " + currentPage;
                AppUtils.sendAnalyticsEvent(screenName, custom, message);
                if (CacheManager.getInstance().getContentsByType(5) != null
                        && CacheManager.getInstance().getContentsByType(5).size() > 0) {
                    if (CacheManager.getInstance().getContentsByCode(bucketType).size() > 0) {
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        adapter.addItems(CacheManager.getInstance().getContentsByCode(bucketType));
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Response<MenuBucket> response) {
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        noInternetLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        if (response.body().data.list != null) {
                            if (response.body().data.list.size() > 0) {
                                swipeRefreshLayout.setRefreshing(false);
                                // Rows already in the adapter, from the cache or an earlier load,
                                // are removed and lastPage is cleared so paging starts over from
                                // this response.
                                if (adapter.getItemCount() > 0) {
                                    // Items may come from the cache while no list was loaded yet
                                    if (contentList != null) {
                                        contentList.clear();
                                    }
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                    lastPage = false;
                                }
                                contentList = response.body().data.list;
                                // CACHE : Clean Previous Data
                                CacheManager.getInstance().deleteContentsByCode(bucketType);
                                pageData = new ArrayList<BucketContentsData>();
                                // Copies each raw item field by field into a cacheable row.
                                // parent_id "1" marks these rows as top-level entries of the
                                // bucket.
                                for (int counter = 0; counter < contentList.size(); counter++) {
                                    BucketContentsData item = new BucketContentsData();
                                    item.code = bucketType;
                                    item._id = contentList.get(counter)._id;
                                    item.parent_id = "1";
                                    item.artist_id = contentList.get(counter).artist_id;
                                    item.bucket_id = contentList.get(counter).bucket_id;
                                    item.type = contentList.get(counter).type;
                                    item.level = contentList.get(counter).level;
                                    item.name = contentList.get(counter).name;
                                    item.caption = contentList.get(counter).caption;
                                    item.ordering = contentList.get(counter).ordering;
                                    item.status = contentList.get(counter).status;
                                    item.source = contentList.get(counter).source;
                                    item.created_at = contentList.get(counter).created_at;
                                    item.updated_at = contentList.get(counter).updated_at;
                                    item.date_diff_for_human = contentList.get(counter).date_diff_for_human;
                                    item.is_album = contentList.get(counter).is_album;
                                    item.coins = contentList.get(counter).coins;
                                    item.commercial_type = contentList.get(counter).commercial_type;
                                    item.locked = contentList.get(counter).locked;
                                    if (contentList.get(counter).stats != null) {
                                        // The child count from stats is stored as a string and
                                        // passed on as COUNT_ALBUM when an album is opened.
                                        item.count = String.valueOf(contentList.get(counter).stats.childrens);
                                    }
                                    // Photo Section
                                    if (contentList.get(counter).photo != null &&
                                            contentList.get(counter).photo.cover != null) {
                                        item.photo_cover = contentList.get(counter).photo.cover;
                                    }
                                    // Video Section
                                    if (contentList.get(counter).video != null) {
                                        item.video_cover = contentList.get(counter).video.cover;
                                        item.player_type = contentList.get(counter).video.
                                                player_type;
                                        item.video_url = contentList.get(counter).video.url;
                                        item.embed_code = contentList.get(counter).video.
                                                embed_code;
                                    }
                                    // Audio Section
                                    if (contentList.get(counter).audio != null &&
                                            contentList.get(counter).audio.cover != null) {
                                        // Assigned after the photo cover, so an audio cover wins
                                        // when an item has both.
                                        item.photo_cover = contentList.get(counter).audio.cover;
                                    }
                                    // Stats
                                    if (contentList.get(counter).stats != null) {
                                        item.like_count = contentList.get(counter).stats.likes + "";
                                        item.comment_count = contentList.get(counter).stats.
                                                comments + "";
                                    }
                                    pageData.add(item);
                                    // CACHE : Cache Data
                                    CacheManager.getInstance().insertContent(5, item);
                                }
                                if (pageData.size() > 0) {
                                    adapter.addItems(pageData);
                                }
                                // currentPage was set to 1 before the request and pageLimit is 5,
                                // so 1 <= 5 normally adds a placeholder row that invites scrolling
                                // for page 2.
                                if (currentPage <= pageLimit) {
                                    adapter.addPlaceholder();
                                } else {
                                    lastPage = true;
                                }
                                String custom = "API Pagination Number " + currentPage;
                                AppUtils.sendAnalyticsEvent(screenName, custom, "Success");
                                String DATA_RETURNED = " CurrentPage: " + currentPage + " TOTAL_PAGES" +
                                        " : "
                                        + pageLimit;
                            } else {
                                Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.str_something_wrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-200 status shows the no-internet layout but leaves the grid and
                        // the refresh spinner as they are.
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(context, context.getString(R.string.str_something_wrong),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * List UI Pagination Handling
     */
    private void loadPage() {
        if (!AppUtils.isNetworkAvailable(context)) {
            adapter.refresh(false);
            loading = false;
            lastPage = false;
        } else {
            adapter.refresh(true);
            noInternetLayout.setVisibility(View.GONE);
            params.clear();
            params.put("bucket_id", bucketId);
            fetchPodcastPage();
        }
    }

    /**
     * Fetches the page currentPage points at and appends it below the rows already shown. It also
     * adds the rows to the cache without deleting older ones.
     */
    private void fetchPodcastPage() {
        ApiClient.getApiService().getContents("635cebc76fa33774044a30a2", "android", bucketId,
                currentPage, pageLimit, "1.0.5").enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onError(int errorCode, String message) {
                String custom = "API Pagination Number " + currentPage;
                AppUtils.sendAnalyticsEvent(screenName, custom, message);
                adapter.refresh(false);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<MenuBucket> response) {
                // The trailing placeholder is removed first so new rows are added at the end of
                // the list and not after it.
                adapter.removeTrailingPlaceholder();
                loading = false;
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        // An empty list means the server has no more records, so lastPage stops
                        // further scroll loads.
                        if (response.body().data.list.size() > 0) {
                            contentList = response.body().data.list;
                            List<BucketContentsData> pageItems = new ArrayList<BucketContentsData>();
                            for (int counter = 0; counter < contentList.size(); counter++) {
                                BucketContentsData item = new BucketContentsData();
                                item.code = bucketType;
                                item._id = contentList.get(counter)._id;
                                item.artist_id = contentList.get(counter).artist_id;
                                item.bucket_id = contentList.get(counter).bucket_id;
                                item.type = contentList.get(counter).type;
                                item.parent_id = "1";
                                item.level = contentList.get(counter).level;
                                item.name = contentList.get(counter).name;
                                item.caption = contentList.get(counter).caption;
                                item.ordering = contentList.get(counter).ordering;
                                item.status = contentList.get(counter).status;
                                item.source = contentList.get(counter).source;
                                item.created_at = contentList.get(counter).created_at;
                                item.updated_at = contentList.get(counter).updated_at;
                                item.date_diff_for_human = contentList.get(counter).date_diff_for_human;
                                item.is_album = contentList.get(counter).is_album;
                                item.coins = contentList.get(counter).coins;
                                item.commercial_type = contentList.get(counter).commercial_type;
                                item.locked = contentList.get(counter).locked;
                                if (contentList.get(counter).stats != null) {
                                    item.count = String.valueOf(contentList.get(counter).stats.childrens);
                                }
                                // Photo Section
                                if (contentList.get(counter).photo != null &&
                                        contentList.get(counter).photo.cover != null) {
                                    item.photo_cover = contentList.get(counter).photo.cover;
                                }
                                // Video Section
                                if (contentList.get(counter).video != null) {
                                    item.video_cover = contentList.get(counter).video.cover;
                                    item.player_type = contentList.get(counter).video.player_type;
                                    item.video_url = contentList.get(counter).video.url;
                                    item.embed_code = contentList.get(counter).video.embed_code;
                                }
                                // Audio Section
                                if (contentList.get(counter).audio != null &&
                                        contentList.get(counter).audio.cover != null) {
                                    item.photo_cover = contentList.get(counter).audio.cover;
                                }
                                // Stats
                                if (contentList.get(counter).stats != null) {
                                    item.like_count = contentList.get(counter).stats.likes + "";
                                    item.comment_count = contentList.get(counter).stats.comments + "";
                                }
                                pageItems.add(item);
                                // CACHE : Cache Data
                                CacheManager.getInstance().insertContent(5, item);
                            }
                            if (pageItems.size() > 0) {
                                adapter.addItems(pageItems);
                            }
                            // The server's last_page decides whether more pages remain. For
                            // example, with currentPage 2 and last_page 4 a placeholder is added;
                            // at page 4, lastPage becomes true and scrolling stops asking for
                            // more.
                            if (currentPage < (response.body().data.paginate_data.last_page)) {
                                adapter.addPlaceholder();
                            } else {
                                lastPage = true;
                            }
                            String custom = "API Pagination Number " + currentPage;
                            AppUtils.sendAnalyticsEvent(screenName, custom, "Success");
                            String DATA_RETURNED = " CurrentPage: " + currentPage + " TOTAL_PAGES : "
                                    + response.body().data.paginate_data.total;
                        } else {
                            // No More Records Left
                            lastPage = true;
                        }
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.str_something_wrong),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a swipe only stops the spinner and keeps the rows already shown.
                if (!AppUtils.isNetworkAvailable(context)) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loadContent();
                }
            }
        });
        // Retry Button Pressed
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the same path as the first load, so offline it falls back to the
                // cache again.
                loadContent();
            }
        });
        //Attach Listener
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void loadMoreItems() {
                // The flag is set and the page bumped before the 100 ms delayed post, so scroll
                // events during that gap see loading as true and do not queue a second fetch.
                loading = true;
                currentPage += 1;
                handler.postDelayed(loadMoreRunnable, 100);
            }
        });
    }

    @Override
    public void onResult(boolean isLock, int pos) {
        if (isLock) {
            adapter.getItem(pos).locked = "false";
            adapter.notifyDataSetChanged();
        }
    }
}
