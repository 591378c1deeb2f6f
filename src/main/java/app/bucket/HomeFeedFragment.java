/*
 * Shows a paged feed with pull-to-refresh for one bucket, which the BUCKET_ID and BUCKET_TYPE
 * arguments identify. onCreateView inflates the layout only once, and bindViews wires the list,
 * adapter and listeners and then starts the first load through refreshContent, which requests page
 * 1 and replaces the list. Later pages come from fetchBucketContent, which the scroll listener or
 * retry call after raising pageNumber; the loading and lastPage flags tell the scroll listener
 * when to stop. When the device is offline or a refresh fails, items cached for the bucket type
 * are shown instead, if any exist.
 */
package app.bucket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.Notification;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.adapters.FeedAdapter;
import app.common.AppConstants;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import api.ApiClient;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.NotificationPreviewDialog;
import app.ui.PaginationScrollListener;
import app.ui.StoryViewer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeFeedFragment extends Fragment implements FeedCallback, PurchaseResultListener {

    /**
     * Number of items asked for in each request.
     */
    public int pageSize = 5;
    /**
     * Page counter starting at 1, raised before a page load and lowered again when that load
     * fails.
     */
    public int pageNumber = 1;
    public RecyclerView recyclerView;
    public FeedAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LinearLayout noInternetLayout, blinkLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * True while a next-page request is pending; the scroll listener reads it to avoid firing
     * twice.
     */
    public boolean loading =  false;
    /**
     * Set once the server reports no pages beyond pageNumber, which stops further scroll-triggered
     * loads.
     */
    public boolean lastPage = false;
    public Button retryButton;
    public ProgressBar errorProgress;
    public Handler handler = new Handler(Looper.getMainLooper());
    public String bucketId, bucketType;
    public View rootView;
    public String screenName = "Home Social Screen";
    public Context context;
    public Animation blinkAnimation;
    public ShimmerFrameLayout shimmerView;
    /**
     * Given to the preview dialog, so an unlock made there comes back to onResult on this
     * fragment.
     */
    public PurchaseResultListener listener = this;

    @Override
    public void retry() {
        // pageNumber is raised only when no load is pending. Example: page 2 failed and
        // fetchBucketContent lowered it to 1, so retry sets it back to 2 and asks for that page
        // again.
        if (!loading) {
            loading = true;
            pageNumber++;
        }
        fetchBucketContent();
    }

    public final void fetchDetail(String contentId) {
        // Loads one content item by id and, when the reply has status 200 and non-null content,
        // shows it in a NotificationPreviewDialog; every other outcome shows nothing.
        ApiClient.getApiService().getContentDetail(contentId, AppUtils.ARTIST_ID,
                "android", "1.0.5").enqueue( new ApiCallback<Notification>() {
            @Override
            public void onSuccess(Response<Notification> p) {
                if (p.body() != null) {
                    String message = p.body().message;
                    if (p.body().status_code == 200) {
                        if (p.body().data != null) {
                            if (p.body().data.content != null) {
                                // The item is built without a context and tagged with this feed's
                                // bucketType.
                                BucketContentsData inner = AppUtils.buildBucketContentsData(null,
                                        bucketType, "1", p.body().data.content);
                                NotificationPreviewDialog dialog =
                                        new NotificationPreviewDialog(context, inner, listener);
                                dialog.show();
                            } else {
                                String s = "error: " + message;
                            }
                        } else {
                            String s = "error: " + message;
                        }
                    } else {
                        String s = "error: " + message;
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                String str = "error: " + s;
            }
        });
    }

    /**
     * Builds a separate fragment whose arguments carry the bucket's _id and code under the keys
     * that onCreateView reads; the instance it is called on is left unchanged.
     */
    public Fragment newInstance(BucketDetails bucketContents) {
        HomeFeedFragment objFragment = new HomeFeedFragment();
        Bundle objBundle = new Bundle();
        objBundle.putString("BUCKET_ID", bucketContents._id);
        objBundle.putString("BUCKET_TYPE", bucketContents.code);
        objFragment.setArguments(objBundle);
        return objFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the fragment must be created with
        // BUCKET_ID and BUCKET_TYPE set, for example through newInstance.
        bucketId = getArguments().getString("BUCKET_ID");
        bucketType = getArguments().getString("BUCKET_TYPE");
        screenName = "Home " + bucketType + " Screen";

        // rootView is kept in a field, so when the view is created again for the same fragment the
        // inflated layout is reused and bindViews does not run a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_recycleview_newsfeed,
                    container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    public final void bindViews(View rootView) {
        shimmerView = rootView.findViewById(R.id.shimmer_view_container);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary_text));
        retryButton = rootView.findViewById(R.id.btn_error_retry);
        errorProgress = rootView.findViewById(R.id.errorProgressBar);
        noInternetLayout = rootView.findViewById(R.id.layoutNoInternet);
        blinkLayout = rootView.findViewById(R.id.linear_blink);
        noInternetLayout.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.rcv_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        // The adapter is created only once, so items it already holds survive when views are bound
        // again.
        if(adapter == null){
            adapter = new FeedAdapter(this, context, bucketId);
        }
        blinkAnimation = AnimationUtils.
                loadAnimation(context.getApplicationContext(),R.anim.blink);
        recyclerView.setAdapter(adapter);
        setupListeners();

        // Only a fragment still on its first page starts the blinking placeholder and the initial
        // refresh.
        if (pageNumber == 1) {
            blinkLayout.startAnimation(blinkAnimation);
            refreshContent();
        }

        /*
         * Show Notification preview dialog
         * */
        String id = AppConstants.defaultPlatform;
        // When the network is up, a preview is requested for the id held in
        // AppConstants.defaultPlatform, and the field is then set to "NA" right after the request
        // is queued, so later calls see the reset value.
        if ((id != "NA" || !id.equalsIgnoreCase("NA")) && AppUtils.isNetworkAvailable(context)) {
            fetchDetail(AppConstants.defaultPlatform);
            AppConstants.defaultPlatform = "NA";
        }
    }

    /**
     * Reloads from page 1 and replaces the adapter contents. When offline, it shows the cached
     * items for this bucket type, or the no-internet layout if none are cached.
     */
    public final void refreshContent() {
        swipeRefresh.setRefreshing(true);
        if(AppUtils.isNetworkAvailable(context)) {
            errorProgress.setVisibility(View.VISIBLE);
            pageNumber = 1;

            ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID, "android", bucketId,
                    AppConstants.sessionCounter, pageNumber,
                    pageSize, "1.0.5").enqueue(new ApiCallback<MenuBucket>() {
                @Override
                public void onSuccess(Response<MenuBucket> p) {
                    blinkLayout.clearAnimation();
                    shimmerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                    if (p != null && p.body() != null && p.body().status_code == 200) {
                        noInternetLayout.setVisibility(View.GONE);
                        errorProgress.setVisibility(View.GONE);
                        if (p.body().data.list != null && p.body().data.list.size() > 0) {
                            // Old items are cleared only when new data has arrived, so an empty
                            // reply leaves the current list in place; lastPage is reset here so
                            // scrolling can load pages again.
                            if (adapter.getItemCount() > 0) {
                                adapter.clearItems();
                                adapter.notifyDataSetChanged();
                                lastPage = false;
                            }
                            // The cache for this bucket type is dropped once fresh data is in
                            // hand.
                            CacheManager.getInstance().clearCache(bucketType);
                            List<BucketContentsData> fetchedList = new ArrayList<>();
                            for (BucketInnerContent _content : p.body().data.list) {
                                fetchedList.add(AppUtils.buildBucketContentsData(context,
                                        bucketType, "1", _content));
                            }
                            if (fetchedList.size() > 0) {
                                adapter.addItems(fetchedList);
                                adapter.setSource(screenName);
                            }

                            // A placeholder row is appended while more pages remain. Example: page
                            // 1 with last_page 3 adds the placeholder, while page 1 with last_page
                            // 1 sets lastPage and stops pagination.
                            if (pageNumber < p.body().data.paginate_data.last_page) {
                                adapter.addPlaceholder();
                            } else {
                                lastPage = true;
                            }
                            AppUtils.sendAnalyticsEvent(screenName,
                                    "API Pagination Number " + pageNumber, "Success");
                        } else {
                            noInternetLayout.setVisibility(View.VISIBLE);
                            AppUtils.sendAnalyticsEvent(screenName,
                                    "API Pagination Number " + pageNumber, "No data found");
                        }
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, (p != null && p.body() != null) ? p.body().message
                                : "Error : Null or not 200", Toast.LENGTH_SHORT).show();
                        AppUtils.sendAnalyticsEvent(screenName,
                                "API Pagination Number " + pageNumber, "Error : Null or not 200");
                    }
                }

                @Override
                public void onError(int i, String s) {
                    blinkLayout.clearAnimation();
                    shimmerView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // Cached items are used only when both cache checks pass; otherwise the
                    // no-internet layout and the error text are shown.
                    if(CacheManager.getInstance().getCacheItem(5) != null &&
                            CacheManager.getInstance().getCachedItems(bucketType).size() > 0) {
                        adapter.clearItems();
                        adapter.addItems(CacheManager.getInstance().getCachedItems(bucketType));
                        adapter.setSource(screenName);
                    } else {
                        noInternetLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }
                    AppUtils.sendAnalyticsEvent(screenName,
                            "API Pagination Number " + pageNumber, s);
                }
            });
        } else {
            blinkLayout.clearAnimation();
            shimmerView.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

            if(CacheManager.getInstance().getCacheItem(5) == null ||
                    CacheManager.getInstance().getCachedItems(bucketType).size() <= 0) {
                noInternetLayout.setVisibility(View.VISIBLE);
            } else {
                adapter.clearItems();
                adapter.addItems(CacheManager.getInstance().getCachedItems(bucketType));
                adapter.setSource(screenName);
            }
        }
    }

    /**
     * Requests the page already set in pageNumber and appends its items to the adapter. It is
     * called after the caller has raised pageNumber and set loading.
     */
    public final void fetchBucketContent() {
        noInternetLayout.setVisibility(View.GONE);

        if(AppUtils.isNetworkAvailable(context)) {
            adapter.setShowLoading(true);
            ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID, "android", bucketId,
                    AppConstants.sessionCounter, pageNumber,
                    pageSize, "1.0.5").enqueue(new ApiCallback<MenuBucket>() {
                @Override
                public void onSuccess(Response<MenuBucket> p) {
                    // On success the adapter's empty item is removed first, then loading is
                    // cleared so the scroll listener can ask for the next page.
                    adapter.removeEmptyItem();
                    loading = false;
                    if (p.body() != null && p.body().status_code == 200) {
                        if (p.body().data.list !=null && p.body().data.list.size() > 0) {
                            List<BucketContentsData> fetchedList = new ArrayList<>();
                            for (BucketInnerContent _content : p.body().data.list) {
                                fetchedList.add(AppUtils.buildBucketContentsData(context,
                                        bucketType, "1", _content));
                            }

                            if (fetchedList.size() > 0) {
                                adapter.addItems(fetchedList);
                                adapter.setSource(screenName);
                            }

                            // Same rule as in refreshContent: a placeholder while pageNumber is
                            // below last_page, otherwise lastPage becomes true.
                            if (pageNumber < p.body().data.paginate_data.last_page) {
                                adapter.addPlaceholder();
                            } else {
                                lastPage = true;
                            }
                            AppUtils.sendAnalyticsEvent(screenName,
                                    "API Pagination Number " + pageNumber, "Success");
                        } else {
                            AppUtils.sendAnalyticsEvent(screenName,
                                    "API Pagination Number " + pageNumber, "No Data Found");
                        }
                    } else {
                        AppUtils.showAlert(context, getString(R.string.str_info),
                                "Error : Null or not 200", true);
                        AppUtils.sendAnalyticsEvent(screenName,
                                "API Pagination Number " + pageNumber, "Error : Null or not 200");
                    }
                }

                @Override
                public void onError(int i, String s) {
                    adapter.setShowLoading(false);
                    loading = false;
                    // Undoing the increment means the next scroll or retry asks for the same page
                    // again. Example: a failure on page 3 sets pageNumber back to 2, and the next
                    // load raises it to 3 again.
                    pageNumber--;
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " +
                            pageNumber, s);
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            adapter.setShowLoading(false);
            loading = false;
            // Offline, the page counter is rolled back and lastPage is cleared, so scrolling can
            // try again once the connection returns.
            lastPage = false;
            pageNumber--;
            Toast.makeText(context, "Please check your Internet Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posted from loadMoreItems through the main-looper handler, so the page request starts on the
     * main thread about 100 ms after the scroll.
     */
    public Runnable loadMoreRunnable = new Runnable() {
        @Override
        public void run() {
            fetchBucketContent();
        }
    };

    public final void setupListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(AppUtils.isNetworkAvailable(context)) {
                    refreshContent();
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { refreshContent(); }
        });

        // The stories view must exist in the inflated layout, because its click handler is
        // attached without a null check.
        rootView.findViewById(R.id.tv_stories).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { new StoryViewer(getActivity(), bucketId).show(); }
        });

        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override public boolean isLastPage() { return lastPage; }

            @Override public boolean isLoading() { return loading; }

            @Override
            public void loadMoreItems() {
                // loading is set and pageNumber raised before the delayed fetch is posted, so
                // repeated scroll events during the delay do not trigger another load.
                loading = true;
                pageNumber++;
                handler.postDelayed(loadMoreRunnable, 100);
            }
        });
    }

    @Override
    public void onResult(boolean shouldUnlock, int pos) {
        if(shouldUnlock) {
            adapter.getItem(pos).locked = "false";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The screen view is reported only when the fragment is visible at the time of the call;
        // the screen name comes from the bucket type set in onCreateView.
        if (isVisible()) {
            AppUtils.trackScreenView(screenName);
            RazrApplication.firebaseAnalytics
                    .setCurrentScreen(getActivity(), screenName, null);
        }
    }
}
