/*
 * Shows a two-column grid of store products loaded page by page from the products API, below an
 * intro video that loops inline and can open full screen. onCreateView reads the bucket code and
 * name from the arguments that create stores, binds views and the adapter in initViews, requests
 * page 1 through fetchFirstPage, then wires the scroll listener, whose loadMoreItems advances
 * currentPage and calls fetchPage. The fields currentPage, TOTAL_PAGES, isLoading and isLastPage
 * are shared by both requests and the scroll listener to decide when another page may load. A new
 * player is built in every onResume and released in onPause and onStop, while the bottom sheet
 * callback pauses playback when the sheet expands and resumes it when the sheet collapses.
 */
package app.bucket

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.florasaini.RazrApplication
import com.jalvovex.florasaini.activity.ExoplayerView
import com.jalvovex.florasaini.activity.WardrobeDetailsActivity
import com.jalvovex.florasaini.models.BucketDetails
import com.jalvovex.florasaini.models.WardrobeList
import com.jalvovex.florasaini.models.WardrobeResponse
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import com.jalvovex.florasaini.app.callback.FeedCallback
import api.ApiCallback
import api.ApiClient
import app.common.UserSession as SessionManager
import app.ui.AppUtils
import app.ui.EndlessScrollListener
import app.ui.adapters.WardrobeAlternateAdapter
import app.widget.decoration.GridSpacingItemDecoration

import com.google.android.exoplayer2.source.ProgressiveMediaSource as l0
import com.google.android.exoplayer2.source.LoopingMediaSource as r0
import com.google.android.exoplayer2.source.hls.HlsMediaSource.Factory as q_2
import com.google.android.exoplayer2.DefaultLoadControl as f_2
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as i_2
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter as p_2
import com.google.android.exoplayer2.SimpleExoPlayer as s0

import com.fans.shivangiverma.R

import kotlinx.android.synthetic.main.fragment_wardrobe_new.*

import retrofit2.Response as t1

/**
 * Acts as its own FeedCallback, so retry reloads the list, and as the click listener for both
 * volume buttons and the video area.
 */
class WardrobeListFragment : androidx.fragment.app.Fragment(), FeedCallback, android.view.View.OnClickListener  {

    private lateinit var rootView : android.view.View;
    /**
     * Set to true by loadMoreItems before a page request and cleared by every success and failure
     * callback of both fetch methods, so the scroll listener asks for at most one page at a time.
     */
    var isLoading = false
    /**
     * Assigned in onActivityCreated and read again in onStop to collapse the sheet.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var playerView : PlayerView
    /**
     * Null until the first onResume. Each initPlayer call releases the previous instance before it
     * builds a new one.
     */
    private var exoPlayer: s0? = null
    private lateinit var ibVolumeUp : ImageButton;
    private lateinit var ibVolumeOff : ImageButton;
    private lateinit var tvNoVideo : TextView;
    private lateinit var layoutVideo : ConstraintLayout
    private lateinit var layoutVolume :RelativeLayout;
    private lateinit var rcvWardrobeList : RecyclerView
    private lateinit var tvNoData : TextView
    private lateinit var tvSectionLabel : TextView
    /**
     * Becomes true once the page just loaded is the last one. fetchFirstPage sets it back to false
     * only when it replaces items that are already shown.
     */
    var isLastPage = false
    /**
     * A two-column GridLayoutManager, shared with the endless scroll listener so that it can
     * measure scroll position.
     */
    private var linearLayoutManager: GridLayoutManager? = null
    private var adapter: WardrobeAlternateAdapter? = null
    /**
     * 1-based page index: reset to 1 by fetchFirstPage, raised by loadMoreItems and lowered again
     * when fetchPage fails, so the next scroll asks for the same page.
     */
    private var currentPage = 1
    /**
     * Stays -1 until a first-page response stores last_page; while it is -1, the check currentPage
     * <= TOTAL_PAGES in loadMoreItems fails and no further page is requested.
     */
    private var TOTAL_PAGES = -1
    val TAG = "WardrobeList"
    /**
     * Both are overwritten from the arguments in onCreateView before initViews reads them.
     */
    private var bucketCode = ""
    private var bucketName = ""

companion object {
    @JvmStatic
    fun create(detail: BucketDetails): WardrobeListFragment {
        val fragment = WardrobeListFragment()
        val args = android.os.Bundle()
        args.putString(ARG_BUCKET_ID, detail._id)
        args.putString(ARG_BUCKET_CODE, detail.code)
        args.putString(ARG_BUCKET_NAME, detail.name)
        fragment.arguments = args
        return fragment
    }
}
    override fun onCreateView(
        inflater: android.view.LayoutInflater, container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        rootView = inflater.inflate(com.fans.shivangiverma.R.layout.fragment_wardrobe_new, container, false)

        // getString returns a nullable value, and toString turns a missing key into the text
        // "null" rather than a null field.
        bucketCode = requireArguments().getString( ARG_BUCKET_CODE).toString()
        bucketName = requireArguments().getString( ARG_BUCKET_NAME).toString()

        // initViews has to run first, because the fetch callbacks use adapter, tvNoData and
        // rcvWardrobeList, and setupListeners needs the buttons and linearLayoutManager.
        initViews()
        fetchFirstPage()
        setupListeners()
        return rootView;
    }

