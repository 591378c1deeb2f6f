/*
 * Shows the user's video call requests in a swipe-to-refresh RecyclerView, driven by a VcViewModel
 * shared with the host activity. onCreateView binds views, wires the refresh and retry triggers,
 * subscribes to the view model's LiveData and then starts the first load. The observers turn
 * network, list, server-time, join and accept states into the visibility of the list, the
 * empty-state text and the error layout. The adapter reports item actions back through onStatus,
 * which asks the view model to join or accept a call, or hands the item to the activity or the
 * help screen. A successful join opens the call screen, and a successful accept reloads the list.
 */
package app.videocall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.florasaini.activity.HelpSupportActivity
import com.jalvovex.florasaini.models.ContentDetailsPojo
import com.jalvovex.florasaini.videocall.MyVideoCallRequestsActivity
import com.jalvovex.florasaini.videocall.VideoCallActivity
import com.fans.shivangiverma.R
import com.jalvovex.florasaini.app.callback.ActionListener
import app.ui.AppUtils
import app.ui.PagingNetworkState
import app.ui.PageLoadState
import app.ui.ProgressState
import app.widget.dialog.LoadingDialog

class VcRequestListFragment : Fragment(), ActionListener {

    /**
     * Taken from the activity's ViewModel store, so it outlives this fragment's view and is shared
     * with anything else using that activity's scope.
     */
    lateinit var vcRequestVm: VcViewModel
    lateinit var adapterVcRequestItem: VideoCallRequestAdapter
    lateinit var customProgressBar: LoadingDialog

