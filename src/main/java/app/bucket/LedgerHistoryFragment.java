/*
 * Shows a paged passbook ledger for the stored auth token. Page one loads through fetchFirstPage
 * when the view is created, on pull-to-refresh and on a filter change. Later pages load through
 * the scroll listener, which increments page and posts reloadTask, which calls refreshData and
 * then fetchNextPage. Both fetch paths convert server entries with toLedgerData, which also
 * appends each kept entry to the CacheManager list keyed 15. A successful first page clears that
 * list before converting, so the cache is rebuilt from page one. When offline or when the
 * first-page call fails, the cached list is shown if it has entries, otherwise the no-internet
 * layout.
 */
package app.bucket;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.florasaini.models.ledger.Ledger;
import com.jalvovex.florasaini.models.ledger.LedgerInnerObject;
import com.jalvovex.florasaini.models.sqlite.LedgerInnerObjectData;
import com.fans.shivangiverma.R;

import api.ApiCallback;
import api.ApiClientDirect;
import app.common.PrefsManager;
import app.ui.AppUtils;
import app.ui.Analytics;
import app.ui.CacheManager;
import app.ui.PaginationScrollListener;
import app.ui.adapters.LedgerAdapter;
import com.jalvovex.florasaini.app.callback.FeedCallback;
import app.widget.dialog.LoadingDialog;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * FeedCallback supplies retry, which re-requests the current page; the adapter receives this
 * fragment when it is constructed in initViews.
 */
public class LedgerHistoryFragment extends Fragment implements FeedCallback {

