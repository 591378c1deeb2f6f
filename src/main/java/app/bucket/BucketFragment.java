/*
 * Shows one content bucket as a paginated vertical list. The fragment arguments supply the bucket
 * id and code, onCreateView inflates the layout once, and bindViews wires the views, the adapter
 * and the listeners, then loads page one through refreshContent, falling back to cached contents
 * when offline or on error. Scrolling near the end runs loadMoreItems, which advances currentPage,
 * sets isLoading and posts loadRunnable; that reaches loadNextPage, whose callbacks either append
 * items plus a placeholder or mark the last page. On the failure and offline paths the callbacks
 * roll currentPage back. Item taps are routed by action code to video playback, photo preview,
 * album screens, purchase prompts, login prompts or photo download. A successful purchase unlocks
 * the tapped item in place.
 */
package app.bucket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvovex.florasaini.activity.AlbumActivity;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.Notification;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.adapters.BucketAdapter;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.NotificationPreviewDialog;
import app.ui.PermissionUtils;
import app.ui.PaginationScrollListener;
import api.ApiClient;
import api.ApiCallback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own feed callback, item click listener and purchase result listener, so the adapter
 * and the purchase dialogs report back to this instance.
 */
public class BucketFragment extends Fragment implements FeedCallback, ItemClickListener, PurchaseResultListener {

