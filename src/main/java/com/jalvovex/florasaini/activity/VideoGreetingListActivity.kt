/*
 * Shows a paged list of greeting orders fetched from the API, filtered by status, with
 * pull-to-refresh, a retry button, a shimmer placeholder and an offline panel. onCreate wires the
 * views and calls refreshContent, which checks the network and then calls requestFirstPage to
 * reload from page 1. The next page is fetched when the scroll listener's loadMoreItems or the
 * adapter's load-more callback advances currentPage and calls loadNextPage, which then calls
 * requestNextPage. The paging fields currentPage, loading and lastPageReached are shared by these
 * callbacks and the scroll listener, and statusFilter is sent with every request. A tapped row is
 * converted into a GreetingOrderDetail and opened in GreetingOrderDetailActivity.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.florasaini.models.GreetingOrderDetail
import com.jalvovex.florasaini.models.GreetingsList
import com.fans.shivangiverma.R
import com.razrcorp.customui.CustomFontTextView

import api.ApiCallback
import api.ApiClientDirect
import app.common.PrefsManager
import app.live.tasks.SlideTransitionActivity
import app.ui.AppUtils
import app.ui.PaginationScrollListener
import app.ui.adapters.GreetingsAdapter
import app.ViewIds
import retrofit2.Response

class VideoGreetingListActivity : SlideTransitionActivity() {

    val tag = "VideoGreetingsList"
    private lateinit var adapter: GreetingsAdapter
    /**
     * 1-based page number sent to the API. It is raised before a next-page request and lowered
     * again when that request cannot go out or fails, so it names the last page requested.
     */
    private var currentPage = 1
    /**
     * Set from paginate.lastPage when the first page arrives.
     */
    private var totalPages = 0
    /**
     * True while a next-page request is pending. The scroll listener reads it through isLoading so
     * it starts no second load. Load-more callers set it, and a response, a failure or a missing
     * network clears it.
     */
    var loading = false
    /**
     * Set once currentPage reaches the server's lastPage. The scroll listener reads it through
     * isLastPage to stop paging.
     */
    var lastPageReached = false
    /**
     * One of "all", "pending", "completed" or "rejected", set by the filter menu. It also picks
     * the empty-list message.
     */
    private var statusFilter = "all"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_greeting_list)

        // Back button
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        // Swipe refresh
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            // When offline, a swipe only stops the spinner and leaves the offline panel as it is.
            if (AppUtils.isNetworkAvailable(applicationContext))
                refreshContent()
            else
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        }

        // Scroll listener
        findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(
            GreetingsScrollListener(this, findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager))

        // Retry button
        findViewById<Button>(ViewIds.retryButton).setOnClickListener {
            refreshContent()
        }

        // Recycler view setup
        findViewById<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
        // The first callback takes the same steps, in the same order, as loadMoreItems: mark
        // loading, advance the page, then fetch. The second maps a clicked position to
        // openOrderDetail.
        adapter = GreetingsAdapter(
            this,
            { loading = true; currentPage++; loadNextPage() },
            { _, pos, _ -> openOrderDetail(pos) }
        )

        // Swipe refresh colors
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setColorSchemeColors(resources.getColor(R.color.colorPrimaryLight))

        // Shimmer
        findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).setAutoStart(true)
        findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).startShimmerAnimation()
        findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).angle = com.facebook.shimmer.ShimmerFrameLayout.MaskAngle.CW_180
        findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).tilt = 180f
        findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).maskShape = com.facebook.shimmer.ShimmerFrameLayout.MaskShape.LINEAR

        // Resets the filter so every new screen starts with the full list.
        statusFilter = "all"
        refreshContent()
    }

    /**
     * Shared entry point for the first load, retry, swipe and filter changes. When online, it
     * enables the filter icon and reloads page 1. When offline, it shows the offline panel and
     * detaches the filter click listener, so the filter cannot change without a network.
     */
    private fun refreshContent() {
        when {
            AppUtils.isNetworkAvailable(applicationContext) -> {
                adapter.setLoading(true)
                findViewById<android.widget.ImageView>(ViewIds.filterIcon).setOnClickListener { showFilterMenu() }
                requestFirstPage()
            }
            else -> {
                findViewById<android.widget.LinearLayout>(ViewIds.noInternetLayout).visibility = View.VISIBLE
                findViewById<android.widget.ImageView>(ViewIds.filterIcon).setOnClickListener(null)
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).stopShimmerAnimation()
                findViewById<CustomFontTextView>(ViewIds.emptyMessageText).visibility = View.GONE
                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Callers have already set loading and advanced currentPage. When offline, both are undone so
     * the same page is asked for next time.
     */
    private fun loadNextPage() {
        if (!AppUtils.isNetworkAvailable(applicationContext)) {
            adapter.setLoading(false)
            loading = false
            // For example, a load-more from page 2 moves to 3, and being offline rolls it back to
            // 2.
            currentPage--
            lastPageReached = false
            findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
        } else {
            adapter.setLoading(true)
            findViewById<android.widget.LinearLayout>(ViewIds.noInternetLayout).visibility = View.GONE
            requestNextPage()
        }
    }

    private fun showFilterMenu() {
        // The popup is anchored to the filter icon.
        val popup = PopupMenu(this, findViewById<android.widget.ImageView>(ViewIds.filterIcon))
        popup.menuInflater.inflate(R.menu.options_shoutouts_filter, popup.menu)
        popup.setOnMenuItemClickListener { menuItem ->
            popup.dismiss()
            // Each item sets statusFilter and restarts from page 1. menu_received maps to
            // "completed" and menu_declined to "rejected". It returns true when the item was
            // handled and false for any other id.
            when (menuItem.itemId) {
                R.id.menu_all -> {
                    statusFilter = "all"
                    refreshContent()
                    true
                }
                R.id.menu_pending -> {
                    statusFilter = "pending"
                    refreshContent()
                    true
                }
                R.id.menu_received -> {
                    statusFilter = "completed"
                    refreshContent()
                    true
                }
                R.id.menu_declined -> {
                    statusFilter = "rejected"
                    refreshContent()
                    true
                }
                else -> false
            }
        }
        popup.show()
    }

    private fun openOrderDetail(pos: Int) {
        // The cast requires that the row at pos is a list entry.
        val item = adapter.getGreetings()[pos] as GreetingsList.Data.List
        val detail = toOrderDetail(item)
        GreetingOrderDetailActivity.start(this, detail, false)
    }

    /**
     * Walks the history in order, so for each status group a later entry overwrites an earlier
     * one. For example, "pending" then "processing" leaves pendingDate at the processing entry's
     * executed_at. Video fields are copied only on a "completed" entry, and only those that are
     * non-null.
     */
    private fun toOrderDetail(item: GreetingsList.Data.List): GreetingOrderDetail {
        val d = GreetingOrderDetail()
        d.orderId = item.passbookId
        d.occasionDate = item.scheduleAt
        d.message = item.message
        d.paymentDate = item.createdAt
        // Determine timestamps from history
        for (h in item.history) {
            when (h.status) {
                "rejected" -> d.declinedDate = h.executed_at
                "pending", "submitted", "processing" -> d.pendingDate = h.executed_at
                "completed" -> {
                    d.receivedDate = h.executed_at
                    // set media if available
                    item.video?.let { v ->
                        v.cover?.let { d.thumbnailUrl = it }
                        v.url?.let { d.videoUrl = it }
                        v.url_naked?.let { d.downloadUrl = it }
                    }
                }
            }
        }
        // Decline reason
        d.declinedReason = item.reason
        return d
    }

    /**
     * Always restarts at page 1 and shows both the progress bar and the swipe spinner until the
     * reply arrives.
     */
    private fun requestFirstPage() {
        findViewById<android.widget.ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = true
        currentPage = 1

        val token = PrefsManager.getInstance().preferences.getString("auth_token", "")

        // Same arguments as requestNextPage; only the page differs.
        ApiClientDirect.getApiService().getGreetings(
            token,
            AppUtils.ARTIST_ID,
            "android",
            "1.0.5",
            statusFilter,
            currentPage
        ).enqueue(object : ApiCallback<GreetingsList>() {
            // A reply with a body whose statusCode is not 200 shows its message and leaves the
            // current list as it is.
            override fun onSuccess(responseBody: Response<GreetingsList>) {
                loading = false
                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).stopShimmerAnimation()
                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
                val response = responseBody.body()
                if (response != null) {
                    if (response.statusCode != 200) {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                        findViewById<android.widget.ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                        Toast.makeText(
                            this@VideoGreetingListActivity,
                            response.message,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        findViewById<android.widget.LinearLayout>(ViewIds.noInternetLayout).visibility = View.GONE
                        findViewById<android.widget.ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                        findViewById<CustomFontTextView>(ViewIds.emptyMessageText).visibility = View.GONE

                        // Recorded once per first-page load.
                        totalPages = response.data.paginate.lastPage.toInt()
                        if (response.data.list != null) {
                            if (response.data!!.list.size > 0) {
                                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                                // Clears old rows so a refresh or filter change replaces the list
                                // instead of appending to it.
                                if (adapter.getItemCount() > 0) {
                                    adapter.clearItems()
                                }
                                adapter.appendItems(response.data.list)
                                // The adapter is attached to the RecyclerView here, once a
                                // non-empty first page has arrived.
                                findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
                                // With lastPage 3, page 1 is less than 3, so a loading footer is
                                // added and paging stays on. With lastPage 1, the list is marked
                                // complete.
                                if (currentPage < response.data.paginate.lastPage.toInt()) {
                                    adapter.addLoadingItem()
                                    lastPageReached = false
                                } else {
                                    lastPageReached = true
                                }
                            } else {
                                // An empty page clears the list and shows the message for the
                                // active filter.
                                if (adapter.getItemCount() > 0) {
                                    adapter.clearItems()
                                }
                                findViewById<CustomFontTextView>(ViewIds.emptyMessageText).text = getEmptyMessage(statusFilter)
                                findViewById<CustomFontTextView>(ViewIds.emptyMessageText).visibility = View.VISIBLE
                                findViewById<android.widget.LinearLayout>(ViewIds.noInternetLayout).visibility = View.GONE
                                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
                            }
                        } else {
                            Toast.makeText(
                                this@VideoGreetingListActivity,
                                R.string.str_something_wrong,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    // Retrofit's body() is null for an unsuccessful HTTP reply, which lands here.
                    Toast.makeText(
                        this@VideoGreetingListActivity,
                        R.string.txt_something_wrong,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            // Transport failure hides all loading indicators and leaves the list unchanged.
            override fun onFailure(errorCode: Int, errorMessage: String) {
                loading = false
                findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                findViewById<android.widget.ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).stopShimmerAnimation()
                findViewById<com.facebook.shimmer.ShimmerFrameLayout>(ViewIds.shimmerLayout).visibility = View.GONE
                Toast.makeText(
                    this@VideoGreetingListActivity,
                    R.string.txt_something_wrong,
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Maps a filter value to its empty-list string resource, with a literal fallback for any other
     * value.
     */
    private fun getEmptyMessage(filter: String): String {
        return when (filter) {
            "pending" -> getString(R.string.activity_video_greetings_list_msg_no_requests_pending)
            "completed" -> getString(R.string.activity_video_greetings_list_msg_no_requests_received)
            "rejected" -> getString(R.string.activity_video_greetings_list_msg_no_requests_declined)
            "all" -> getString(R.string.activity_video_greetings_list_msg_no_requests_all)
            else -> "No results found"
        }
    }

    /**
     * Requests currentPage, which the caller has already advanced.
     */
    private fun requestNextPage() {
        val token = PrefsManager.getInstance().preferences.getString("auth_token", "")

        ApiClientDirect.getApiService().getGreetings(
            token,
            AppUtils.ARTIST_ID,
            "android",
            "1.0.5",
            statusFilter,
            currentPage
        ).enqueue(object : ApiCallback<GreetingsList>() {
            override fun onSuccess(responseBody: Response<GreetingsList>) {
                // The footer row goes before the new items are appended. It is added back at the
                // end only if more pages remain.
                adapter.removeLoadingItem()
                loading = false
                val response = responseBody.body()
                if (response != null) {
                    if (response.statusCode != 200) {
                        Toast.makeText(
                            this@VideoGreetingListActivity, response.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // With currentPage 3 and lastPage 3, lastPageReached is set and no footer
                        // is added. An empty list appends nothing and adds no footer.
                        if (response.data.list!!.isNotEmpty()) {
                            adapter.appendItems((response.data.list))
                            if (currentPage >= response.data.paginate.lastPage.toInt()) {
                                lastPageReached = true
                            } else {
                                adapter.addLoadingItem()
                            }
                        }
                    }
                } else {
                    Toast.makeText(
                        this@VideoGreetingListActivity,
                        R.string.txt_something_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Rolls the page back so the next load-more asks for the same page again.
            override fun onFailure(errorCode: Int, errorMessage: String) {
                loading = false
                currentPage--
                adapter.setLoading(false)
                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Bridges PaginationScrollListener to the activity's paging state. As a nested class it can
     * read and change the activity's private fields.
     */
    private class GreetingsScrollListener(private val activity: VideoGreetingListActivity, layoutManager: RecyclerView.LayoutManager?) : PaginationScrollListener(layoutManager as LinearLayoutManager) {
        override fun isLoading() = activity.loading
        override fun isLastPage() = activity.lastPageReached
        override fun loadMoreItems() {
            activity.loading = true
            activity.currentPage++
            activity.loadNextPage()
        }
    }

    companion object {
        @JvmStatic
        fun launch(callingActivity: Activity) {
            callingActivity.startActivity(Intent(callingActivity, VideoGreetingListActivity::class.java))
        }
    }
}
