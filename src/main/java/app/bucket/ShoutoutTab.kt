/*
 * A fragment tab that plays a looping, muteable "how it works" HLS video taken from the artist
 * config, shows a horizontal list of public greetings, and offers buttons to see the user's own
 * greetings or request a new one. onCreateView inflates the layout, binds views, wires clicks and
 * fetches the first page of public greetings, while onResume builds a fresh player and loads the
 * video. onPause and onStop release that player and reset the mute buttons. A bottom sheet
 * callback pauses playback while the sheet is expanded and resumes it on collapse. The request
 * button first asks the server for the remaining quota and then opens either the waitlist or the
 * request screen.
 */
package app.bucket

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.florasaini.activity.ExoplayerView
import com.jalvovex.florasaini.activity.HomeScreen
import com.jalvovex.florasaini.activity.PublicCelebyteListActivity
import com.jalvovex.florasaini.activity.RequestGreetingActivity
import com.jalvovex.florasaini.activity.VideoGreetingListActivity
import com.jalvovex.florasaini.activity.WaitlistActivity
import com.jalvovex.florasaini.models.BucketDetails
import com.jalvovex.florasaini.models.GreetingsList
import com.jalvovex.florasaini.models.GreetingsQuota
import com.fans.shivangiverma.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.ViewIds
import app.ui.adapters.CelebyteAdapter
import app.common.UserSession as SessionManager
import api.ApiCallback
import app.ui.AppUtils
import api.ApiClient
import retrofit2.Response
import com.jalvovex.florasaini.app.callback.ItemClickListener
import com.jalvovex.florasaini.app.callback.FeedCallback
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.SimpleExoPlayer