    public ShimmerFrameLayout shimmerView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Set from the moment a next page is scheduled until its callback or the offline path clears
     * it; while it is true the pagination listener asks for no further pages.
     */
    public boolean isLoading = false;
    /**
     * Becomes true once the page just loaded is not below the server's last_page. A fresh first
     * page that replaces existing items resets it, and so does loadData when no network is found.
     */
    public boolean lastPageReached = false;
    /**
     * Sent as the page size with every contents request, for the first page and for later pages.
     */
    public int pageSize = 5;
    /**
     * Only currentPage gets the initial value 1; lastPage starts at 0 and is filled from the first
     * page's paginate_data. currentPage is 1-based and is advanced before each next-page request,
     * then stepped back on the error and offline paths.
     */
    public int lastPage,currentPage = 1;
    /**
     * Captured from getActivity in onCreate. It is used for toasts, dialogs, network checks, the
     * layout manager and intents.
     */
    public Context hostContext;
    public LinearLayout noInternetLayout;
    public Button retryButton;
    public ProgressBar errorProgress;
    public BucketAdapter adapter;
    public LinearLayoutManager layoutManager;
    public View rootView;
    public String bucketId,bucketType;
    /**
     * Bound to the main looper, so the delayed page load runs on the UI thread where the adapter
     * and views are touched.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs 100 ms after loadMoreItems. Only a user with session details gets the next page.
     * Otherwise it undoes the page increment and clears isLoading, so scrolling can trigger the
     * load again after login.
     */
    public Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserSession.getInstance().hasUserDetails()) {
                loadData();
            }else{
                isLoading = false;
                currentPage--;
                AppUtils.showLoginDialog(hostContext);
            }
        }
    };

    /**
     * Replaced in onCreateView by "Home " + bucketType + " Screen", e.g. code "photos" gives "Home
     * photos Screen". It is passed as the adapter filter key and as the analytics screen name.
     */
    public String screenName = "Home   Screen";
    /**
     * The purchase listener handed to the notification preview dialog, so its purchases come back
     * to onResult here.
     */
    public PurchaseResultListener adapterListener = this;

    /**
     * If no load is in flight, it marks one and advances the page; loadData runs in either case.
     * Example: page 3 fails, onError drops currentPage back to 2 and clears isLoading, and retry
     * then moves to 3 and requests page 3 again. When isLoading is already set, it re-requests
     * currentPage without advancing.
     */
    @Override
    public void retry() {
        if (!isLoading) {
            isLoading = true;
            currentPage++;
        }
        loadData();
    }

    /**
     * Replaces the adapter's items with the cached contents for bucketType. It returns true only
     * when getBucketList(5) is non-null and non-empty and contents exist for this code. Callers
     * show the no-internet layout only when it returns false.
     */
    public final boolean restoreCachedContent() {
        if ((CacheManager.getInstance().getBucketList(5) != null && CacheManager.getInstance().getBucketList(5).size() > 0)) {
            if(CacheManager.getInstance().getContentsByCode(bucketType).size()> 0) {
                adapter.clearItems();
                adapter.addAll(CacheManager.getInstance().getContentsByCode(bucketType));
                // The filter key is applied again after addAll, just as on the network paths.
                adapter.setFilterKey(screenName);
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * Requests currentPage, which the caller has already advanced, for bucketId with pageSize
     * rows. The callbacks below either commit that page or roll the increment back.
     */
    public final void loadNextPage() {
        ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID,
                "android",
                bucketId,
                AppConstants.sessionCounter,
                currentPage,pageSize,"1.0.5").enqueue(new ApiCallback<MenuBucket>() {

            @Override
            public void onError(int appErr, String message) {
                // Undoing the optimistic increment makes the next scroll or retry ask for the same
                // page again.
                adapter.setLoadingMore(false);
                isLoading = false;
                currentPage--;
                Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response<MenuBucket> response) {
                adapter.removeEmptyItem();
                // isLoading is cleared on every response with a body or without one, including
                // non-200 status codes, so the pagination listener can trigger again.
                isLoading = false;
                if(response.body() != null) {
                    if (response.body().status_code == 200) {
                        // An empty list adds no rows and no placeholder, and leaves
                        // lastPageReached as it was.
                        if (response.body().data.list.size() > 0) {
                            for (BucketInnerContent bucketContent : response.body().data.list) {
                                BucketContentsData data = AppUtils.buildBucketContentsData(hostContext, bucketType, "1", bucketContent);
                                adapter.addItem(data);
                            }
                            if (adapter.getItemCount() > 0) {
                                adapter.setFilterKey(screenName);
                            }
                            // Example: with currentPage 2 and last_page 4 a placeholder row is
                            // added and more can load; with currentPage 4 lastPageReached becomes
                            // true and the scroll listener stops requesting.
                            if (currentPage < response.body().data.paginate_data.last_page) {
                                adapter.addPlaceholder();
                            }else {
                                lastPageReached = true;
                            }
                        }
                    } else {
                        // On a non-200 status only the server message is shown; unlike onError,
                        // currentPage is not rolled back here.
                        Toast.makeText(hostContext, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(hostContext, hostContext.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads a single content item by id, which is the pending id taken from AppConstants in
     * bindViews, and shows it in a preview dialog whose purchases report to this fragment.
     */
    public final void fetchNotification(String ntfId) {
        ApiClient.getApiService().getContentDetail(ntfId,
                AppUtils.ARTIST_ID, "android",  "1.0.5").enqueue(new ApiCallback<Notification>() {

            @Override
            public void onError(int appErr, String message) {
                String errorMsg = "error: "+message;

            }

            @Override
            public void onSuccess(Response<Notification> response) {
                if(response.body() != null) {
                    String message = response.body().message;
                    // Both pending values are reset on any non-null body, whatever its status
                    // code, so the same pending item is not fetched again.
                    AppConstants.pendingValue = "";
                    AppConstants.defaultPlatform = "NA";
                    if (response.body().status_code == 200) {
                        if (response.body().data != null) {
                            if (response.body().data.content != null) {
                                // This item is built with a null context, while list items get
                                // hostContext.
                                BucketContentsData data = AppUtils.buildBucketContentsData(null, bucketType, "1", response.body().data.content);
                                NotificationPreviewDialog dialog = new NotificationPreviewDialog(hostContext, data, adapterListener);
                                dialog.show();
                            }else {
                                String errorMsg = "error: "+message;
                            }
                        }else {
                            String errorMsg = "error: "+message;
                        }
                    } else {
                        String errorMsg = "error: "+message;
                    }
                }
            }
        });
    }

    /**
     * Resets paging to page 1, shows the progress bar and refresh spinner, and replaces the list
     * with the server's first page. Both callbacks hide the shimmer placeholder first.
     */
    public final void fetchFirstPage() {
        errorProgress.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);
        currentPage = 1;
        ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID,
                "android",
                bucketId,
                AppConstants.sessionCounter,
                currentPage,pageSize,"1.0.5").enqueue(new ApiCallback<MenuBucket>() {

            @Override
            public void onError(int appErr, String message) {

                shimmerView.stopShimmerAnimation();
                shimmerView.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // Cached items are shown without a message; only when the cache is empty do the
                // no-internet layout and the error toast appear.
                if(!restoreCachedContent()) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Response<MenuBucket> response) {
                shimmerView.stopShimmerAnimation();
                shimmerView.setVisibility(View.GONE);
                if(response.body() != null) {
                    if (response.body().status_code == 200) {
                        noInternetLayout.setVisibility(View.GONE);
                        errorProgress.setVisibility(View.GONE);
                        // lastPage is taken from paginate_data before the list is checked for
                        // null.
                        lastPage = response.body().data.paginate_data.last_page;
                        if(response.body().data.list != null){
                            if (response.body().data.list.size() > 0) {
                                swipeRefresh.setRefreshing(false);
                                // Refreshing over existing rows clears them and resets
                                // lastPageReached, so pagination resumes from page 1.
                                if (adapter.getItemCount() > 0) {
                                    adapter.clearItems();
                                    adapter.notifyDataSetChanged();
                                    lastPageReached = false;
                                }
                                // Cached contents for this bucket code are dropped only after a
                                // non-empty first page has arrived, so an empty or failed response
                                // keeps the old cache for restoreCachedContent.
                                CacheManager.getInstance().deleteContentsByCode(bucketType);
                                for (BucketInnerContent bucketContent : response.body().data.list) {
                                    BucketContentsData data = AppUtils.buildBucketContentsData(hostContext, bucketType, "1", bucketContent);
                                    adapter.addItem(data);
                                }
                                if (adapter.getItemCount() > 0) {
                                    adapter.setFilterKey(screenName);
                                }
                                // This is the same paging rule as in loadNextPage: with
                                // currentPage 1 and last_page 1 the list is complete, and with
                                // last_page 3 a placeholder row follows the items.
                                if (currentPage < response.body().data.paginate_data.last_page) {
                                    adapter.addPlaceholder();
                                } else {
                                    lastPageReached = true;
                                }
                                String DEBUG_MSG = " CurrentPage: " + currentPage + " TOTAL_PAGES : " + pageSize;
                            }else {
                                Toast.makeText(hostContext, "No data found", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            Toast.makeText(hostContext, hostContext.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-200 status shows the no-internet layout directly, without trying
                        // the cache.
                        noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    swipeRefresh.setRefreshing(false);
                    noInternetLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(hostContext, hostContext.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a new fragment whose arguments carry the bucket's _id and code under the keys
     * onCreateView reads. The receiving instance's own state is not used.
     */
    public Fragment newInstance(BucketDetails bdata) {
        Fragment frag = new BucketFragment();
        Bundle args = new Bundle();
        args.putString("BUCKET_ID", bdata._id);
        args.putString("BUCKET_TYPE", bdata.code);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Runs once per inflated root, in order: views, layout manager, then the adapter, which is
     * reused if already created, then listeners, and last the first load. Listeners need
     * swipeRefresh, retryButton, recyclerView and layoutManager to be assigned first.
     */
    public final void bindViews(View v) {
        shimmerView = v.findViewById(R.id.shimmer_view_container);
        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary_text));
        retryButton = v.findViewById(R.id.btn_error_retry);
        errorProgress = v.findViewById(R.id.errorProgressBar);
        noInternetLayout = v.findViewById(R.id.layoutNoInternet);
        noInternetLayout.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.rcv_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(hostContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new BucketAdapter(this, hostContext, this, bucketId);
        }
        recyclerView.setAdapter(adapter);
        setListeners();
        // On the first binding currentPage is still 1, so the shimmer placeholder starts and page
        // one is requested.
        if(currentPage == 1) {
            shimmerView.setAutoStart(true);
            shimmerView.startShimmerAnimation();
            shimmerView.setAngle(ShimmerFrameLayout.MaskAngle.CW_180);
            shimmerView.setTilt(180f);
            shimmerView.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
            refreshContent();
        }
        // "NA" means there is nothing pending. The value is reset right after the request is
        // enqueued, so a pending id is fetched once per binding.
        if(!"NA".equalsIgnoreCase(AppConstants.defaultPlatform) && AppUtils.isNetworkAvailable(hostContext)){ // check notification pending
            fetchNotification(AppConstants.defaultPlatform);
            AppConstants.defaultPlatform = "NA";
        }
    }

    /**
     * Online it delegates to fetchFirstPage. Offline it stops the spinner and the shimmer and
     * shows cached items, or the no-internet layout when there are none.
     */
    public final void refreshContent() {
        if(AppUtils.isNetworkAvailable(hostContext)) {
            fetchFirstPage();
        }else{
            swipeRefresh.setRefreshing(false);
            if(!restoreCachedContent()) {
                noInternetLayout.setVisibility(View.VISIBLE);
            }
            shimmerView.stopShimmerAnimation();
            shimmerView.setVisibility(View.GONE);
        }
    }

    /**
     * Next-page entry point for loadRunnable and retry. Offline it undoes their page increment,
     * clears isLoading and lastPageReached, and hides the loading row so scrolling can trigger
     * again later.
     */
    public final void loadData() {
        if(AppUtils.isNetworkAvailable(hostContext)) {
            adapter.setLoadingMore(true);
            noInternetLayout.setVisibility(View.GONE);
            loadNextPage();
        }else{
            adapter.setLoadingMore(false);
            isLoading = false;
            currentPage--;
            lastPageReached = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Copies the listed fields into a new video model. The name falls back to caption, then to "":
     * name "" with caption "Trip" gives "Trip", and both null gives "".
     */
    public final VideoBucketContentsData toVideoContent(BucketContentsData data){
        VideoBucketContentsData vContent = new VideoBucketContentsData();
        vContent._id = data._id;
        vContent.video_cover = data.video_cover;
        vContent.embed_code = data.embed_code;
        vContent.player_type = data.player_type;
        if(data.name != null && data.name.length() > 0){
            vContent.name = data.name;
        }else if(data.caption != null && data.caption.length() > 0){
            vContent.name = data.caption;
        }else {
            vContent.name = "";
        }
        vContent.coins = data.coins;
        vContent.artist_id = data.artist_id;
        vContent.bucket_id = data.bucket_id;
        vContent.type = data.type;
        vContent.level = data.level;
        vContent.caption = data.caption;
        vContent.ordering = data.ordering;
        vContent.status = data.status;
        vContent.source = data.source;
        vContent.created_at = data.created_at;
        vContent.updated_at = data.updated_at;
        vContent.date_diff_for_human = data.date_diff_for_human;
        vContent.is_album = data.is_album;
        vContent.commercial_type = data.commercial_type;
        vContent.locked = data.locked;
        vContent.photo_cover = data.photo_cover;
        vContent.duration = data.duration;
        vContent.video_url = data.video_url;
        vContent.like_count = data.like_count;
        vContent.comment_count = data.comment_count;
        vContent.web_url = data.web_url;
        vContent.web_label = data.web_label;
        vContent.age_restriction = data.age_restriction;
        vContent.is_commentbox_enable = data.is_commentbox_enable;
        vContent.facebook_id = data.facebook_id;
        vContent.childrenCount = data.childrenCount;
        vContent.partial_play_duration = data.partial_play_duration;
        return vContent;
    }

    /**
     * Registers pull-to-refresh, the retry button and the pagination listener. bindViews calls it
     * once; each call would add one more scroll listener.
     */
    public final void setListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, pull-to-refresh only stops the spinner and keeps the current rows,
                // whereas the retry button goes through refreshContent's offline cache path.
                if (AppUtils.isNetworkAvailable(hostContext)) {
                    refreshContent();
                }else{
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshContent();
            }
        });

        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            // Marks loading and advances the page before the delayed post, so isLoading() blocks
            // duplicate triggers during the 100 ms wait.
            @Override
            public void loadMoreItems() {
                isLoading = true;
                currentPage++;
                handler.postDelayed(loadRunnable, 100);
            }
        });
    }

    /**
     * content is the adapter's list and position indexes into it. Action 1 plays video, 0 previews
     * a photo or opens an album, and 2 downloads a photo; any other value only sets data.code.
     */
    @Override
    public void onItemClick(int action, int position, Object content) {
        BucketContentsData data = (BucketContentsData) ((List) content).get(position);
        // Writes the bucket code onto the list entry itself before any branch runs.
        data.code = bucketType;
        switch(action){
            case 1: // play video
                // The whole list is converted so the player receives every item, with position
                // still aligned to the tapped one.
                ArrayList<BucketContentsData> arrayList = (ArrayList<BucketContentsData>) content;
                ArrayList<VideoBucketContentsData> videoList = new ArrayList<>();
                for(int i=0;i<arrayList.size();i++) {
                    videoList.add(toVideoContent(arrayList.get(i)));
                }
                // isDoubleTap drops rapid repeated taps.
                if(!AppUtils.isDoubleTap()) {
                    if(AppUtils.isNetworkAvailable(hostContext)) {
                        VideoBucketContentsData localadata = videoList.get(position);
                        // A locked item with a partial play duration of 0 cannot be previewed, so
                        // purchase options open with a reduced copy of its fields. Example: locked
                        // "true" with duration "0" opens purchase; "30" goes on to playback.
                        // Long.parseLong throws on a non-numeric duration.
                        if(localadata.locked != null && localadata.locked.equals("true") && localadata.partial_play_duration != null && Long.parseLong(localadata.partial_play_duration) == 0) {
                            BucketContentsData buketData = new BucketContentsData();
                            buketData._id = localadata._id;
                            buketData.coins = localadata.coins;
                            buketData.code = bucketType;
                            buketData.name = localadata.name;
                            buketData.bucket_id = localadata.bucket_id;
                            buketData.type = localadata.type;
                            buketData.caption = localadata.caption;
                            buketData.source = localadata.source;
                            buketData.created_at = localadata.created_at;
                            buketData.updated_at = localadata.updated_at;
                            buketData.date_diff_for_human = localadata.date_diff_for_human;
                            buketData.is_album = localadata.is_album;
                            buketData.commercial_type = localadata.commercial_type;
                            buketData.locked = localadata.locked;
                            buketData.like_count = localadata.like_count;
                            buketData.comment_count = localadata.comment_count;
                            buketData.duration = localadata.duration;
                            AppUtils.showPreviewPurchaseOptions(hostContext, buketData, position, this);
                        }else{
                            BucketContentsData buketData = new BucketContentsData();
                            buketData._id = localadata._id;
                            buketData.code = bucketType;
                            buketData.video_url = localadata.video_url;
                            buketData.video_cover = localadata.video_cover;
                            buketData.embed_code = localadata.embed_code;
                            buketData.player_type = localadata.player_type;
                            if(localadata.name != null && localadata.name.length() > 0){
                                buketData.name = localadata.name;
                            }else if(localadata.caption != null && localadata.caption.length() > 0){
                                buketData.name = localadata.caption;
                            }else {
                                buketData.name = "";
                            }
                            buketData.coins = localadata.coins;
                            // An album opens AlbumActivity with its title, bucket ids and parent
                            // id instead of playing.
                            if (localadata.is_album != null && localadata.is_album.equalsIgnoreCase("true")) {
                                Intent intent = new Intent(hostContext, AlbumActivity.class);
                                intent.putExtra("TITLE_ALBUM", buketData.name);
                                intent.putExtra("BUCKET_ID",bucketId);
                                intent.putExtra("BUCKET_CODE", bucketType);
                                intent.putExtra("PARENT_ID", buketData._id);
                                intent.putExtra("COINS", buketData.coins);
                                startActivity(intent);
                            } else {
                                // Paid items with coins above 0 need login first. Integer.parseInt
                                // throws if coins is null or non-numeric.
                                if (Integer.parseInt(buketData.coins) > 0 && !UserSession.getInstance().hasUserDetails()) {
                                    AppUtils.showLoginDialog(hostContext);
                                } else {
                                    // Without a video_url only the cover image is previewed;
                                    // playback itself also needs session details.
                                    if (buketData.video_url != null) {
                                        if (UserSession.getInstance().hasUserDetails()) {
                                            AppUtils.playVideoFromBucket(hostContext, buketData, videoList, position);
                                        } else {
                                            AppUtils.showLoginDialog(hostContext);
                                        }
                                    } else {
                                        AppUtils.showPreviewNoComments(hostContext, buketData.video_cover);
                                    }
                                }
                            }
                        }
                    }else{
                        Toast.makeText(hostContext, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 0: // preview photo or open album
                if(!AppUtils.isDoubleTap()) {
                    // Locked photos need login, then lead to purchase options; unlocked ones open
                    // an album or the photo preview.
                    if (data.locked != null && data.locked.equalsIgnoreCase("true")) {
                        if(UserSession.getInstance().hasUserDetails()) {
                            AppUtils.showPreviewPurchaseOptions(hostContext, data, position, this);
                        }else {
                            AppUtils.showLoginDialog(hostContext);
                        }
                    } else {
                        if (data.is_album != null && data.is_album.equalsIgnoreCase("true")) {
                            Intent intent = new Intent(hostContext, AlbumActivity.class);
                            intent.putExtra("TITLE_ALBUM", data.name);
                            intent.putExtra("BUCKET_ID", bucketId);
                            intent.putExtra("BUCKET_CODE", data.code);
                            intent.putExtra("PARENT_ID", data._id);
                            intent.putExtra("COINS", data.coins);
                            startActivity(intent);
                        } else {
                            AppUtils.showPreviewDialog(hostContext, data);
                            // The analytics label uses the name, or the _id when the name is
                            // empty.
                            if (data.name != null && data.name.length() > 0) {
                                AppUtils.sendAnalyticsEvent(screenName, "View Photo : " + data.name, "Viewed");
                            } else {
                                AppUtils.sendAnalyticsEvent(screenName, "View Photo : " + data._id, "Viewed");
                            }
                        }
                    }
                }
                break;
            case 2: // download photo
                // Login is judged here by a non-empty auth_token preference, not by UserSession.
                // When checkStoragePermissions returns false, nothing further happens in this
                // branch.
                if (PrefsManager.getInstance().getPreferences().getString("auth_token", "").length() > 0) {
                    if (PermissionUtils.checkStoragePermissions(getActivity())) {
                        if (data != null && data.photo_cover != null && data.photo_cover.length() > 0) {
                            // Locked photos lead to purchase options instead of being saved.
                            if(data.locked != null && data.locked.equals("true")){
                                AppUtils.showPreviewPurchaseOptions(hostContext, data, position, this);
                            }else {
                                Toast.makeText(hostContext, "Saving...", Toast.LENGTH_SHORT).show();
                                // The photo URL is handed to AppUtils.runOnMainThread, which does
                                // the saving.
                                AppUtils.runOnMainThread(getActivity(), data.photo_cover);
                            }
                        }else{
                            Toast.makeText(hostContext, hostContext.getResources().getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    AppUtils.showLoginDialog(hostContext);
                }
                break;
        }
    }

    /**
     * hostContext is captured here, before onCreateView runs bindViews, which depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getActivity();
    }

    /**
     * Reads the arguments on every call, so arguments set by newInstance are required. It inflates
     * and binds only while rootView is null; later calls return the same view, so the rows and
     * paging state survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        bucketId = bundle.getString("BUCKET_ID");
        bucketType = bundle.getString("BUCKET_TYPE");
        screenName = "Home " + bucketType +" Screen";
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.common_recycleview_two, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    /**
     * Purchase callback carrying the adapter position. On success it unlocks that item locally and
     * redraws the list. Whether or not the purchase succeeded, an unverified mobile number under
     * isEpuBucket brings up the verification dialog, whose result broadcasts "balanceUpdated".
     */
    @Override
    public void onResult(boolean isPaymentSuccess, int position) {
        if (isPaymentSuccess) {
            adapter.getItem(position).locked = "false";
            adapter.notifyDataSetChanged();
        }
        if(UserSession.getInstance().isEpuBucket()) {
            if (!UserSession.getInstance().isMobileVerified()) {
                Dialog dialog = new Dialog(hostContext, R.style.DialogSlideAnimTwo);
                AppUtils.showMobileEmailVerificationDialog(hostContext, dialog, false, false, new AppUtils.AppUtilsCallback() {
                    @Override
                    public void onResult(String message) {
                        AppUtils.showSuccessToast(hostContext, message);
                        hostContext.sendBroadcast(new Intent("balanceUpdated"));
                    }
                });
            }
        }
    }

    /**
     * The isVisibleToUser flag is ignored; isVisible() decides whether the screen view is reported
     * to the tracker and to analytics as the current screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisible()) {
            AppUtils.trackScreenView(screenName);
            // Set screen name.
            RazrApplication.analytics.setCurrentScreen(getActivity(), screenName, null);
        }
    }
}
