/*
 * Shows a three-column grid of public greetings for AppUtils.ARTIST_ID, fetched page by page, with
 * a shimmer placeholder, pull-to-refresh, a retry button and a no-internet layout. onCreate calls
 * initViews, which binds the views, builds the adapter and scroll listener, then calls
 * checkConnectionAndLoad to load page 1. Scrolling near the end makes EndlessScrollListener raise
 * isLoading, advance page and call refreshList, which appends the next page through fetchNextPage.
 * The page, lastPage, isLoading and isLastPage fields are shared by the request callbacks and the
 * listener, and together decide whether another page may be requested.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.jalvovex.florasaini.models.GreetingsList
import com.fans.shivangiverma.R
import app.ViewIds
import app.live.tasks.SlideTransitionActivity
import app.ui.adapters.CelebyteAdapter
import app.ui.AppUtils
import app.ui.PaginationScrollListener
import api.ApiCallback
import api.ApiClient
import com.jalvovex.florasaini.RazrApplication as AppContextHolder
import retrofit2.Response

class PublicCelebyteListActivity : SlideTransitionActivity() {

    val tag = "PublicFanobyteList"

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CelebyteAdapter

    /**
     * One-based page number sent with every request; fetchFirstPage resets it to 1, and
     * loadMoreItems increments it before fetchNextPage reads it.
     */
    private var page: Int = 1
    /**
     * Set only from the first-page response; fetchNextPage compares against the lastPage in its
     * own response instead.
     */
    private var lastPage = 0
    /**
     * Read by EndlessScrollListener; once true, scrolling no longer requests pages until a
     * first-page load with more pages sets it back to false.
     */
    var isLastPage: Boolean = false
        set(value) {
            field = value
        }
    /**
     * Set true by loadMoreItems and cleared in every callback, so the listener does not start a
     * second request while one is in flight.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
        }

    private lateinit var tvNoResults: TextView
    private lateinit var errorProgressBar: ProgressBar
    private lateinit var shimmerViewContainer: ShimmerFrameLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var btnErrorRetry: Button
    private lateinit var layoutNoInternet: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_celebyte_list)
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressed() }
        initViews()
    }

    companion object {

        /**
         * Launches the screen with no extras; all state starts from the field defaults.
         */
        fun start(callingActivity: Activity) {
            val starter = Intent(callingActivity, PublicCelebyteListActivity::class.java)
            callingActivity.startActivity(starter)
        }
    }

    /**
     * Shared by startup, pull-to-refresh and the retry button: with a connection it resets the
     * adapter's retry state and reloads page 1, otherwise it shows the no-internet layout and
     * hides the shimmer and empty-result text.
     */
    private fun checkConnectionAndLoad() {
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            adapter.onRetryChanged(true)
            fetchFirstPage()
        } else {
            layoutNoInternet.visibility = View.VISIBLE
            swipeRefreshLayout.isRefreshing = false
            shimmerViewContainer.stopShimmerAnimation()
            tvNoResults.visibility = View.GONE
            shimmerViewContainer.visibility = View.GONE
        }
    }

    /**
     * Called by the scroll listener and by the adapter's retry callback; it keeps the current page
     * value, so a retry requests the same page again. Offline, it marks the adapter as failed and
     * clears isLoading so a later scroll can request again.
     */
    private fun refreshList() {
        if (AppUtils.isNetworkAvailable(applicationContext)) {
            adapter.onRetryChanged(true)
            layoutNoInternet.visibility = View.GONE
            fetchNextPage()
        } else {
            adapter.onRetryChanged(false)
            isLoading = false
            isLastPage = false
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Loads page 1 and replaces whatever the adapter holds; every path hides the shimmer, since it
     * only covers the first load.
     */
    private fun fetchFirstPage() {
        errorProgressBar.visibility = View.VISIBLE
        swipeRefreshLayout.isRefreshing = true
        page = 1
        ApiClient.getApiService().getPublicGreetings(AppUtils.ARTIST_ID, "android", "1.0.5", page).enqueue(object : ApiCallback<GreetingsList>() {

            override fun onFailure(errorCode: Int, errorMessage: String) {
                isLoading = false
                swipeRefreshLayout.isRefreshing = false
                shimmerViewContainer.stopShimmerAnimation()
                shimmerViewContainer.visibility = View.GONE
                errorProgressBar.visibility = View.GONE
                Toast.makeText(this@PublicCelebyteListActivity, R.string.txt_something_wrong, Toast.LENGTH_LONG).show()

            }

            override fun onSuccess(response: Response<GreetingsList>) {
                isLoading = false
                shimmerViewContainer.stopShimmerAnimation()
                shimmerViewContainer.visibility = View.GONE

                val body: GreetingsList? = response.body()
                if (body != null) {
                    // A missing status code counts as an error just like a non-200 one, and the
                    // server's message is shown.
                    if (body.statusCode == null || body.statusCode != 200) {
                        swipeRefreshLayout.isRefreshing = false
                        errorProgressBar.visibility = View.GONE
                        Toast.makeText(this@PublicCelebyteListActivity, body.message, Toast.LENGTH_LONG).show()
                    } else {
                        layoutNoInternet.visibility = View.GONE
                        errorProgressBar.visibility = View.GONE
                        tvNoResults.visibility = View.GONE

                        // lastPage arrives as a value needing toInt; it drives the footer decision
                        // below.
                        lastPage = response.body()!!.data.paginate.lastPage.toInt()
                        if (response.body()!!.data.list != null) {
                            if (response.body()!!.data.list.size > 0) {
                                swipeRefreshLayout.isRefreshing = false
                                // Clearing first makes a refresh replace the list instead of
                                // appending duplicates after the old items.
                                if (adapter.itemCount > 0) {
                                    adapter.clearItems()
                                }
                                adapter.appendItems(response.body()!!.data.list)
                                recyclerView.adapter = adapter
                                // With page 1 and lastPage 3 a loading footer is added and paging
                                // stays open; with lastPage 1 isLastPage becomes true and no
                                // footer is shown.
                                if (page < lastPage) {
                                    adapter.addLoadingItem()
                                    isLastPage = false
                                } else {
                                    isLastPage = true
                                }
                            } else {
                                // An empty first page empties the grid and shows the no-results
                                // text instead.
                                if (adapter.itemCount > 0) {
                                    adapter.clearItems()
                                }
                                tvNoResults.visibility = View.VISIBLE
                                layoutNoInternet.visibility = View.GONE
                                swipeRefreshLayout.isRefreshing = false
                                shimmerViewContainer.visibility = View.GONE
                            }
                        } else {
                            Toast.makeText(this@PublicCelebyteListActivity, R.string.str_something_wrong, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(this@PublicCelebyteListActivity, R.string.txt_something_wrong, Toast.LENGTH_LONG).show()
                }

            }
        })
    }

    /**
     * Appends the page chosen by loadMoreItems; unlike fetchFirstPage it touches no placeholder
     * views.
     */
    private fun fetchNextPage() {
        ApiClient.getApiService().getPublicGreetings(AppUtils.ARTIST_ID, "android", "1.0.5", page).enqueue(object : ApiCallback<GreetingsList>() {

            // Marking the adapter as failed lets its retry callback reach refreshList, which
            // requests this same page.
            override fun onFailure(errorCode: Int, errorMessage: String) {
                isLoading = false
                adapter.onRetryChanged(false)
                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT).show()

            }

            override fun onSuccess(response: Response<GreetingsList>) {
                // The footer is removed before appending so that it never ends up in the middle of
                // the list.
                adapter.removeLoadingItem()
                isLoading = false
                val body: GreetingsList? = response.body()
                if (body != null) {
                    if (body.statusCode == null || body.statusCode != 200) {
                        Toast.makeText(this@PublicCelebyteListActivity, body.message, Toast.LENGTH_SHORT).show()
                    } else {
                        // An empty page appends nothing and adds no footer, leaving isLastPage as
                        // it was.
                        if (body.data.list.size > 0) {
                            adapter.appendItems(body.data.list)
                            // With page 2 and lastPage 3 a footer is added for one more load; at
                            // page 3 isLastPage becomes true.
                            if (page < body.data.paginate.lastPage.toInt()) {
                                adapter.addLoadingItem()
                            } else {
                                isLastPage = true
                            }
                        }
                    }
                } else {
                    Toast.makeText(this@PublicCelebyteListActivity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
                }

            }
        })
    }


    private fun initViews() {
        tvNoResults = findViewById(R.id.tv_no_results)
        shimmerViewContainer = findViewById(R.id.shimmer_view_container)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        btnErrorRetry = findViewById(R.id.btn_error_retry)
        layoutNoInternet = findViewById(R.id.layoutNoInternet)
        recyclerView = findViewById(R.id.rv_celebytes)
        errorProgressBar = findViewById(R.id.errorProgressBar)

        // Pull-to-refresh reloads from page 1 only when online; otherwise it just stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener {
            if (AppUtils.isNetworkAvailable(applicationContext)) {
                checkConnectionAndLoad()
            } else {
                swipeRefreshLayout.isRefreshing = false
            }
        }

        btnErrorRetry.setOnClickListener {
            checkConnectionAndLoad()
        }

        recyclerView.setHasFixedSize(true)

        // GridLayoutManager is a subclass of LinearLayoutManager, which the cast in
        // EndlessScrollListener relies on.
        recyclerView.layoutManager = GridLayoutManager(AppContextHolder.getContext(), 3)
        recyclerView.addOnScrollListener(EndlessScrollListener(recyclerView.layoutManager))
        // The first callback retries a failed page through refreshList; the three-argument
        // callback is ignored here.
        adapter = CelebyteAdapter(this@PublicCelebyteListActivity, {
            refreshList()
        }, { _,_,_->
        })
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimaryLight))


        // The shimmer runs from start-up until a first-page callback or the offline branch stops
        // it.
        shimmerViewContainer.setAutoStart(true)
        shimmerViewContainer.startShimmerAnimation()

        shimmerViewContainer.setAngle(ShimmerFrameLayout.MaskAngle.CW_180)
        shimmerViewContainer.setTilt(180f)
        shimmerViewContainer.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR)
        // Runs last because checkConnectionAndLoad uses the adapter and views bound above.
        checkConnectionAndLoad()
    }

    // Requests the next page when the list is scrolled towards its end.
    inner class EndlessScrollListener(layoutManager: RecyclerView.LayoutManager?) : PaginationScrollListener(layoutManager as LinearLayoutManager) {
        /**
         * Lets the scroll listener see the activity's in-flight flag so that scrolling during a
         * request starts no duplicate load.
         */
        override fun isLoading(): Boolean {
            return this@PublicCelebyteListActivity.isLoading
        }

        /**
         * Lets the scroll listener see whether the server has reported no further pages.
         */
        override fun isLastPage(): Boolean {
            return this@PublicCelebyteListActivity.isLastPage
        }

        /**
         * The flag is raised before the request so that further scroll events are ignored until a
         * callback clears it.
         */
        override fun loadMoreItems() {
            this@PublicCelebyteListActivity.isLoading = true
            page += 1
            refreshList()
        }


    }

}
