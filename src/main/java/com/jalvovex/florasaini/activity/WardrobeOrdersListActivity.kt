/*
 * Fetches the user's wardrobe orders from the API one page at a time and shows them in a
 * RecyclerView, with pull-to-refresh, a retry button, a no-internet view and a no-data view.
 * onCreate binds the views, builds the adapter, wires the listeners and then requests page 1.
 * Later pages are requested through the scroll listener's loadMoreItems, and the listener reads
 * this screen's state through isLoading and isLastPage. currentPage, loading and lastPageReached
 * are shared by the listener, loadNextPage and the two fetch callbacks. fetchFirstPage resets the
 * counter and clears the list, while fetchNextPage requests whatever page the listener has already
 * advanced to.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.adapters.WardrobeOrderAdapter
import api.ApiCallback
import api.ApiClientDirect
import com.jalvovex.florasaini.app.callback.FeedCallback
import app.common.PrefsManager
import app.ui.AppUtils
import app.ui.PaginationScrollListener
import com.jalvovex.florasaini.models.WardrobeResponse
import com.fans.shivangiverma.R
import androidx.appcompat.app.AppCompatActivity
import retrofit2.Call
import retrofit2.Response

/**
 * Implements FeedCallback, whose retry reloads the first page.
 */
class WardrobeOrdersListActivity : AppCompatActivity(), FeedCallback {

    /**
     * Holds the activity itself once onCreate has run, and is used for toasts and the network
     * check in the refresh listener.
     */
    private var context: Context? = null

    companion object {

        /**
         * Passes no extras, so every launch starts from page 1.
         */
        @JvmStatic
        fun launch(callingActivity: Activity) {
            val intent = Intent(callingActivity, WardrobeOrdersListActivity::class.java)
            callingActivity.startActivity(intent)
        }
    }

    private val title = "Wardrobe My Orders"
    private lateinit var rcvWardrobeOrders: RecyclerView
    private lateinit var layoutNoInternet: LinearLayout
    private lateinit var layoutNoData: LinearLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var ivBackArrow: ImageView
    private lateinit var btn_error_retry: Button
    /**
     * Created in onCreate before any request is made, so the later non-null assertions depend on
     * onCreate having run first.
     */
    private var adapter: WardrobeOrderAdapter? = null

    /**
     * The 1-based page most recently requested. The scroll listener raises it before a next-page
     * request, and it is lowered again if that request cannot be made or fails. For example, while
     * page 2 is showing, a scroll raises it to 3; if the device is offline it drops back to 2, so
     * the next scroll asks for page 3 again.
     */
    private var currentPage: Int = 1
    /**
     * Set to true when the server's last_page is not above currentPage, or when a next page comes
     * back empty.
     */
    private var lastPageReached: Boolean = false
    /**
     * True from the time the scroll listener starts a load until the next-page response or failure
     * arrives. It stops the listener from asking for more pages while a request is in flight.
     */
    private var loading: Boolean = false
    /**
     * Recorded only from the first-page response. Both pagination checks read last_page from each
     * response instead.
     */
    private var lastPage = 0

    /**
     * Exposed so the inner scroll listener can read and change the outer state.
     */
    fun isLoading(): Boolean = loading
    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isLastPageReached():Boolean = lastPageReached
    fun setLastPageReached(lastPageReached: Boolean) {
        this.lastPageReached = lastPageReached
    }

    fun getPageTitle(): String = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before bindViews, because findViewById looks up views in it.
        setContentView(R.layout.activity_wardrobe_orders_list)

        context = this
        bindViews()

        // error view button retry
        btn_error_retry.setOnClickListener {
            // Goes through loadFirstPage, so the network is checked before fetching.
            loadFirstPage()
        }

        // list code
        rcvWardrobeOrders.setHasFixedSize(true)
        // Must be a LinearLayoutManager, because EndlessScrollListener casts it to that type.
        val layoutManager = LinearLayoutManager(this)
        rcvWardrobeOrders.layoutManager = layoutManager

        // Create the adapter; it is attached to the list once the first page loads
        adapter = WardrobeOrderAdapter(
            this,
            { fetchFirstPage() },
            { start, _, stop -> }
        )

        // Runs after the layout manager is set, because the scroll listener is built from it.
        setupListeners()