class ShoutoutTab : Fragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView before initViews runs, because every view lookup in initViews goes
     * through it.
     */
    private lateinit var rootView: View
    /**
     * Assigned in onActivityCreated; onStop writes its state, so it must be set before the
     * fragment first stops.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var playerView: PlayerView
    /**
     * Null until the first onResume. Each onResume replaces it with a new player, and onPause and
     * onStop release it without clearing the reference.
     */
    private var player: SimpleExoPlayer? = null

    private lateinit var volumeUpButton: ImageButton
    private lateinit var volumeOffButton: ImageButton
    /**
     * The volume the player reported right after it was built in initPlayer, restored when
     * unmuting; it stays 0F until initPlayer has run.
     */
    private var savedVolume: Float = 0F
    private lateinit var submitText: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var noVideoText: TextView
    private lateinit var videoLayout: ConstraintLayout
    private lateinit var myGreetingsLayout: LinearLayout
    private lateinit var volumeLayout: RelativeLayout
    private lateinit var requestLayout: LinearLayout

    private lateinit var fansVideosList: RecyclerView
    private lateinit var listLayout: RelativeLayout
    /**
     * Created in initViews but attached to the list only when a non-empty page of greetings
     * arrives.
     */
    private var adapter: CelebyteAdapter? = null
    private lateinit var viewAllText: TextView

    /**
     * Clearing play-when-ready pauses playback but keeps the prepared source, so playVideo can
     * resume from the same spot; the player must already exist.
     */
    fun pauseVideo() {
        player!!.setPlayWhenReady(false)
        player!!.getPlaybackState()
    }

    /**
     * Always builds an HLS source, wraps it so playback restarts at the end without limit,
     * prepares the current player with it and starts playing.
     */
    fun loadVideo(url: String) {
        val userAgent = Util.getUserAgent(context!!, context?.getString(R.string.app_name)!!)
        val extension = url.substring(url.lastIndexOf("."))
        // The bandwidth meter is handed to the data source factory as its transfer listener, so it
        // observes every download the source makes.
        val trackSelectionFactory = DefaultBandwidthMeter()

        val dataSourceFactory = DefaultDataSourceFactory(context!!, userAgent, trackSelectionFactory)

        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))
        val dataSource = LoopingMediaSource(mediaSource)
        player!!.prepare(dataSource)

        playVideo()
    }

    /**
     * All six views share this fragment as their listener, and onClick tells them apart by
     * identity.
     */
    fun setClickListeners() {
        volumeUpButton.setOnClickListener(this)
        volumeOffButton.setOnClickListener(this)
        myGreetingsLayout.setOnClickListener(this)
        requestLayout.setOnClickListener(this)
        viewAllText.setOnClickListener(this)
        videoLayout.setOnClickListener(this)
    }

    /**
     * Exactly one of the two buttons is visible, and it reflects the current state: the "off"
     * button means muted. Unmuting restores savedVolume, so a player that reported 1.0 when built
     * returns to 1.0.
     */
    fun setMute(mute: Boolean) {
        if (mute) {
            volumeUpButton.visibility = View.GONE
            volumeOffButton.visibility = View.VISIBLE
            player!!.setVolume(0F)

        } else {
            volumeUpButton.visibility = View.VISIBLE
            volumeOffButton.visibility = View.GONE
            player!!.setVolume(savedVolume)
        }
    }

    fun playVideo() {
        player!!.setPlayWhenReady(true)
        player!!.getPlaybackState()
    }

    /**
     * Any exception from release is swallowed, and the field keeps pointing at the released
     * player.
     */
    fun releasePlayer() {
        if (player != null) {
            try {
                player!!.release()
            } catch (ignored: Exception) {

            }
        }
    }

    /**
     * The sheet is looked up in this fragment's own view, and its state changes drive both the
     * volume controls and playback.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(ViewIds.bottom_sheet))
        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // While the sheet is dragged, the volume controls shrink to zero size over 300
                    // ms and stay hidden until the sheet collapses.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        volumeLayout.animate().scaleX(0f).scaleY(0f).setDuration(300).start()
                    }
                    // Settling and hidden states are ignored. Only a full expand pauses, and only
                    // a full collapse restores the controls and resumes.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        pauseVideo()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        volumeLayout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
                        playVideo()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }

    /**
     * The view is compared with each field in order, and the first match handles the click; a view
     * matching none is ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            // The visible "off" button means muted, so tapping it unmutes, and tapping the "up"
            // button mutes.
            volumeOffButton -> {
                setMute(false)
            }
            volumeUpButton -> {
                setMute(true)
            }
            myGreetingsLayout -> {
                // Both the own-greetings and request actions need stored user details; without
                // them a login dialog is shown instead.
                if (SessionManager.getInstance().hasUserDetails()) {
                    activity?.let { VideoGreetingListActivity.launch(it) }
                } else {
                    AppUtils.showLoginDialog(activity)
                }
            }
            requestLayout -> {
                if (SessionManager.getInstance().hasUserDetails()) {
                    requestGreeting()
                } else {
                    AppUtils.showLoginDialog(activity)
                }
            }
            viewAllText -> {
                activity?.let {
                    PublicCelebyteListActivity.start(it)
                }
            }
            videoLayout -> {
                openHowItWorksVideo()
            }
        }
    }

    /**
     * initViews must run first, because setClickListeners and loadFanVideos use the fields it
     * sets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_celebyte, container, false)

        initViews()
        setClickListeners()
        loadFanVideos()

        return rootView
    }

    /**
     * The buttons are reset to the unmuted look to match the player that onResume will build,
     * whose volume starts at its initial level.
     */
    override fun onPause() {
        super.onPause()
        player?.release()
        volumeUpButton.visibility = View.VISIBLE
        volumeOffButton.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        initPlayer()
    }

    /**
     * Collapsing the sheet here means the screen comes back with the sheet closed, where the
     * collapse callback would resume playback.
     */
    override fun onStop() {
        super.onStop()
        player?.release()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        volumeUpButton.visibility = View.VISIBLE
        volumeOffButton.visibility = View.GONE
    }

    /**
     * The button is hidden and a spinner shown while the quota call is pending; both callbacks
     * restore them before anything else.
     */
    fun requestGreeting() {
        requestLayout.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE

        ApiClient.getApiService().getGreetingsUsage(AppUtils.ARTIST_ID, "android", "1.0.5").enqueue(object : ApiCallback<GreetingsQuota>() {
            override fun onSuccess(response: Response<GreetingsQuota>) {
                requestLayout.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE

                // A null body gives a generic error. A body with a non-200 code, or a 200 with no
                // data or shoutout, shows the server's own message.
                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body()!!.data != null && response.body()!!.data!!.shoutout != null) {

                            val quotaRemaining = response.body()!!.data!!.shoutout.quota_remaining
                            // A remaining quota below one, for example 0, opens the waitlist. A
                            // value such as 3 opens the request screen.
                            if (quotaRemaining.toInt() < 1) {
                                activity?.let {
                                    WaitlistActivity.launch(it)
                                }
                            } else {
                                activity?.let {
                                    // The cast requires the hosting activity to be HomeScreen; the
                                    // flag it sets records on that activity that a request screen
                                    // was opened.
                                    RequestGreetingActivity.start(it)
                                    (activity as HomeScreen).greetingRequested = true
                                }
                            }

                        } else {
                            activity?.let {
                                val toast = android.widget.Toast.makeText(it, response.body()!!.message, android.widget.Toast.LENGTH_LONG)
                                toast.show()
                            }
                        }
                    } else {
                        activity?.let {
                            val toast = android.widget.Toast.makeText(it, response.body()!!.message, android.widget.Toast.LENGTH_LONG)
                            toast.show()
                        }
                    }
                } else {
                    activity?.let {
                        val toast = android.widget.Toast.makeText(it, R.string.txt_something_wrong, android.widget.Toast.LENGTH_LONG)
                        toast.show()
                    }
                }
            }

            // Network or HTTP failures restore the button and show only the generic message; the
            // code and message given to this callback are not shown.
            override fun onError(code: Int, msg: String) {
                requestLayout.visibility = View.VISIBLE
                progressBar.visibility = View.INVISIBLE

                activity?.let {
                    val toast = android.widget.Toast.makeText(it, R.string.txt_something_wrong, android.widget.Toast.LENGTH_LONG)
                    toast.show()
                }
            }

        })
    }

    /**
     * Requests page 1 of public greetings. An empty list hides the list area, and a non-empty one
     * is appended to the adapter, which is then attached and shown.
     */
    fun loadFanVideos() {
        ApiClient.getApiService().getPublicGreetings(AppUtils.ARTIST_ID, "android", "1.0.5", 1).enqueue(object : ApiCallback<GreetingsList>() {
            override fun onSuccess(response: Response<GreetingsList>) {

                if (response.body() != null) {
                    if (response.code() == 200) {
                        if (response.body()!!.data != null && response.body()!!.data!!.list != null) {

                            if (response.body()!!.data!!.list!!.size == 0) {
                                // INVISIBLE rather than GONE keeps the list's space in the layout,
                                // so the surrounding views do not shift.
                                listLayout.visibility = View.INVISIBLE
                            } else {
                                // adapter is non-null here only because onCreateView calls
                                // initViews before this request is sent.
                                adapter!!.appendItems(response.body()!!.data!!.list!!)
                                fansVideosList.adapter = adapter
                                listLayout.visibility = View.VISIBLE
                            }
                        } else {
                            activity?.let {
                                val toast = android.widget.Toast.makeText(it, response.body()!!.message, android.widget.Toast.LENGTH_LONG)
                                toast.show()
                            }
                        }
                    } else {
                        activity?.let {
                            val toast = android.widget.Toast.makeText(it, response.body()!!.message, android.widget.Toast.LENGTH_LONG)
                            toast.show()
                        }
                    }
                } else {
                    activity?.let {
                        val toast = android.widget.Toast.makeText(it, R.string.txt_something_wrong, android.widget.Toast.LENGTH_LONG)
                        toast.show()
                    }
                }

            }

            // On failure the list area keeps whatever visibility the layout gave it.
            override fun onError(code: Int, msg: String) {
                activity?.let {
                    val toast = android.widget.Toast.makeText(it, R.string.txt_something_wrong, android.widget.Toast.LENGTH_LONG)
                    toast.show()
                }
            }
        })
    }

    /**
     * Opens the standalone player activity with the video URL, the cover if present, a fixed title
     * and an empty id; without a URL it shows a short generic toast instead.
     */
    fun openHowItWorksVideo() {
        val shoutout = SessionManager.getInstance().getArtistConfig().shoutout
        val intent = Intent(activity, ExoplayerView::class.java)
        // The new-task flag lets the launch succeed even from a context that is not an activity,
        // as Android requires.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (shoutout.how_to_video != null && shoutout.how_to_video.url != null) {
            intent.putExtra("VIDEO_URL", shoutout.how_to_video.url)
            if (shoutout.how_to_video.cover != null) {
                intent.putExtra("COVER_IMG", shoutout.how_to_video.cover)
            }
            intent.putExtra("VIDEO_NAME", "How it works")
            intent.putExtra("VIDEO_ID", "")
            startActivity(intent)
        } else {
            activity?.let {
                val toast = android.widget.Toast.makeText(it, R.string.txt_something_wrong, android.widget.Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    /**
     * Binds the layout's views to fields, sets the button label from the artist config, and
     * prepares the horizontal list and its adapter.
     */
    fun initViews() {
        playerView = rootView.findViewById(R.id.playerView)
        volumeOffButton = rootView.findViewById(R.id.ibVolumeOff)
        submitText = rootView.findViewById(R.id.tv_submit)
        volumeUpButton = rootView.findViewById(R.id.ibVolumeUp)
        noVideoText = rootView.findViewById(R.id.tvNoVideo)
        val noFanVideosText: TextView = rootView.findViewById(R.id.tvNoFanVideos)
        videoLayout = rootView.findViewById(R.id.layoutVideo)
        val publicGreetingsLayout: ConstraintLayout = rootView.findViewById(R.id.layoutPublicGreetings)
        myGreetingsLayout = rootView.findViewById(R.id.ll_my_greetings)
        requestLayout = rootView.findViewById(R.id.ll_request_btn)
        listLayout = rootView.findViewById(R.id.relativeLayoutList)
        viewAllText = rootView.findViewById(R.id.tvViewAll)
        fansVideosList = rootView.findViewById(R.id.rvFansVideos)
        volumeLayout = rootView.findViewById(R.id.layoutVolume)
        progressBar = rootView.findViewById(R.id.progressBar)


        if (SessionManager.getInstance().artistConfig != null) {
            val shoutout = SessionManager.getInstance().artistConfig.shoutout
            if (shoutout != null) {
                val label: String? = context?.resources?.getString(R.string.str_greetings_label_request)
                // The label resource is followed directly by the coin count, so a label "Request "
                // with 50 coins yields "Request 50".
                submitText.text = label + shoutout.greeting_coins
            }
        }

        fansVideosList.setHasFixedSize(true)
        // Items scroll sideways and start from the left; fixed size lets the list skip relayout
        // when the adapter's contents change.
        fansVideosList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Both callbacks are empty, so tapping an item in this list does nothing here.
        adapter = CelebyteAdapter(context!!, FeedCallback {}, ItemClickListener { position, id, modelClass ->
        })
    }

    /**
     * Builds a new player on every resume, binds it to the view and records its starting volume.
     * The video area is then shown only when the config has a video URL.
     */
    fun initPlayer() {
        val trackSelector = DefaultTrackSelector()
        val loadControl = DefaultLoadControl()
        val renderersFactories = DefaultRenderersFactory(context!!)
        val shoutout = SessionManager.getInstance().getArtistConfig().shoutout

        player = SimpleExoPlayer.Builder(context!!, renderersFactories).setTrackSelector(trackSelector).setLoadControl(loadControl).build()
        playerView.player = player
        // Zoom mode fills the view and crops the video's edges instead of letterboxing it.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        savedVolume = player!!.getVolume()

        if (shoutout.how_to_video != null && shoutout.how_to_video.url != null) {
            videoLayout.visibility = View.VISIBLE
            noVideoText.visibility = View.GONE
            volumeLayout.visibility = View.VISIBLE
            // Clicks open the full-screen video only when there is a video; otherwise the area is
            // hidden, non-clickable, and the "no video" text is shown.
            videoLayout.isClickable = true
            val videoLink = shoutout.how_to_video.url
            loadVideo(videoLink)
        } else {
            videoLayout.visibility = View.GONE
            noVideoText.visibility = View.VISIBLE
            volumeLayout.visibility = View.GONE
            videoLayout.isClickable = false
        }
    }

    companion object {

        /**
         * Places the details in the fragment's arguments under the key "detail", which the
         * framework restores when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(detail: BucketDetails): ShoutoutTab {
            val shoutoutTab = ShoutoutTab()
            val bundle = Bundle()
            bundle.putParcelable("detail", detail)
            shoutoutTab.arguments = bundle
            return shoutoutTab
        }


    }
}
