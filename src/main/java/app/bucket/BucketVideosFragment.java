/*
 * Shows one bucket's videos as a paged list and opens the tapped item as a video, an album, an
 * image preview or an unlock dialog. onCreateView reads the bucket id and type from the arguments
 * and inflates the view once. bindViews then wires the list, sets the listeners and calls
 * fetchBucketPage for page 1, which replaces the list. Scrolling, retry and pull-to-refresh move
 * the shared page counter and call loadVideos (which appends) or fetchBucketPage again. The flags
 * loadingMore and lastPageReached keep the scroll listener from asking twice or past the end, and
 * page is rolled back when a request fails.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalvovex.florasaini.RazrApplication;
import com.jalvovex.florasaini.activity.AlbumActivity;
import com.jalvovex.florasaini.activity.ExoplayerPlayListView;
import com.jalvovex.florasaini.models.BucketDetails;
import com.jalvovex.florasaini.models.BucketInnerContent;
import com.jalvovex.florasaini.models.MenuBucket;
import com.jalvovex.florasaini.models.Notification;
import com.jalvovex.florasaini.models.sqlite.BucketContentsData;
import com.jalvovex.florasaini.models.sqlite.VideoBucketContentsData;
import com.fans.shivangiverma.R;

import app.ui.adapters.VideoFeedAdapter;
import app.common.AppConstants;
import app.common.PrefsManager;
import app.common.UserSession;
import com.jalvovex.florasaini.app.callback.ItemClickListener;
import com.jalvovex.florasaini.app.callback.PurchaseResultListener;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import api.ApiClient;
import api.ApiCallback;
import app.ui.CacheManager;
import app.ui.AppUtils;
import app.ui.NotificationPreviewDialog;
import app.ui.PaginationScrollListener;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Acts as its own feed callback, item click listener and purchase listener, so the adapter and the
 * dialogs report back to this instance.
 */
public class BucketVideosFragment extends Fragment implements FeedCallback, ItemClickListener, PurchaseResultListener {
    public Context context;

    public View rootView;
    public VideoFeedAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public LinearLayout noInternetLayout;
    /**
     * Set to true before page is increased for a scroll or retry load, and cleared when that load
     * ends; the failure paths use it to decide whether to undo the increment.
     */
    public boolean loadingMore = false;
    /**
     * Once true, the scroll listener stops asking for more pages; a refresh or a network failure
     * sets it back to false.
     */
    public boolean lastPageReached = false;

    public String bucketId;
    public String bucketType;
    /**
     * Stores the server's last page number from the first-page fetch; the paging checks read
     * paginate_data directly instead.
     */
    public int lastPage;
    public String screenName = "Home Videos Screen";
    /**
     * Passed to NotificationPreviewDialog so a purchase made there also ends in onResult.
     */
    public PurchaseResultListener callback = this;

    /**
     * Each request asks for this many items, together with the current page number, which starts
     * at 1.
     */
    public int pageSize = 5;
    public int page = 1;

    public SwipeRefreshLayout swipeRefresh;
    public ShimmerFrameLayout shimmerLayout;
    public ProgressBar errorProgressBar;
    public Button retryButton;
    /**
     * Static, so every instance shares one flag; onStart reads it and clears it.
     */
    public static boolean refreshOnResume;

    /**
     * Holds the list last handed to onItemClick; playVideo indexes into it, so it must be filled
     * before onResult plays anything.
     */
    public ArrayList<VideoBucketContentsData> videos = new ArrayList<>();

    //handler for pagination
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 100 ms after the scroll listener has already increased page. For a guest it undoes
     * the increment and clears loadingMore, so the same page can be requested after login.
     */
    public Runnable loadNextPageTask = new Runnable() {
        @Override
        public void run() {
            if (UserSession.getInstance().isLoggedIn()) {
                loadVideos();
            } else {
                loadingMore = false;
                page -= 1;
                AppUtils.showLoginDialog(context);
            }
        }
    };

    public BucketVideosFragment() {
        // Required empty public constructor
    }

    /**
     * Increases page only when no load is marked as running. Example: page 2 with loadingMore
     * false becomes page 3 and is loaded; if a scroll load had already moved page to 3, page 3 is
     * requested again without another step.
     */
    @Override
    public void retry() {
        if (!loadingMore) {
            loadingMore = true;
            page += 1;
        }
        loadVideos();
    }