    /**
     * Decides by this.isVisible rather than by the argument, logging the screen view both through
     * AppUtils and through the application's analytics instance.
     */
    override fun setUserVisibleHint(isFragmentVisible_: Boolean) {
        if(this.isVisible){
            AppUtils.trackScreenView(TAG)
            var firebaseAnalytics = RazrApplication.firebaseAnalytics
            firebaseAnalytics.setCurrentScreen(activity!!, TAG, /* class override */ null)
        }
    }

    /**
     * Retrying always restarts from page 1, so the reloaded list replaces the old one instead of
     * extending it.
     */
    override fun retry() {
        fetchFirstPage()
    }

    /**
     * Loads page 1 and replaces the list. For example, a response with last_page 3 and ten items
     * sets TOTAL_PAGES to 3, adds the ten items and, since 1 < 3, appends a loading footer while
     * isLastPage stays false.
     */
    fun fetchFirstPage() {
        currentPage = 1
        ApiClient.getApiService().getProducts(
            AppUtils.ARTIST_ID,
            "android",
            "1.0.5",
            currentPage,
            "store"
        )
            .enqueue(object : ApiCallback<WardrobeResponse>() {
                // On failure the list and views are left unchanged and no toast is shown; only the
                // loading flag is cleared and the message goes to analytics.
                override fun onFailure(errorCode: Int, msg: String) {
                    isLoading = false
                    AppUtils.sendAnalyticsEvent(
                        TAG,
                        "API Pagination Number $currentPage",
                        msg
                    )
                }

                override fun onSuccess(response: t1<WardrobeResponse>) {
                    isLoading = false
                    val body = response.body()
                    if (body != null) {
                        // The checks are nested as error flag, status 200, non-null lists,
                        // non-empty lists. A failing check at any level ends in a toast, and from
                        // the status check down it also sends an analytics event.
                        if (!body.error) {
                            if (body.status_code == 200) {
                                // The page count is stored before the lists are checked, so a 200
                                // response with no items still sets TOTAL_PAGES.
                                TOTAL_PAGES = body.data.paginate_data.last_page
                                if (body.data.lists != null) {
                                    val messagesList = body.data.lists as List<WardrobeList>
                                    if (messagesList.isNotEmpty()) {
                                        tvNoData.visibility = android.view.View.GONE
                                        rcvWardrobeList.visibility = android.view.View.VISIBLE
                                        // When items are already shown, as after retry, they are
                                        // cleared first so that page 1 replaces them instead of
                                        // being appended, and isLastPage is reset.
                                        if (adapter?.itemCount!! > 0) {
                                            adapter?.clearItems()
                                            adapter?.notifyDataSetChanged()
                                            isLastPage = false
                                        }
                                        var list =  body.data.lists
                                        adapter?.addItems(list!!)
                                        rcvWardrobeList.adapter = adapter

                                        // A footer is added only while more pages remain. With
                                        // last_page 1, 1 < 1 is false, so isLastPage becomes true
                                        // and the scroll listener stops asking for pages.
                                        if (currentPage < TOTAL_PAGES) adapter?.addLoadingFooter() else isLastPage =
                                            true

                                        // Send Analytics
                                        AppUtils.sendAnalyticsEvent(
                                            TAG,
                                            "API Pagination Number $currentPage",
                                            "Success"
                                        )
                                        Log.d(
                                            TAG,
                                            " CurrentPage: " + currentPage + " TOTAL_PAGES : " + body.data.paginate_data.total
                                        )
                                    } else {
                                        AppUtils.sendAnalyticsEvent(
                                            TAG,
                                            "API Pagination Number $currentPage",
                                            "No Data Found"
                                        )
                                        Toast.makeText(
                                            activity,
                                            "No data found",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        tvNoData.visibility = android.view.View.VISIBLE
                                        rcvWardrobeList.visibility = android.view.View.GONE
                                    }
                                } else Toast.makeText(
                                    activity,
                                    com.fans.shivangiverma.R.string.str_something_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                AppUtils.sendAnalyticsEvent(
                                    TAG,
                                    "API Pagination Number $currentPage",
                                    "Error : not 200"
                                )
                                Toast.makeText(activity, body.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // When the body reports an error, only the first entry of
                            // error_messages is shown.
                            Toast.makeText(
                                activity,
                                body.error_messages[0],
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        AppUtils.sendAnalyticsEvent(
                            TAG,
                            "API Pagination Number $currentPage",
                            "Error : Null"
                        )
                        Toast.makeText(
                            activity, com.fans.shivangiverma.R.string.str_something_wrong, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Appends the page held in currentPage to the items already shown. It is called by
     * loadMoreItems after the increment, and it is also passed to the adapter in initViews.
     */
    fun fetchPage() {
        ApiClient.getApiService().getProducts(
            AppUtils.ARTIST_ID,
            "android",
            "1.0.5",
            currentPage,
            "store"
        ).enqueue(object : ApiCallback<WardrobeResponse>(){
            override fun onFailure(errorCode: Int, msg: String) {
                isLoading = false
                // Undoes the increment made by loadMoreItems: if page 3 fails, currentPage drops
                // to 2 and the next scroll asks for page 3 again.
                currentPage -= 1
                activity?.let { Toast.makeText(it, com.fans.shivangiverma.R.string.str_something_wrong, Toast.LENGTH_SHORT).show() }
                AppUtils.sendAnalyticsEvent(
                    TAG,
                    "API Pagination Number $currentPage",
                    msg
                )
            }
            override fun onSuccess(response: t1<WardrobeResponse>) {
                isLoading = false
                val body = response.body()
                // Unlike fetchFirstPage, a null body and a non-200 status share one branch, and
                // the body's error flag is not checked.
                if (body != null && body.status_code == 200) {

                    if (body.data.lists != null) {
                        val messagesList = body.data.lists as List<WardrobeList>
                        if (messagesList.isNotEmpty()) {
                            adapter!!.addItems(body.data.lists!!)

                            // Compares with != rather than <. With TOTAL_PAGES 4 and currentPage
                            // 4, isLastPage becomes true and no footer is added.
                            if (currentPage != TOTAL_PAGES)
                                adapter?.addLoadingFooter()
                            else
                                isLastPage = true
                            // Send Analytics
                            AppUtils.sendAnalyticsEvent(
                                TAG,
                                "API Pagination Number $currentPage",
                                "Success"
                            )
                            Log.d(
                                TAG,
                                " CurrentPage: " + currentPage + " TOTAL_PAGES : " + body.data.paginate_data
                                    .total
                            )
                        } else {
                            AppUtils.sendAnalyticsEvent(
                                TAG,
                                "API Pagination Number $currentPage",
                                "No Data Found"
                            )
                            Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show()
                        }
                    } else Toast.makeText(activity, com.fans.shivangiverma.R.string.str_something_wrong, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    AppUtils.sendAnalyticsEvent(
                        TAG,
                        "API Pagination Number $currentPage",
                        "Error : Null or not 200"
                    )
                    // When the body is null, body?.message is null too, and that null is what the
                    // toast is given.
                    Toast.makeText(activity, body?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Binds the views, shows the bucket name as the section label and sets up the grid and the
     * adapter. Both fetch methods and setupListeners depend on what it builds.
     */
    fun initViews() {
        playerView = rootView.findViewById(com.fans.shivangiverma.R.id.playerView)
        ibVolumeOff = rootView.findViewById(com.fans.shivangiverma.R.id.ibVolumeOff)
        ibVolumeUp = rootView.findViewById(com.fans.shivangiverma.R.id.ibVolumeUp)
        tvNoVideo = rootView.findViewById(com.fans.shivangiverma.R.id.tvNoVideo)
        layoutVideo = rootView.findViewById(com.fans.shivangiverma.R.id.layoutVideo)
        layoutVolume = rootView.findViewById(com.fans.shivangiverma.R.id.layoutVolume)
        rcvWardrobeList = rootView.findViewById(com.fans.shivangiverma.R.id.rcv_wardrobe_list)
        tvNoData= rootView.findViewById(com.fans.shivangiverma.R.id.tv_no_data)
        tvSectionLabel= rootView.findViewById(com.fans.shivangiverma.R.id.tv_label2)
        tvSectionLabel.setText(bucketName)

        linearLayoutManager = GridLayoutManager(activity, 2)
        rcvWardrobeList.layoutManager = linearLayoutManager

        // The column count of 2 matches the span count of the GridLayoutManager above.
        rcvWardrobeList.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                8,
                true
            )
        )
        // Passes fetchPage as the adapter's second argument and a click handler that opens the
        // item's details. adapter stays null if the fragment has no activity at this point.
        adapter = activity?.let { WardrobeAlternateAdapter(it,{ fetchPage() },
            { rowIndex: Int, type: Int, wardrobeItem: Any? ->
                activity?.let {
                    // The handler ignores rowIndex and type, skips null items and casts every
                    // other item to WardrobeList before it opens WardrobeDetailsActivity.
                    if (wardrobeItem != null) {
                        WardrobeDetailsActivity.start(
                            it,
                            wardrobeItem as WardrobeList
                        )
                    }
                }
            }, bucketCode!!) }

        // Tells the RecyclerView that item changes do not alter its own size.
        rcvWardrobeList.setHasFixedSize(true)
    }

    fun setupListeners() {
        ibVolumeUp.setOnClickListener(this)
        ibVolumeOff.setOnClickListener(this)
        layoutVideo.setOnClickListener(this)
        // The overrides give the listener the fragment's own isLastPage and isLoading flags; it
        // calls loadMoreItems when it wants another page.
        rcvWardrobeList.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return this@WardrobeListFragment.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@WardrobeListFragment.isLoading
            }

            override fun loadMoreItems() {
                // The flag is raised before the request so that further scrolling cannot start a
                // second load until a callback clears it.
                this@WardrobeListFragment.isLoading = true
                currentPage += 1
                // Requests a page only while currentPage is within the count from the last
                // first-page response.
                if (currentPage <= TOTAL_PAGES) {
                    fetchPage()
                }
            }
        })
    }

    /**
     * A new player is built each time the fragment resumes, matching the release in onPause.
     */
    override fun onResume() {
        super.onResume()
        initPlayer()
    }

    /**
     * After the release the volume buttons go back to the unmuted state, since the next initPlayer
     * builds a player at its default volume.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer?.release()
        ibVolumeUp.visibility = android.view.View.VISIBLE
        ibVolumeOff.visibility = android.view.View.GONE
    }

    override fun onStop() {
        super.onStop()
        exoPlayer?.release()
        // Collapsing the sheet on stop means the screen starts with the sheet collapsed when it is
        // shown again.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        ibVolumeUp.visibility = android.view.View.VISIBLE
        ibVolumeOff.visibility = android.view.View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // bottom_sheet is the synthetic view from the fragment_wardrobe_new layout, so this has to
        // run after onCreateView has inflated it.
        bottomSheetBehavior = BottomSheetBehavior.from<LinearLayout>(bottom_sheet)
        bottomSheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
                // Dragging shrinks the volume controls to zero scale over 300 ms, expanding pauses
                // playback, and collapsing restores the controls and resumes. Any other state is
                // ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // Bottom sheet is being dragged
                        layoutVolume.animate().scaleX(0f)
                            .scaleY(0f).setDuration(300).start()
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        pausePlayer()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        layoutVolume.animate().scaleX(1f)
                            .scaleY(1f).setDuration(300).start()
                        resumePlayer()
                    }
                }
            }

            // Slide progress is not used; the callback reacts only to state changes.
            override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {}
        })
    }

    /**
     * Releases any earlier player, builds a SimpleExoPlayer with default renderers, track selector
     * and load control, and attaches it to playerView in zoom resize mode. The video area is shown
     * and playback starts only when the artist config has a wardrobe intro video URL.
     */
    fun initPlayer(){
        val loadControl: f_2 = f_2()

        val trackSelector: i_2 = i_2()
        var renderersFactory: com.google.android.exoplayer2.DefaultRenderersFactory =  com.google.android.exoplayer2.DefaultRenderersFactory(context!!)
        val artistconfig = SessionManager.getInstance().artistConfig
        exoPlayer?.release()
        exoPlayer = s0.Builder(
            context!!,renderersFactory).setTrackSelector(
            trackSelector).setLoadControl(
            loadControl
        ).build()
        playerView.player = exoPlayer
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
        // The new player's volume is saved before any mute, so that setMuted(false) can restore
        // it.
        volume_ =  exoPlayer!!.volume
        // A null config, a null wardrobe section or an empty URL all lead to the no-video text,
        // with the video area hidden and not clickable.
        if (artistconfig?.wardrobe!=null &&!artistconfig.wardrobe.intro_video_url.isNullOrEmpty()) {
            layoutVideo.visibility = android.view.View.VISIBLE
            tvNoVideo.visibility = android.view.View.GONE
            layoutVolume.visibility = android.view.View.VISIBLE
            layoutVideo.isClickable = true
            playVideo(artistconfig.wardrobe.intro_video_url)
        } else {
            layoutVideo.visibility = android.view.View.GONE
            tvNoVideo.visibility = android.view.View.VISIBLE
            layoutVolume.visibility = android.view.View.GONE
            layoutVideo.isClickable = false
        }

    }

    /**
     * Stays 0f until initPlayer reads the player's volume.
     */
    private var volume_ = 0f

    /**
     * Builds a media source from the URL, wraps it in a LoopingMediaSource so the clip repeats,
     * prepares the player and starts playback.
     */
    fun playVideo(url: String) {
        val userAgent: String = com.google.android.exoplayer2.util.Util.getUserAgent(context!!, context!!.getString(R.string.app_name))
        val bandwidthMeterA: p_2 = p_2()
        val mediaDataSourceFactory = com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(
            context!!, userAgent, bandwidthMeterA
        )
        // Extension taken from the last dot, e.g. ".m3u8" for HLS streams
        val ext = url.substring(url.lastIndexOf("."))
        var mediaSource: r0? = null
        // For example, a URL ending in ".m3u8" gets an HLS source, while one ending in ".mp4" gets
        // a progressive source.
        mediaSource = if (ext.equals(".m3u8")) {
            val factory = q_2(mediaDataSourceFactory)
            r0(factory.createMediaSource(
                Uri.parse(url)
            ))
        } else {
            val mediaSource: l0 = l0.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(url))
            r0(mediaSource)
        }

        // prepare and then playWhenReady in resumePlayer make playback start on its own once
        // enough is buffered.
        exoPlayer!!.prepare(mediaSource)
        resumePlayer()
    }
    /**
     * Does nothing while no player exists; otherwise it lets the player play as soon as it is
     * ready.
     */
    fun resumePlayer() {
        if (exoPlayer != null) {
            exoPlayer!!.setPlayWhenReady(true)
            exoPlayer!!.playbackState
        }
    }
    /**
     * Does nothing while no player exists; otherwise it keeps the prepared player on hold without
     * releasing it.
     */
    fun pausePlayer() {
        if (exoPlayer != null) {
            exoPlayer!!.setPlayWhenReady(false)
            exoPlayer!!.playbackState
        }
    }
    /**
     * Releases the player and ignores any exception that release throws.
     */
    fun releasePlayer() {
        if (exoPlayer != null) {
            try {
                exoPlayer!!.release()
            }catch (e:Exception){

            }

        }
    }
    /**
     * ibVolumeOff is the button shown while muted, so clicking it unmutes, and ibVolumeUp is the
     * one shown while sound is on, so clicking it mutes. A click on the video area opens full
     * screen only when an intro URL is set.
     */
    override fun onClick(view: android.view.View?) {
        if (view == ibVolumeOff) {
            setMuted(false)
        } else if (view == ibVolumeUp) {
            setMuted(true)
        } else if (view == layoutVideo) {
            val serverConfig = SessionManager.getInstance().artistConfig

            if(!serverConfig.wardrobe.intro_video_url.isNullOrEmpty())
                openFullScreenVideo()
        }
    }

    /**
     * Swaps which of the two volume buttons is visible, so that exactly one shows, then sets the
     * volume to 0f or restores volume_.
     */
    fun setMuted(muted: Boolean) {
        if(muted){
            ibVolumeUp.visibility = android.view.View.GONE
            ibVolumeOff.visibility = android.view.View.VISIBLE
            exoPlayer!!.setVolume(0f)
        }else{
            ibVolumeUp.visibility = android.view.View.VISIBLE
            ibVolumeOff.visibility = android.view.View.GONE
            exoPlayer!!.setVolume(volume_)

        }
    }
    /**
     * Opens ExoplayerView in a new task with the intro URL, a fixed title and an id extra. The URL
     * is read again from the session here rather than passed in.
     */
    fun openFullScreenVideo() {
        val intent = Intent(activity, ExoplayerView::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("VIDEO_URL", SessionManager.getInstance().artistConfig.wardrobe.intro_video_url)
        intent.putExtra("VIDEO_NAME", "Wardrobe video")
        intent.putExtra("VIDEO_ID", "")
        activity?.startActivity(intent)
    }
}

/**
 * Keys for the bundle that create writes and onCreateView reads.
 */
private const val ARG_BUCKET_ID = "BUCKET_ID"
private const val ARG_BUCKET_CODE = "BUCKET_TYPE"
private const val ARG_BUCKET_NAME = "BUCKET_NAME"
