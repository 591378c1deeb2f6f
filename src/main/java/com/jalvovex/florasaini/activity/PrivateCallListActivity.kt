/*
 * Shows a paged list of private call requests from an API, filtered by status, with
 * pull-to-refresh, a shimmer placeholder, a no-connection panel with a retry button and a message
 * for an empty list. onCreate wires the views and calls loadList, which checks connectivity and
 * then calls fetchFirstPage; that method resets currentPage to 1 and replaces the adapter's items.
 * When the list scrolls, CallListScrollListener.loadMoreItems raises currentPage and goes through
 * reloadContent to fetchNextPage, which appends items. The fields currentPage, loading,
 * lastPageReached and filter are shared by these methods and both request callbacks, and all views
 * are looked up through a cache keyed by id.
 */
package com.jalvovex.florasaini.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.jalvovex.florasaini.models.PrivateCallListModel
import com.fans.shivangiverma.R
import com.razrcorp.customui.CustomFontTextView

import app.ViewIds
import app.live.tasks.SlideTransitionActivity
import app.ui.adapters.PrivateCallAdapter
import app.common.PrefsManager
import api.ApiClientDirect
import api.ApiCallback
import app.ui.AppUtils
import app.ui.PaginationScrollListener
import retrofit2.Response

/**
 * Every handler below takes the activity as an explicit argument; the lambdas in onCreate and
 * showFilterMenu pass it in through a captured local.
 */