    /**
     * Asks for one content item by the given value. On status 200 with content present it builds a
     * BucketContentsData from it and shows the preview dialog. Both shared values are reset as
     * soon as any body arrives, before the status is checked.
     */
    public final void fetchNotification(String actionValue){

        ApiClient.getApiService().getContentDetail(actionValue, AppUtils.ARTIST_ID,"android", "1.0.5")
                .enqueue(new ApiCallback<Notification>() {
            @Override
            public void onSuccess(Response<Notification> response) {
                if (response.body() != null) {
                    String MessageError = response.body().message;
                    AppConstants.pendingValue = "";
                    AppConstants.defaultPlatform = "NA";
                    if (response.body().status_code == 200) {
                        if (response.body().data != null) {
                            if (response.body().data.content != null) {
                                BucketContentsData bcd = AppUtils.buildContentData(null,bucketType,"1",response.body().data.content);
                                Dialog dialog = new NotificationPreviewDialog(context, bcd, callback);
                                dialog.show();
                            } else {
                                String error = "error: " + MessageError;
                            }
                        } else {
                            String error = "error: " + MessageError;
                        }
                    } else {
                        String error = "error: " + MessageError;
                    }
                }
            }
            @Override
            public void onError(int errorCode, String errorMessage) {
                String error = "error: " + errorMessage;
            }
        });


    }

    /**
     * Builds a new instance rather than changing this one. It stores the bucket's _id and code
     * under the keys that onCreateView reads.
     */
    public Fragment createWithBucket(BucketDetails bucketDetails){
        Fragment fragment = new BucketVideosFragment();

        Bundle args = new Bundle();

        args.putString("BUCKET_ID",bucketDetails._id);
        args.putString("BUCKET_TYPE",bucketDetails.code);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs context from onCreate, and bucketId and bucketType from onCreateView, because the
     * adapter is built with them. The adapter is created only once and reused if the views are
     * bound again.
     */
    public final void bindViews(View v) {

        shimmerLayout = v.findViewById(R.id.shimmer_view_container);
        retryButton = v.findViewById(R.id.btn_error_retry);
        errorProgressBar = v.findViewById(R.id.errorProgressBar);
        noInternetLayout = v.findViewById(R.id.layoutNoInternet);
        // Starts hidden; only a failed first-page load or a non-200 reply shows it, together with
        // its retry button.
        noInternetLayout.setVisibility(View.GONE);

        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary_text));

        String getReminder;

        recyclerView = v.findViewById(R.id.rcv_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        if (adapter == null) {
            adapter = new VideoFeedAdapter(this,context, this, bucketType, bucketId);
        }

        recyclerView.setAdapter(adapter);

        // Must come after the views and the layout manager are assigned, because the listeners are
        // attached to them.
        setListeners();

        //Show shimmer
        if (page == 1) {
            // The shimmer placeholder runs only while page 1 is loading; both callbacks in
            // fetchBucketPage stop it and hide it.
            shimmerLayout.setAutoStart(true);
            shimmerLayout.startShimmerAnimation();
            shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_180);
            shimmerLayout.setTilt(180);
            shimmerLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);