        // Load the first page
        loadFirstPage()
    }

    fun bindViews() {
        rcvWardrobeOrders = findViewById<View>(R.id.rcv_wardrobe_orders) as RecyclerView
        layoutNoInternet = findViewById<View>(R.id.layoutNoInternet) as LinearLayout
        layoutNoData = findViewById<View>(R.id.layoutNoData) as LinearLayout
        swipeRefreshLayout = findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
        ivBackArrow = findViewById<View>(R.id.iv_back_arrow) as ImageView
        btn_error_retry = findViewById(R.id.btn_error_retry)
    }


    /**
     * When offline, it only shows the no-internet view and stops the spinner, so the current list
     * stays as it is. When online, it marks the adapter as loading and fetches page 1.
     */
    fun loadFirstPage() {
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            adapter!!.setLoading(true)
            fetchFirstPage()
        } else {
            layoutNoInternet.visibility = View.VISIBLE
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Called after currentPage has already been raised. The offline branch undoes that step and
     * clears both flags, so a later scroll can try the same page again.
     */
    private fun loadNextPage() {
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            adapter!!.setLoading(true)
            layoutNoInternet.visibility = View.GONE
            fetchNextPage()
        } else {
            currentPage -= 1
            adapter!!.setLoading(false)
            loading = false
            lastPageReached = false
            swipeRefreshLayout.isRefreshing = false
        }
    }

    fun setupListeners() {
        ivBackArrow.setOnClickListener {
            finish()
        }

        swipeRefreshLayout.setOnRefreshListener {
            // Checks the network here, and loadFirstPage checks it again before fetching.
            if (AppUtils.isNetworkAvailable(context)) {
                loadFirstPage()
            } else {
                swipeRefreshLayout.isRefreshing = false
                layoutNoInternet.visibility = View.VISIBLE
            }
        }

        // For Pagination
        rcvWardrobeOrders.addOnScrollListener(EndlessScrollListener(rcvWardrobeOrders.layoutManager))
    }

    /**
     * Casts the given layout manager, so a manager that is not linear would throw a
     * ClassCastException when the listener is built.
     */
    private inner class EndlessScrollListener(
        layoutManager: RecyclerView.LayoutManager?
    ) : PaginationScrollListener(layoutManager as LinearLayoutManager) {

        override fun loadMoreItems() {
            // The flag is set before the counter changes and the request starts, so scroll events
            // that arrive during the request see loading as true.
            setLoading(true)
            currentPage+=1

            loadNextPage()
        }

        /**
         * Delegates to the outer activity so the listener always sees the current flag.
         */
        override fun isLastPage(): Boolean {
            return this@WardrobeOrdersListActivity.isLastPageReached()
        }

        override fun isLoading(): Boolean {
            return this@WardrobeOrdersListActivity.isLoading()
        }
    }

    /**
     * Resets currentPage to 1 before building the call. This keeps the counter right whether it is
     * reached from loadFirstPage, retry or the adapter's callback.
     */
    fun fetchFirstPage() {
        swipeRefreshLayout.isRefreshing = true
        val authToken = PrefsManager
            .getInstance()
            .preferences
            .getString("auth_token", "")
        // The orders are requested for AppUtils.ARTIST_ID together with the stored auth token.
        val user_id = AppUtils.ARTIST_ID
        currentPage = 1
        val call: Call<WardrobeResponse> =
            ApiClientDirect.getApiService().getWardrobeOrders(authToken, user_id, "android", "1.0.5", currentPage)
        call.enqueue(object : ApiCallback<WardrobeResponse>() {
            public override fun onSuccess(response: Response<WardrobeResponse>) {
                // Cleared first, so every success branch, including the error toasts, lets paging
                // start again.
                setLoading(false)
                val wardrobeResponse = response.body()
                if (wardrobeResponse != null) {
                    // Each level of checks must pass (body present, error false, status_code 200,
                    // lists present and non-empty); a failed level shows a toast instead of
                    // changing the list.
                    if (!wardrobeResponse.error) {
                        if (wardrobeResponse.status_code == 200) {
                            layoutNoInternet.visibility = View.GONE

                            // remember the last page
                            lastPage = response.body()!!.data.paginate_data.last_page

                            if (response.body()!!.data.lists != null) {
                                if (response.body()!!.data.lists.size > 0) {

                                    swipeRefreshLayout.isRefreshing = false

                                    // Delete All Items
                                    if (adapter!!.itemCount > 0) {
                                        // Old items are removed before the new first page is set,
                                        // so a refresh does not mix pages.
                                        adapter!!.clearItems()
                                    }
                                    adapter?.setItems(response.body()!!.data.lists)
                                    // The adapter is attached only here, on a non-empty first
                                    // page.
                                    rcvWardrobeOrders.adapter = adapter

                                    // For example, with last_page 3 and currentPage 1, a loading
                                    // footer is added and paging stays open. With last_page 1, the
                                    // list is marked complete.
                                    if (currentPage < response.body()!!.data.paginate_data.last_page) {
                                        adapter!!.addLoadingFooter()
                                        setLastPageReached(false)
                                    } else {
                                        setLastPageReached(true)
                                    }
                                } else {
                                    // An empty first page empties the list, hides the whole
                                    // refresh layout and shows the no-data view.
                                    if (adapter!!.itemCount > 0) {
                                        adapter!!.clearItems()
                                    }
                                    layoutNoData.visibility = View.VISIBLE
                                    layoutNoInternet.visibility = View.GONE
                                    swipeRefreshLayout.visibility = View.GONE
                                    swipeRefreshLayout.isRefreshing = false
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.str_something_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(context, wardrobeResponse.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        // Shows the first entry of error_messages when the server flags an error.
                        Toast.makeText(
                            context,
                            wardrobeResponse.error_messages[0],
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.str_something_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Every failure shows the no-internet view, whatever the status code.
            public override fun onFailure(statusCode: Int, msg: String) {
                setLoading(false)
                swipeRefreshLayout.isRefreshing = false
                layoutNoInternet.visibility = View.VISIBLE
                Toast.makeText(
                    context,
                    R.string.str_something_wrong,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Unlike fetchFirstPage, it does not reset currentPage, so it requests the page the scroll
     * listener already set.
     */
    fun fetchNextPage() {
        swipeRefreshLayout.isRefreshing = true
        val authToken = PrefsManager
            .getInstance()
            .preferences
            .getString("auth_token", "")

        val user_id = AppUtils.ARTIST_ID
        val call: Call<WardrobeResponse> =
            ApiClientDirect.getApiService().getWardrobeOrders(authToken, user_id, "android", "1.0.5", currentPage)
        call.enqueue(object : ApiCallback<WardrobeResponse>() {
            public override fun onSuccess(response: Response<WardrobeResponse>) {
                setLoading(false)
                val wardrobeResponse = response.body()
                if (wardrobeResponse != null) {
                    if (!wardrobeResponse.error) {
                        if (wardrobeResponse.status_code == 200) {

                            layoutNoInternet.visibility = View.GONE

                            if (response.body()!!.data.lists != null) {
                                if (response.body()!!.data.lists.size > 0) {

                                    swipeRefreshLayout.isRefreshing = false

                                    // Passes only this page's list to the adapter.
                                    adapter?.setItems(response.body()!!.data.lists)

                                    // For example, with currentPage 2 and last_page 3, another
                                    // footer is added. With currentPage 3, paging stops.
                                    if (currentPage < wardrobeResponse.data.paginate_data.last_page) {
                                        adapter!!.addLoadingFooter()
                                    } else {
                                        setLastPageReached(true)
                                    }

                                    // Page details for debugging; not displayed
                                    getPageTitle()
                                    val pageDetails =
                                        " CurrentPage: $currentPage TOTAL_PAGES : ${response.body()!!.data.paginate_data.total}"
                                } else {

                                    // An empty page also ends paging, so the listener stops asking
                                    // for pages.
                                    setLastPageReached(true)

                                    Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show()
                                    layoutNoInternet.visibility = View.GONE
                                    swipeRefreshLayout.isRefreshing = false
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.str_something_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            // Shown when the status code is not 200.
                            Toast.makeText(context, wardrobeResponse.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            wardrobeResponse.error_messages[0],
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        R.string.str_something_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            public override fun onFailure(statusCode: Int, msg: String) {
                // Undoes the listener's step. For example, if the request for page 3 fails,
                // currentPage returns to 2, and the next scroll asks for page 3 again.
                currentPage -= 1
                setLoading(false)
                swipeRefreshLayout.isRefreshing = false
                layoutNoInternet.visibility = View.VISIBLE
                Toast.makeText(
                    context,
                    R.string.str_something_wrong,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Calls fetchFirstPage directly, so unlike loadFirstPage it does not check the network first.
     */
    override fun retry() {
        fetchFirstPage()
    }
}