class PrivateCallListActivity : SlideTransitionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_call_list)
        val a = this
        findV<ImageView>(ViewIds.backButton).setOnClickListener { v -> onBackClick(a, v) }
        findV<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setOnRefreshListener {  onSwipeRefresh(a) }
        // At this point the recycler view must already hold a LinearLayoutManager from the
        // inflated layout, because CallListScrollListener casts it with a non-null cast while it
        // is being built.
        findV<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(
            CallListScrollListener(findV<RecyclerView>(ViewIds.recyclerView).layoutManager))
        findV<Button>(ViewIds.retryButton).setOnClickListener { v -> onRetryClick(a, v) }
        findV<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
        // The adapter must exist before loadList runs, since loadList and reloadContent use
        // adapter with a non-null assertion; it is attached to the recycler view only after the
        // first non-empty page arrives.
        adapter = PrivateCallAdapter(
            this,
            PrivateCallAdapter.Callbacks { onAdapterRetry(a) }
        )
        findV<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setColorSchemeColors(resources.getColor(R.color.colorPrimaryLight))

        // The shimmer placeholder runs until fetchFirstPage gets a response or loadList finds no
        // connection, and then it is hidden.
        findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).setAutoStart(true)
        findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).startShimmerAnimation()

        findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).setAngle(ShimmerFrameLayout.MaskAngle.CW_180)
        findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).setTilt(180F)
        findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR)

        loadList()
    }
    /**
     * The cast is unchecked, so the caller picks T; asking for the wrong view type fails with a
     * ClassCastException where the result is used, not here.
     */
    protected fun <T : View> findV(id: Int): T {
        return findViewCached(id) as T
    }


     fun onBackClick(act: PrivateCallListActivity, view: View) {
        act.onBackPressed()
    }

     fun onAdapterRetry(act: PrivateCallListActivity) {
        act.reloadContent()
    }

     fun onFilterClick(act: PrivateCallListActivity, view: View) {
        act.showFilterMenu()
    }

     fun onRetryClick(act: PrivateCallListActivity, view: View) {
        act.loadList()
    }

     /**
      * Turns a menu choice into the status string sent to the API and reloads from page one;
      * "received" maps to "completed" and "declined" to "rejected". It returns false for unknown
      * items so that the click is not marked as handled.
      */
     fun onFilterItemSelected(popup: PopupMenu, act: PrivateCallListActivity, item: MenuItem): Boolean {
        popup.dismiss()
        return when (item.itemId) {
            R.id.menu_all -> {
                act.filter = "all"
                act.loadList()
                true
            }
            R.id.menu_pending -> {
                act.filter = "pending"
                act.loadList()
                true
            }
            R.id.menu_received -> {
                act.filter = "completed"
                act.loadList()
                true
            }
            R.id.menu_declined -> {
                act.filter = "rejected"
                act.loadList()
                true
            }
            else -> false
        }
    }

     /**
      * When offline, only the refresh spinner is stopped, and the list that is already shown stays
      * as it is.
      */
     fun onSwipeRefresh(act: PrivateCallListActivity) {
        if (AppUtils.isNetworkAvailable(applicationContext)) loadList() else
            findV<SwipeRefreshLayout>(
                ViewIds.swipeRefreshLayout
            ).isRefreshing = false

    }

     /**
      * Loads the page in currentPage for both the scroll listener and the adapter's retry
      * callback. When offline, it clears loading and lastPageReached so the scroll listener can
      * ask for more items again later.
      */
     fun reloadContent() {
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            adapter!!.setShowLoading(true)
            findV<LinearLayout>(ViewIds.noInternetLayout).visibility =
                View.GONE
            fetchNextPage()
        } else {
            adapter!!.setShowLoading(false)
            loading = false
            lastPageReached = false
            findV<SwipeRefreshLayout>(
                ViewIds.swipeRefreshLayout
            ).isRefreshing = false

        }
    }

    val tag = "PrivateCallList"
    var adapter: PrivateCallAdapter? = null

    /**
     * Page number used in the next request, starting at 1; fetchFirstPage resets it and
     * loadMoreItems increases it by one.
     */
    var currentPage: Int = 1
    /**
     * True while a next-page request is pending; loadMoreItems sets it and each request callback
     * clears it.
     */
    var loading = false
    var lastPage = 0
    /**
     * Once true, isLastPage stops further paging until reloadContent clears it or fetchFirstPage
     * computes it again.
     */
    var lastPageReached = false
    /**
     * Sent as the status parameter of each request, and it also selects the empty-list text in
     * getEmptyMessage.
     */
    var filter = "all"

     fun showFilterMenu() {
        val popup = PopupMenu(this, findV<ImageView>(ViewIds.filterButton))
        popup.menuInflater.inflate(R.menu.options_shoutouts_filter, popup.menu)

        val a =
            this
        popup.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener onFilterItemSelected(popup, a, item)
        }
        popup.show()
    }

     /**
      * The filter button only gets a click listener while the device is online; when offline the
      * listener is removed and the no-connection panel is shown.
      */
     fun loadList() {

        if (AppUtils.isNetworkAvailable(applicationContext)) {
            adapter!!.setShowLoading(true)


            val a = this
            findV<ImageView>(
                ViewIds.filterButton
            ).setOnClickListener {v ->  onFilterClick(a, v) }
            fetchFirstPage()
        } else {
            findV<LinearLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
            findV<ImageView>(ViewIds.filterButton).setOnClickListener(null)
            findV<SwipeRefreshLayout>(
                ViewIds.swipeRefreshLayout
            ).isRefreshing = false
            findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).stopShimmerAnimation()
            findV<CustomFontTextView>(ViewIds.emptyText).visibility = View.GONE
            findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
        }
    }


    /**
     * Initial load: resets to the first page, fetches it and renders the list.
     */
     fun fetchFirstPage() {
        findV<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
        findV<SwipeRefreshLayout>(
            ViewIds.swipeRefreshLayout
        ).isRefreshing = true
        // A refresh or a filter change always starts again from page one.
        currentPage = 1

        // If no token is stored, an empty string is sent.
        val authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "")
        ApiClientDirect.getApiService()
            .getVideoCallList(authToken, filter, currentPage)
            .enqueue(object :
                ApiCallback<PrivateCallListModel?>() {


                override fun onSuccess(response: Response<PrivateCallListModel?>) {
                    loading = false
                    findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).stopShimmerAnimation()
                    findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
                    val res = response.body()
                    if (res != null) {
                        val code = res.statusCode
                        // The status here is the statusCode field in the response body, not the
                        // HTTP status. A missing or non-200 value shows the server's message and
                        // leaves the current items unchanged.
                        if (code == null || code != 200) {
                            Toast.makeText(this@PrivateCallListActivity, res.message, Toast.LENGTH_LONG)
                                .show()
                        } else {
                            findV<LinearLayout>(ViewIds.noInternetLayout).visibility = View.GONE
                            findV<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                            findV<CustomFontTextView>(ViewIds.emptyText).visibility = View.GONE
                            // The last page is read from the paginate block before the list is
                            // checked.
                            lastPage = response.body()!!.data.paginate.lastPage.toInt()
                            if (response.body()!!.data.list != null) {
                                if (response.body()!!.data.list.size > 0) {
                                    findV<SwipeRefreshLayout>(
                                        ViewIds.swipeRefreshLayout
                                    ).isRefreshing = false
                                    // Old items are cleared first so that a refresh or a filter
                                    // change replaces the list instead of adding to it.
                                    if (adapter!!.itemCount > 0) {
                                        adapter!!.clearItems()
                                    }
                                    adapter?.addItems(response.body()?.data?.list!!)
                                    findV<RecyclerView>(ViewIds.recyclerView).adapter = adapter

                                    // Example: with currentPage 1 and lastPage 3, a loading row is
                                    // added at the end and paging stays open. With lastPage 1,
                                    // lastPageReached becomes true and no loading row is added.
                                    if (currentPage < response.body()?.data?.paginate?.lastPage!!.toInt()) {
                                        adapter!!.addLoadingItem()
                                        lastPageReached = false
                                    } else {
                                        lastPageReached = true
                                    }
                                } else {
                                    // An empty first page clears any old items and shows the text
                                    // that matches the current filter.
                                    if (adapter!!.itemCount > 0) {
                                        adapter!!.clearItems()
                                    }
                                    findV<CustomFontTextView>(ViewIds.emptyText).text = getEmptyMessage(filter)
                                    findV<CustomFontTextView>(ViewIds.emptyText).visibility = View.VISIBLE
                                    findV<LinearLayout>(ViewIds.noInternetLayout).visibility = View.GONE
                                    findV<SwipeRefreshLayout>(
                                        ViewIds.swipeRefreshLayout
                                    ).isRefreshing = false
                                    findV<ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
                                }
                            } else {
                                Toast.makeText(
                                    this@PrivateCallListActivity,
                                    R.string.str_something_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@PrivateCallListActivity,
                            R.string.txt_something_wrong,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                // When the first-page request fails, the spinner is stopped and a generic message
                // is shown; the items already shown are kept.
                override fun onFailure(code: Int, msg: String) {
                    loading = false
                    findV<SwipeRefreshLayout>(
                        ViewIds.swipeRefreshLayout
                    ).isRefreshing = false

                    Toast.makeText(
                        this@PrivateCallListActivity,
                        R.string.txt_something_wrong,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Pagination: load next page.
     */
     fun fetchNextPage() {
        val authToken = PrefsManager.getInstance().getPreferences().getString("auth_token", "")
        ApiClientDirect.getApiService()
            .getVideoCallList(authToken, filter, currentPage)
            .enqueue(object :
                ApiCallback<PrivateCallListModel?>() {


                override fun onSuccess(response: Response<PrivateCallListModel?>) {
                    // The loading row added after the previous page is removed first, so that the
                    // new items follow straight after the old ones.
                    adapter!!.removeLoadingItem()
                    loading = false
                    val res = response.body()
                    if (res != null) {
                        val code = res.statusCode
                        if (code == null || code != 200) {
                            Toast.makeText(this@PrivateCallListActivity, res.message, Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // An empty page adds nothing and leaves lastPageReached unchanged.
                            if (res.data.list.size > 0) {
                                adapter!!.addItems(res.data.list)
                                // Example: with currentPage 2 and lastPage 2, lastPageReached
                                // becomes true and no loading row is added.
                                if (currentPage < res.data.paginate.lastPage.toInt()) {
                                    adapter!!.addLoadingItem()
                                } else {
                                    lastPageReached = true
                                }
                            }
                        }
                    } else {
                        Toast.makeText(
                            this@PrivateCallListActivity,
                            R.string.txt_something_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // When a next-page request fails, the adapter's loading state is turned off and
                // the message from the callback is shown.
                override fun onFailure(code: Int, msg: String) {
                    loading = false
                    adapter!!.setShowLoading(false)
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                }
            })
    }

     /**
      * Filter values that none of the branches match fall through to a fixed English text.
      */
     fun getEmptyMessage(filter: String): String {
        when (filter) {
            "all" -> return getString(R.string.activity_private_call_list_msg_no_requests_all)
            "pending" -> return getString(R.string.activity_private_call_list_msg_no_requests_pending)
            "completed" -> return getString(R.string.activity_private_call_list_msg_no_requests_received)
            "rejected" -> return getString(R.string.activity_private_call_list_msg_no_requests_declined)
        }
        return "No results found"
    }

    /**
     * Passes the activity's loading and last-page state to the base PaginationScrollListener and
     * gives it the action that fetches the next page.
     */
    inner class CallListScrollListener(layoutManager: RecyclerView.LayoutManager?) :
        PaginationScrollListener(layoutManager as LinearLayoutManager) {

        override fun isLoading(): Boolean {
            return loading }

        override fun isLastPage(): Boolean {
            return lastPageReached }

        override fun loadMoreItems() {
            // The flag is set before the request so that isLoading reports true while the next
            // page is being fetched.
            loading = true
            currentPage += 1
            reloadContent()
        }
    }


    /**
     * Maps each view id to the result of findViewById, null results included; the content view is
     * set only once in onCreate, so the cached entries stay valid for the life of the activity.
     */
    val viewCache = mutableMapOf<Int, View?>()

     fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }




}