            //fetch 1st page
            fetchBucketPage();
        }

        // AppConstants.defaultPlatform carries the value handed to fetchNotification. Right after
        // the request is sent it is reset to "NA", the marker the check compares against.
        getReminder = AppConstants.defaultPlatform;
        if(getReminder!="NA" || !getReminder.equalsIgnoreCase("NA")){
            if(AppUtils.isNetworkAvailable(context)){
                fetchNotification(AppConstants.defaultPlatform);
                AppConstants.defaultPlatform = "NA";
            }

        }
    }

    /**
     * Fetches the current page and replaces the list with it; falls back to the cache on error.
     */
    public final void fetchBucketPage() {

        // Shows the progress bar and the refresh spinner until a callback clears them; the
        // progress bar is hidden only on a 200 reply.
        errorProgressBar.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(true);

        ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID, "android", bucketId,
                        AppConstants.sessionCounter, page, pageSize, "1.0.5")
                .enqueue(new ApiCallback<MenuBucket>() {
            @Override
            public void onSuccess(Response<MenuBucket> response) {
                // Both callbacks end the loading visuals first, whatever the result.
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                if (response.body() != null && response.body().status_code == 200) {
                    noInternetLayout.setVisibility(View.GONE);
                    errorProgressBar.setVisibility(View.GONE);
                    lastPage = response.body().data.paginate_data.last_page;

                    ArrayList<BucketInnerContent> list = response.body().data.list;
                    // An empty first page leaves the items already shown untouched and only shows
                    // a toast.
                    if(list.size() > 0) {
                        // Old rows are dropped only after new data has arrived. lastPageReached is
                        // reset so that scrolling can page again after a pull-to-refresh.
                        if (adapter.getItemCount() > 0) {
                            adapter.clearItems();
                            adapter.notifyDataSetChanged();
                            lastPageReached = false;
                        }

                        // 6 is the cache slot of this video feed
                        CacheManager.getInstance().clear(6);
                        //set data to adapter
                        for (BucketInnerContent bucketInnerContent : list) {
                            // Converts each server item into the row model the adapter and the
                            // player use.
                            VideoBucketContentsData videoBucketContentsData = AppUtils.toVideoContent(bucketInnerContent, bucketType, context);
                            adapter.addItem(videoBucketContentsData);
                            //Save data to cache
                            CacheManager.getInstance().save(6, videoBucketContentsData);

                        }

                        adapter.setScreenName(screenName);

                        //check if can load more
                        if (page < response.body().data.paginate_data.last_page) {
                            // Adds a placeholder footer row while more pages exist; loadVideos
                            // removes it before appending. Example: page 1 with last_page 4 adds
                            // the footer, while page 4 of 4 sets lastPageReached instead.
                            adapter.addEmptyItem();
                        } else {
                            lastPageReached = true;
                        }

                        AppUtils.logApiEvent(screenName, "API Pagination Number " + page, "Success");

                    }else{
                        Toast.makeText(context,"No Data Found",Toast.LENGTH_SHORT).show();
                        AppUtils.logApiEvent(screenName, "API Pagination Number " + page, "No Data Found");
                    }
                } else {
                    // A missing body or a status other than 200 shows the no-internet layout, but
                    // the list keeps its items.
                    noInternetLayout.setVisibility(View.VISIBLE);
                    AppUtils.logApiEvent(screenName, "API Pagination Number " + page, "Error : Null or not 200");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                //check cache and load data from cache
                if (CacheManager.getInstance().getItems(6) != null &&
                        CacheManager.getInstance().getItems(6).size() > 0) {

                    // On a network error the list is replaced by every item cached from earlier
                    // successful loads, so the feed still shows content offline.
                    adapter.clearItems();
                    adapter.addItems(CacheManager.getInstance().getItems(6));
                    adapter.setScreenName(screenName);
                } else {
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    noInternetLayout.setVisibility(View.VISIBLE);
                }

                AppUtils.logApiEvent(screenName, "API Pagination Number " + page, errorMessage);
            }
        });
    }

    /**
     * Loads the current page and appends it to the list.
     */
    public final void loadVideos() {

         // Loads whatever page now holds; callers increase it first. With no network the footer is
         // cleared and a scroll increment is undone without any request.
         if (AppUtils.isNetworkAvailable(context)) {
             adapter.setFooterLoading(true);
             noInternetLayout.setVisibility(View.GONE);

             ApiClient.getApiService().getContentsV1(AppUtils.ARTIST_ID, "android", bucketId,
                        AppConstants.sessionCounter, page, pageSize, "1.0.5")
                     .enqueue(new ApiCallback<MenuBucket>() {
                 @Override
                 public void onSuccess(Response<MenuBucket> response) {

                     // Removes the footer placeholder first, so new rows follow the last real
                     // item. loadingMore is cleared whatever the status.
                     adapter.removeLastIfEmpty();
                     loadingMore = false;
                     if (response.body() != null && response.body().status_code == 200) {

                         if(response.body().data.list.size() > 0) {

                             //set data to adapter
                             for (BucketInnerContent bucketInnerContent : response.body().data.list) {
                                 VideoBucketContentsData videoBucketContentsData = AppUtils.toVideoContent(bucketInnerContent, bucketType, context);
                                 adapter.addItem(videoBucketContentsData);

                                 //Save data to cache
                                 CacheManager.getInstance().save(6, videoBucketContentsData);
                             }

                             adapter.setScreenName(screenName);

                             //check if can load more
                             if (page < response.body().data.paginate_data.last_page) {
                                 adapter.addEmptyItem();
                             } else {
                                 lastPageReached = true;
                             }

                             AppUtils.logApiEvent(screenName, "API Pagination Number " + page, "Success");
                         }else{
                             Toast.makeText(context,"No Data Found",Toast.LENGTH_SHORT).show();
                             AppUtils.logApiEvent(screenName, "API Pagination Number " + page, "No Data Found");
                         }
                     } else {
                         AppUtils.logApiEvent(screenName, "API Pagination Number " + page, "Error : Null or not 200");
                     }
                 }

                 @Override
                 public void onError(int errorCode, String errorMessage) {
                     adapter.setFooterLoading(false);
                     // The step back happens only for a scroll or retry load. Example: loading
                     // page 3 fails, page returns to 2, and the next scroll asks for 3 again.
                     if (loadingMore) {
                         page -= 1;
                     }
                     loadingMore = false;
                     Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                     AppUtils.logApiEvent(screenName, "API Pagination Number " + page, errorMessage);
                 }
             });
        } else {
            adapter.setFooterLoading(false);
            if (loadingMore) {
                page -= 1;
            }
            loadingMore = false;
            // Cleared so the scroll listener can try again once the network is back.
            lastPageReached = false;
        }
    }

    /**
     * play video
     *
     * @param pos int
     */
    public void playVideo(int pos) {
        // Reads the list saved by onItemClick. A bad position or any other exception is caught and
        // printed, and nothing is opened.
        try {
            if (videos != null) {
                if (videos.get(pos).video_url != null && videos.get(pos).video_url.length() > 0) {

                    Intent in = new Intent(context, ExoplayerPlayListView.class).putExtra("BUCKET_CODE", videos.get(pos).code);
                    // The context may be an activity or not, so the activity is started as a new
                    // task.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in.putExtra("VIDEO_URL", videos.get(pos).video_url);
                    in.putExtra("COVER_IMG", videos.get(pos).video_cover != null ? videos.get(pos).video_cover : "");
                    // The title falls back from name to caption to an empty string when a value is
                    // null or empty.
                    in.putExtra("VIDEO_NAME", videos.get(pos).name != null && videos.get(pos).name.length() > 0 ? videos.get(pos).name : videos.get(pos).caption != null && videos.get(pos).caption.length() > 0 ? videos.get(pos).caption : "");
                    in.putExtra("VIDEO_ID", videos.get(pos)._id != null ? videos.get(pos)._id : "");
                    in.putExtra("COINS", videos.get(pos).coins != null ? videos.get(pos).coins : "");
                    in.putExtra("POSITION", pos);
                    // The whole list goes to the player with POSITION, so the player can move
                    // through the other videos.
                    in.putParcelableArrayListExtra("VIDEO_LIST", videos);
                    context.startActivity(in);
                } else
                    Toast.makeText(context, context.getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listeners on the views.
     */
    public final void setListeners() {

        // A refresh resets to page 1 and calls fetchBucketPage, which replaces the list. Offline,
        // it only stops the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (AppUtils.isNetworkAvailable(context)) {
                    page = 1;
                    fetchBucketPage();
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the current page again without changing page or loadingMore.
                loadVideos();
            }
        });
        // The listener checks isLastPage and isLoading before it calls loadMoreItems. loadingMore
        // is set before the delayed post, so scroll events that arrive in the meantime do not
        // raise page twice.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {

            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public void loadMoreItems() {
                loadingMore = true;
                page += 1;
                handler.postDelayed(loadNextPageTask, 100);
            }
        });
    }

    @Override
    public void onItemClick(int position, int clickableLayoutId, Object obj) {

        // obj is cast unchecked to the list of video rows. clickableLayoutId, not position, is
        // used as the index into that list.
        ArrayList<VideoBucketContentsData> videoBucketDetails = (ArrayList<VideoBucketContentsData>) obj;

        // A repeated quick tap is ignored before any other check.
        if (AppUtils.isDoubleClick()) {
            return;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            if (AppUtils.isNetworkAvailable(context)) {
                VideoBucketContentsData item = videoBucketDetails.get(clickableLayoutId);
                // Saved so that playVideo can find the same list when a purchase later reports
                // back through onResult.
                this.videos = videoBucketDetails;

                // Only locked items whose partial_play_duration is exactly 0 open the unlock
                // dialog; locked items with a nonzero preview length fall through to playback. A
                // non-numeric duration makes parseLong throw.
                if (item.locked != null && item.locked.equals("true")) {
                    if (item.partial_play_duration != null && item.partial_play_duration.length() > 0) {
                        if (Long.parseLong(item.partial_play_duration) == 0) {
                            BucketContentsData bucket_contents = new BucketContentsData();
                            bucket_contents._id = item._id;
                            bucket_contents.coins = item.coins;
                            bucket_contents.code = this.bucketType;
                            bucket_contents.name = item.name;
                            bucket_contents.bucket_id = item.bucket_id;
                            bucket_contents.type = item.type;
                            bucket_contents.caption = item.caption;
                            bucket_contents.source = item.source;
                            bucket_contents.created_at = item.created_at;
                            bucket_contents.updated_at = item.updated_at;
                            bucket_contents.date_diff_for_human = item.date_diff_for_human;
                            bucket_contents.is_album = item.is_album;
                            bucket_contents.commercial_type = item.commercial_type;
                            bucket_contents.locked = item.locked;
                            bucket_contents.like_count = item.like_count;
                            bucket_contents.comment_count = item.comment_count;
                            bucket_contents.duration = item.duration;
                            // The unlock dialog gets this fragment as listener together with the
                            // index, and onResult later receives that index as pos.
                            if (UserSession.getInstance().isLoggedIn())
                                AppUtils.showUnlockDialog(context, bucket_contents, clickableLayoutId, this);
                            else
                                AppUtils.showLoginDialog(context);
                            return;
                        }
                    }
                }

                BucketContentsData bucketContentsData = new BucketContentsData();
                bucketContentsData._id = item._id;
                bucketContentsData.code = this.bucketType;
                bucketContentsData.video_url = item.video_url;
                bucketContentsData.video_cover = item.video_cover;
                bucketContentsData.embed_code = item.embed_code;
                bucketContentsData.player_type = item.player_type;
                bucketContentsData.name = item.name != null && item.name.length() > 0 ? item.name : item.caption != null && item.caption.length() > 0 ? item.caption : "";
                bucketContentsData.coins = item.coins;
                String is_album = item.is_album;

                // Albums open AlbumActivity, with the item's _id as the parent id.
                if (is_album != null && is_album.equalsIgnoreCase("true")) {
                    Intent in = new Intent(context, AlbumActivity.class);
                    in.putExtra("TITLE_ALBUM", bucketContentsData.name);
                    in.putExtra("BUCKET_ID", this.bucketId);
                    in.putExtra("BUCKET_CODE", this.bucketType);
                    in.putExtra("PARENT_ID", bucketContentsData._id);
                    in.putExtra("COINS", bucketContentsData.coins);
                    startActivity(in);
                } else if (bucketContentsData.coins != null && bucketContentsData.coins.length() > 0 && Integer.parseInt(bucketContentsData.coins) > 0 && !UserSession.getInstance().isLoggedIn()) {
                    AppUtils.showLoginDialog(context);
                } else if (bucketContentsData.video_url != null) {
                    AppUtils.openVideoPlayer(context, bucketContentsData, videoBucketDetails, clickableLayoutId);
                } else {
                    AppUtils.showImagePreview(context, bucketContentsData.video_cover);
                }
            } else {
                Toast.makeText(context, "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtils.showLoginDialog(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here; every later use, from toasts to intents, depends on the fragment being
        // attached when onCreate runs.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments must hold the bucket keys written by createWithBucket, or this method
        // fails.
        Bundle b = getArguments();
        bucketId = b.getString("BUCKET_ID");
        bucketType = b.getString("BUCKET_TYPE");
        screenName = "Home " + bucketType + " Screen";

        // The inflated view is kept for the life of this instance, so bindViews and the first
        // fetch run only on the first call. The screen name is rebuilt on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_recycleview_video, container, false);
            bindViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {

        super.onStart();
        // When the flag is set, it is cleared even for a guest. For a logged-in user, rows whose
        // id is recorded as unlocked are redrawn, and then the record is cleared.
        if (refreshOnResume) {
            refreshOnResume = false;
            if (UserSession.getInstance().isLoggedIn()) {
                ArrayList<VideoBucketContentsData> al_menu_home = adapter.getItems();
                if (al_menu_home.size() > 0) {
                    for (int i = 0; i < al_menu_home.size(); i++) {
                        if (AppUtils.isUnlockedContent(al_menu_home.get(i)._id)) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                    PrefsManager.getInstance().clearUnlockedContent();
                }
            }
        }
    }

    @Override
    public void onResult(boolean is_played, int pos) {

        // After a successful purchase the row is marked unlocked locally and the whole list is
        // redrawn. The player is opened in any case.
        if (is_played) {
            adapter.getItem(pos).locked = "false";
            adapter.notifyDataSetChanged();
        }
        // The balance dialog appears only when it is enabled and has not been shown yet. Its
        // result updates the stored balance and sends the "balanceUpdated" broadcast.
        if (UserSession.getInstance().isBalanceDialogEnabled()) {
            if (!UserSession.getInstance().isBalanceDialogShown()) {
                final Dialog dialog = new Dialog(context, R.style.DialogSlideAnimTwo);
                AppUtils.showBalanceDialog(context, dialog, false, false, new AppUtils.StringCallback() {
                    @Override
                    public void onResult(String value) {
                        AppUtils.updateBalance(context, value);
                        context.sendBroadcast(new Intent("balanceUpdated"));
                    }
                });
            }
        }
        playVideo(pos);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the screen to analytics only while the fragment is visible.
        if (isVisible()) {
            AppUtils.trackScreen(screenName);
            RazrApplication.analytics.setCurrentScreen(getActivity(), screenName, null);
        }
    }
}