    lateinit var rcvVcRequestList: RecyclerView
    lateinit var tvNoRecordsFound: AppCompatTextView
    lateinit var layoutNoInternet: LinearLayout
    lateinit var btnErrorRetry: AppCompatButton
    lateinit var swpVcRequestList: SwipeRefreshLayout
    /**
     * Set by a hard cast in onAttach, so attaching this fragment to any other host throws
     * ClassCastException.
     */
    lateinit var mainActivity: MyVideoCallRequestsActivity
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        mainActivity = context as MyVideoCallRequestsActivity
    }

    /**
     * The order matters: observers and listeners touch the view fields, so views come first.
     * loadRequests does nothing until vcRequestVm is initialized, so the view model must be set up
     * before it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_vc_request_list, container, false)
        initializeViews(rootView)
        initializeListeners()
        initializeViewModel()
        loadRequests()
        return rootView
    }

    private fun initializeViews(rootView: View) {
        customProgressBar = LoadingDialog(mContext, "")
        swpVcRequestList = rootView.findViewById(R.id.swpVcRequestList)
        rcvVcRequestList = rootView.findViewById(R.id.rcvVcRequestList)
        tvNoRecordsFound = rootView.findViewById(R.id.tvNoRecordsFound)
        layoutNoInternet = rootView.findViewById(R.id.layoutNoInternet)
        btnErrorRetry = rootView.findViewById(R.id.btn_error_retry)
        adapterVcRequestItem = VideoCallRequestAdapter(mContext, this)
        rcvVcRequestList.layoutManager = LinearLayoutManager(mContext)
        rcvVcRequestList.setHasFixedSize(true)
        rcvVcRequestList.adapter = adapterVcRequestItem
    }


    private fun initializeListeners() {
        swpVcRequestList.setOnRefreshListener {
            loadRequests()
        }

        btnErrorRetry.setOnClickListener { view: View? ->
            loadRequests()
        }

    }

    private fun initializeViewModel() {
        // Each time the view is recreated, this re-observes with viewLifecycleOwner, so observers
        // from an old view are dropped when that view is destroyed.
        vcRequestVm = ViewModelProviders.of(requireActivity()).get(VcViewModel::class.java)
        vcRequestVm.networkState.observe(
            viewLifecycleOwner
        ) { networkState: PagingNetworkState ->
            if (networkState.status === ProgressState.RUNNING && networkState.pageLoadState() === PageLoadState.FIRSTPAGE) {
                swpVcRequestList.visibility = View.VISIBLE
                swpVcRequestList.isRefreshing = true
            } else {
                swpVcRequestList.isRefreshing = false
                // An empty result shows the no-records text. A first-page failure swaps the list
                // for the error layout with its retry button, while a failure on a later page
                // keeps the list and only shows the message.
                if (networkState.pageLoadState() === PageLoadState.NORECORD && networkState.status === ProgressState.SUCCESS) {
                    showResults(false)
                } else if (networkState.status === ProgressState.FAILED && networkState.pageLoadState() === PageLoadState.FIRSTPAGE) {
                    layoutNoInternet.visibility = View.VISIBLE
                    swpVcRequestList.visibility = View.GONE
                    tvNoRecordsFound.visibility = View.GONE
                    AppUtils.showSuccessToast(mContext, networkState.message())
                } else if (networkState.status === ProgressState.FAILED) {
                    AppUtils.showSuccessToast(mContext, networkState.message())
                } else {
                    showResults(true)
                }
            }

            // The adapter receives every state, whichever branch ran above.
            adapterVcRequestItem.setNetworkState(networkState)
        }

        vcRequestVm.pagedList.observe(viewLifecycleOwner) { items ->
            adapterVcRequestItem.submitList(items)
        }
        vcRequestVm.serverTimeState.observe(viewLifecycleOwner) { time ->
            if (!time.isNullOrEmpty()) {
                adapterVcRequestItem.setServerTime(time)
            }
        }

        // Each emission replaces the adapter's contents (clear, then add); a null or empty list
        // hides the RecyclerView and shows the no-records text.
        vcRequestVm.upcomingList.observe(viewLifecycleOwner) { list ->
            if (!list.isNullOrEmpty()) {
                tvNoRecordsFound.visibility = View.GONE
                rcvVcRequestList.visibility = View.VISIBLE
                adapterVcRequestItem.clearItems()
                adapterVcRequestItem.addItems(list)
            } else {
                rcvVcRequestList.visibility = View.GONE
                tvNoRecordsFound.visibility = View.VISIBLE
            }
        }

        // The loading dialog is shown while the join request runs and dismissed on both failure
        // and success. A failure with no message falls back to the generic error string.
        vcRequestVm.joinState.observe(viewLifecycleOwner) {
            if (it.status == ProgressState.RUNNING) {
                customProgressBar.show()
            } else if (it.status == ProgressState.FAILED) {
                customProgressBar.dismiss()
                AppUtils.showMessageIfError(
                    "info_message", mContext,
                    "Error",
                    if (it.message().isNullOrEmpty())
                        getString(R.string.str_something_wrong)
                    else it.message(), false, true
                )
            } else if (it.status == ProgressState.SUCCESS) {
                customProgressBar.dismiss()
                // Nothing launches if any of the four agoraData fields is null or empty; the
                // non-null assertions below depend on this check.
                if (vcRequestVm.agoraData?.agora_app_id.isNullOrEmpty() ||
                    vcRequestVm.agoraData?.access_token.isNullOrEmpty() ||
                    vcRequestVm.agoraData?.channel.isNullOrEmpty() ||
                    vcRequestVm.agoraData?.customer_uid.isNullOrEmpty()
                ) {
                    AppUtils.showToast(mContext, "Invalid credentials", Toast.LENGTH_SHORT)
                } else {
                    VideoCallActivity.launch(
                        mContext,
                        agoraData = vcRequestVm.agoraData!!,
                        agoraAppId = vcRequestVm.agoraData?.agora_app_id!!,
                        agoraToken = vcRequestVm.agoraData?.access_token!!,
                        channelName = vcRequestVm.agoraData?.channel!!,
                        customerUid = vcRequestVm.agoraData?.customer_uid!!,
                        privateCall = vcRequestVm.currentContent!!
                    )
                }
            }
        }

        // A running accept triggers no UI change. Success reloads the whole list so the accepted
        // request shows its new state.
        vcRequestVm.acceptState.observe(viewLifecycleOwner) {
            if (it.status == ProgressState.RUNNING) {
            } else if (it.status == ProgressState.FAILED) {
                AppUtils.showMessageIfError(
                    "info_message", mContext, "",
                    if (it.message().isNullOrEmpty())
                        getString(R.string.str_something_wrong)
                    else it.message(), false, true
                )
            } else if (it.status == ProgressState.SUCCESS) {
                refreshRequests()
            }
        }
    }

    /**
     * Invalidating the current paged source makes pagedList emit a freshly loaded list.
     * fetchUpcoming separately refreshes the upcoming list. Swipe, retry, first display and a
     * successful accept all come through here.
     */
    private fun loadRequests() {
        // The view model is only available once the views have been set up
        if (this::vcRequestVm.isInitialized) {
            // Invalidate the paged source before fetching the upcoming calls again
            vcRequestVm.dataSourceFactory.sourceLiveData.value?.invalidate()
            vcRequestVm.fetchUpcoming()
        }
    }

    /**
     * Public entry point, so the host activity or dialogs can force a reload.
     */
    fun refreshRequests() {
        loadRequests()
    }

    /**
     * true shows the list and false shows the no-records text; either way the error layout is
     * hidden and the swipe container is visible again.
     */
    private fun showResults(status: Boolean) {
        if (status) {
            tvNoRecordsFound.visibility = View.GONE
            rcvVcRequestList.visibility = View.VISIBLE
        } else {
            tvNoRecordsFound.visibility = View.VISIBLE
            rcvVcRequestList.visibility = View.GONE
        }
        layoutNoInternet.visibility = View.GONE
        swpVcRequestList.visibility = View.VISIBLE
    }

    /**
     * Action 0 is dispatched on the tag, action 1 opens help, and any other action value is
     * ignored. Each branch casts items to ContentDetailsPojo and throws if the adapter passes
     * something else.
     */
    override fun onStatus(action: Int, position: Int, items: Any?, tag: String?) {

        when (action) {
            // Item click, dispatched by its tag
            0 -> {
                if ("join_vc_call" == tag) {
                    // Agora keys are requested only when checkPermissions returns true; otherwise
                    // this handler does nothing further.
                    if (mainActivity.checkPermissions(1564)) {
                        vcRequestVm.fetchAgoraKeys(items as ContentDetailsPojo)
                    }
                } else if ("accept_vc_reschedule" == tag) {
                    vcRequestVm.acceptCall(items as ContentDetailsPojo)
                } else {
                    mainActivity.showContentDialog(items as ContentDetailsPojo)
                }
            }
            // Help and support for the order
            1 -> {
                val intent = Intent(mContext, HelpSupportActivity::class.java)
                // The help screen receives the item's _id as ORDER_ID, with a fixed capture type
                // marking it as a video call.
                intent.putExtra("ORDER_ID", (items as ContentDetailsPojo)._id)
                intent.putExtra("CAPTURE_TYPE", "Video Call")
                startActivity(intent)
            }
        }

    }

    /**
     * Only calls super; the view references stay set after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