    private View rootView;
    Context appContext;
    String authToken;
    LedgerAdapter ledgerAdapter;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    ImageView filterIcon;
    SwipeRefreshLayout swipeRefresh;
    LoadingDialog loadingDialog;
    LinearLayout noInternetLayout;
    /**
     * Set true by loadMoreItems before a page request is posted, and cleared on next-page success
     * or when refreshData finds no network.
     */
    boolean isLoading = false;
    /**
     * Set true when the last page is reached or a page comes back empty, and reset to false when a
     * fresh first page replaces existing items.
     */
    private boolean allLoaded = false;
    /**
     * Only compared against page inside fetchFirstPage, where page is always 1.
     */
    int pageSize = 5;
    /**
     * One-based page index: fetchFirstPage resets it to 1 and loadMoreItems increments it before
     * the request is posted, so fetchNextPage reads the already advanced value.
     */
    int page = 1;
    /**
     * Bound to the main looper so reloadTask runs on the UI thread, where the adapter and views
     * are touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    TextView emptyText;
    /**
     * Sent with every passbook request and replaced by the filter menu choice.
     */
    String transType = "All";
    /**
     * Posted with a 100 ms delay by loadMoreItems.
     */
    private Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            refreshData();
        }
    };


    private String screenName = "Passbook Ledger History Screen";

    public LedgerHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // An empty auth_token default counts as signed out, which loadData handles by showing the
        // empty text instead of calling the server.
        rootView = inflater.inflate(R.layout.fragment_purchase, container, false);
        appContext = getActivity();
        authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "");

        // initViews must run first because setListeners and loadData dereference the views and
        // adapter it assigns.
        initViews(rootView);
        setListeners();
        loadData();

        return rootView;

    }

    @Override
    public void onResume() {
        AppUtils.trackScreenView(screenName);
        Analytics.sendFragmentEntered(screenName);

        super.onResume();
    }


    private void initViews(View rootView) {
        loadingDialog = new LoadingDialog(appContext, "");
        filterIcon = rootView.findViewById(R.id.iv_filter);

        ProgressBar progressBar = rootView.findViewById(R.id.progressBarCoins);
        emptyText = rootView.findViewById(R.id.tv_empty_history);
        noInternetLayout = rootView.findViewById(R.id.layoutNoInternet);
        noInternetLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.rvPurchaseCoins);

        swipeRefresh = rootView.findViewById(R.id.swipe_history);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.orange_color));

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this fragment, which is how it reaches retry.
        ledgerAdapter = new LedgerAdapter(this, appContext);
        recyclerView.setAdapter(ledgerAdapter);
        // The refresh spinner stays on until a response arrives or the offline branch of loadData
        // turns it off.
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Chooses between a fresh first-page fetch, the signed-out empty state, and the offline cache
     * fallback.
     */
    public void loadData() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            noInternetLayout.setVisibility(View.GONE);
            // With no token no request is made: the list is hidden and the empty text shown.
            if (authToken.length() > 0) {
                fetchFirstPage();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }

        } else {
            swipeRefresh.setRefreshing(false);
            // offline: fall back to the cached ledger entries
            if (CacheManager.getInstance().getList(15) != null && CacheManager.getInstance().getList(15).size() > 0) {
                // Refills only when the counts differ: an adapter holding 10 rows with 10 cached
                // is left as is, while 0 rows with 12 cached is cleared and refilled.
                if (ledgerAdapter.getItemCount() != CacheManager.getInstance().getList(15).size()) {
                    ledgerAdapter.clearItems();
                    ledgerAdapter.addItems(CacheManager.getInstance().getLedgerList(15));
                }
            } else {
                // No cached entries, so only the no-internet layout and a toast remain.
                noInternetLayout.setVisibility(View.VISIBLE);
                Toast.makeText(appContext, getString(R.string.msg_internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Online, it shows the loading footer and requests the current page; offline, it hides the
     * footer and resets both flags so a later scroll can try again.
     */
    private void refreshData() {

        if (AppUtils.isNetworkAvailable(appContext)) {
            ledgerAdapter.setShowLoading(true);
            fetchNextPage();

        } else {
            ledgerAdapter.setShowLoading(false);
            isLoading = false;
            allLoaded = false;
        }
    }


    @Override
    public void retry() {
        // Re-runs refreshData for the page value already in place, so the failed page is requested
        // again.
        refreshData();
    }


    private void fetchNextPage() {

        // Requests one page for the current filter; results come back on ApiCallback as onFailure
        // with a message or onSuccess with the raw response.
        ApiClientDirect.getApiService().getPassbook(authToken, AppUtils.ARTIST_ID, page, "android", "1.0.5", transType).enqueue(new ApiCallback<Ledger>() {
            @Override
            public void onFailure(int code, String responseString) {
                ledgerAdapter.setShowLoading(false);
                swipeRefresh.setRefreshing(false);
                Toast.makeText(appContext, responseString, Toast.LENGTH_SHORT).show();
                AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, responseString);
            }

            @Override
            public void onSuccess(Response<Ledger> response) {
                // Removes the footer placeholder before new rows are appended so it does not sit
                // between pages.
                ledgerAdapter.removeLoadingItem();
                swipeRefresh.setRefreshing(false);
                isLoading = false;
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        if (response.body().data.list.size() > 0) {

                            emptyText.setVisibility(View.GONE);
                            ArrayList<LedgerInnerObjectData> list = toLedgerData(response.body().data.list);

                            if (list.size() > 0)
                                ledgerAdapter.addItems(list);
                            // More pages remain while page is below last_page: page 3 of 5 re-adds
                            // the footer, while page 5 of 5 sets allLoaded.
                            if (page < response.body().data.paginate_data.last_page) {
                                ledgerAdapter.addLoadingItem();
                            } else {
                                allLoaded = true;
                            }

                            AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "Success");


                        } else {
                            // An empty page also ends paging.
                            allLoaded = true;
                            AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "No data found");
                        }
                    } else {
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "Error : Null or not 200");
                    }
                } else {
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "Error : Null or not 200");
                    Toast.makeText(appContext, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * First page request: resets the page to 1, clears the current items and fetches new data.
     */
    private void fetchFirstPage() {

        // Blocking dialog covers the first load; every branch of both callbacks cancels it.
        loadingDialog.show();
        // Restarting at 1 makes refreshes and filter changes begin from the top.
        page = 1;

        ApiClientDirect.getApiService().getPassbook(authToken, AppUtils.ARTIST_ID, page, "android", "1.0.5", transType).enqueue(new ApiCallback<Ledger>() {
            @Override
            public void onFailure(int code, String responseString) {
                swipeRefresh.setRefreshing(false);
                loadingDialog.cancel();
                AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, responseString);
                // A failed first page falls back to the cache with the same count check as
                // loadData.
                if (CacheManager.getInstance().getList(15)!=null && CacheManager.getInstance().getList(15).size() > 0) {
                    if (ledgerAdapter.getItemCount() != CacheManager.getInstance().getList(15).size()) {
                        ledgerAdapter.clearItems();
                        ledgerAdapter.addItems(CacheManager.getInstance().getLedgerList(15));
                    }
                } else {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Response<Ledger> response) {
                loadingDialog.cancel();
                swipeRefresh.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().status_code == 200) {
                        if (response.body().data != null) {
                            if (response.body().data.list.size() > 0) {

                                emptyText.setVisibility(View.GONE);
                                loadingDialog.cancel();
                                recyclerView.setVisibility(View.VISIBLE);
                                // Existing rows are cleared only on a successful non-empty
                                // response, so pull-to-refresh and filter changes replace the old
                                // list instead of appending to it.
                                if (ledgerAdapter.getItemCount() > 0) {
                                    ledgerAdapter.clearItems();
                                    allLoaded = false;
                                }
                                // Cleared before toLedgerData because the conversion re-adds each
                                // kept entry to this cache list.
                                CacheManager.getInstance().clearList(15);

                                ArrayList<LedgerInnerObjectData> list = toLedgerData(response.body().data.list);

                                if (list.size() > 0)
                                    ledgerAdapter.addItems(list);
                                // page is 1 here and pageSize is 5, so this holds and a footer is
                                // added after the first page.
                                if (page <= pageSize) {
                                    ledgerAdapter.addLoadingItem();
                                } else {
                                    allLoaded = true;
                                }
                                AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "Success");


                            } else {
                                // Clearing old rows means a filter with no matches shows only the
                                // empty text.
                                if (ledgerAdapter.getItemCount() > 0) {
                                    ledgerAdapter.clearItems();
                                    allLoaded = false;
                                }
                                // page is 1 on this path, so allLoaded is not set here.
                                if (page > pageSize) {
                                    allLoaded = true;
                                }

                                loadingDialog.cancel();
                                emptyText.setVisibility(View.VISIBLE);
                                AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "No data found");
                            }
                        } else {
                            // A 200 response without data is shown as the no-internet layout plus
                            // the server's message.
                            loadingDialog.cancel();
                            noInternetLayout.setVisibility(View.VISIBLE);
                            AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "No data found");
                            Toast.makeText(appContext, response.body().message, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A non-200 status shows the no-internet layout without a toast.
                        loadingDialog.cancel();
                        noInternetLayout.setVisibility(View.VISIBLE);
                        AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "Error : Null or not 200");
                    }
                } else {
                    loadingDialog.cancel();
                    noInternetLayout.setVisibility(View.VISIBLE);
                    AppUtils.sendAnalyticsEvent(screenName, "API Pagination Number " + page + "TransType = " + transType, "Error : Null or not 200");
                    Toast.makeText(appContext, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Flattens each server entry into a LedgerInnerObjectData by copying fields one by one; the
     * meta_info and artist nested objects are copied only when present, otherwise those fields
     * stay unset.
     */
    ArrayList<LedgerInnerObjectData> toLedgerData(ArrayList<LedgerInnerObject> list) {

        // Capacity is the input size, the most entries that can be kept.
        ArrayList<LedgerInnerObjectData> innerObjectData = new ArrayList<>(list.size());
        for (LedgerInnerObject obj : list) {
            LedgerInnerObjectData obj1 = new LedgerInnerObjectData();
            obj1.set_id(obj._id);
            obj1.setEntity_type(obj.entity);
            obj1.setEntity_id(obj.entity_id);
            obj1.setPlatform(obj.platform);
            obj1.setPlatform_version(obj.platform_version);
            obj1.setXp(obj.xp);
            obj1.setCoins(obj.coins);
            obj1.setTotal_coins(obj.total_coins);
            obj1.setQuantity(obj.quantity);
            obj1.setAmount(obj.amount);
            obj1.setCoins_before_txn(obj.coins_before_txn);
            obj1.setCoins_after_txn(obj.coins_after_txn);
            obj1.setTxn_type(obj.txn_type);
            obj1.setStatus(obj.status);
            obj1.setCreated_at(obj.created_at);
            obj1.setUpdated_at(obj.updated_at);
            obj1.setPassbook_applied(obj.passbook_applied);

            if(obj.meta_info!=null){
                obj1.setMeta_info_type(obj.meta_info.type);
                obj1.setMeta_info_name(obj.meta_info.name);
                obj1.setMeta_info_caption(obj.meta_info.caption);
                obj1.setMeta_info_thumb(obj.meta_info.thumb);
                obj1.setMeta_info_video(obj.meta_info.video);
                obj1.setMeta_info_audio(obj.meta_info.audio);
                obj1.setMeta_info_description(obj.meta_info.description);
                obj1.setMeta_info_remark(obj.meta_info.remark);
                obj1.setMeta_info_vendor(obj.meta_info.vendor);
                obj1.setMeta_info_vendor_txn_id(obj.meta_info.vendor_txn_id);
                obj1.setMeta_info_currency_code(obj.meta_info.currency_code);
                obj1.setMeta_info_transaction_price(obj.meta_info.transaction_price);
            }


            if(obj.artist!=null){
                obj1.setArtist_info_id(obj.artist._id);
                obj1.setArtist_info_first_name(obj.artist.first_name);
                obj1.setArtist_info_last_name(obj.artist.last_name);
                obj1.setArtist_info_email(obj.artist.email);
            }


            // only entries with an id and coins are shown and cached
            if (obj1.get_id() != null && obj1.getCoins() != null) {
                // The cache grows here, one item per kept entry, so both fetch paths append to it
                // in the order the pages arrive.
                innerObjectData.add(obj1);
                CacheManager.getInstance().addItem(15, obj1);
            }
        }
        // May be shorter than the input, or empty, when entries are filtered out; callers check
        // its size before adding.
        return innerObjectData;
    }

    /**
     * Listeners
     */
    private void setListeners() {

        // filter icon listener
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showFilterMenu();
            }
        });

        // SwipeRefreshLayout
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a pull only stops the spinner; unlike loadData it does not fall back to
                // the cache.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    loadData();
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });


        // Scroll-driven pagination: the listener's callbacks read the two flags and trigger
        // loadMoreItems.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return allLoaded;
            }

            @Override
            public boolean isLastPage() {
                return isLoading;
            }

            @Override
            public void loadMoreItems() {
                isLoading = true;
                // The page is advanced here rather than in the fetch, so a failed request is
                // retried at the advanced page by retry.
                page = page + 1;
                // The request is posted instead of run inline, deferring it 100 ms from the scroll
                // callback.
                handler.postDelayed(reloadTask, 100);
            }
        });

    }



    /**
     * Popup is anchored to the filter icon, and its clicks go to onFilterItemSelected along with
     * the popup so it can be dismissed there.
     */
    private void showFilterMenu() {
        // inflate menu
        PopupMenu popup = new PopupMenu(getActivity(), filterIcon);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.options_ledger_filter, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> onFilterItemSelected(popup, item));
        popup.show();
    }


    /**
     * Maps the chosen menu id to the transType string sent to the server.
     */
    private boolean onFilterItemSelected(PopupMenu popup, MenuItem item) {
        boolean filterSelected = false;

        switch (item.getItemId()) {
            case R.id.menu_all:
                transType = "all";
                filterSelected = true;
                break;
            case R.id.menu_received:
                transType = "received";
                filterSelected = true;
                break;
            case R.id.menu_purchased:
                // The purchased item maps to "added" and the spending item to "paid".
                transType = "added";
                filterSelected = true;
                break;
            case R.id.menu_spending:
                transType = "paid";
                filterSelected = true;
                break;
        }

        // The popup is dismissed for every click, whether or not the item was recognised.
        popup.dismiss();

        // Only a recognised item reloads; loadData goes through fetchFirstPage, which resets page
        // to 1 for the new filter.
        if (filterSelected) {
            loadData();
        }

        // Tells PopupMenu whether the click was handled.
        return filterSelected;
    }
}
