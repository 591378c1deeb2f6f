/*
 * Runs a one-to-one video call. The launch intent supplies Agora credentials, the channel, the
 * customer uid and the call details. Once permissions are granted, the activity creates and
 * configures an RtcEngine, shows the local camera, joins the channel and starts a PubNub client on
 * the gift channel. Gifts picked from a horizontal sticker list are charged through the API, then
 * published on PubNub and queued locally. Gifts that other people publish join the same queue, and
 * one combo banner slides in and out to show them one at a time. A view model counts down the call
 * time, and extension messages add minutes to it.
 */
package com.jalvovex.florasaini.videocall

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fans.shivangiverma.R
import com.jalvovex.florasaini.models.ContentDetailsPojo
import com.jalvovex.florasaini.models.GridItemsCopy
import com.jalvovex.florasaini.models.agoramodel.AgoraData
import com.jalvovex.florasaini.models.gifts.GiftsAllPackages
import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem
import com.jalvovex.florasaini.videocall.factory.VideoCallVmFactory
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNPublishResult
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.razrcorp.customui.CircleImageView

import app.ui.adapters.LiveGiftAdapter
import app.common.PrefsManager
import app.common.UserSession
import com.jalvovex.florasaini.app.callback.GiftSelectListener
import api.ApiCallback
import api.ApiClient
import api.ApiClientDirect
import app.ui.AppUtils
import app.ui.ImageLoader
import app.ui.ViewUtils
import app.widget.dialog.LoadingDialog
import com.getkeepsafe.taptargetview.TapTarget as f_2
import com.getkeepsafe.taptargetview.TapTargetSequence as i_2

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

import org.json.JSONObject as d_2

import retrofit2.Response as t1

import org.json.JSONException

/**
 * Implements View.OnClickListener so that onClick can dispatch every call control by view id.
 * Implements GiftSelectListener because showGiftStickers passes this activity to the gift adapter
 * as the selection callback.
 */
class VideoCallActivity : AppCompatActivity(), View.OnClickListener, GiftSelectListener {
    /**
     * Keys of the gift message map. publishGift writes the map under these keys and the PubNub
     * message handler reads incoming JSON with the same keys, so both sides must use identical
     * strings.
     */
    private val NAME = "userName"
    private val PROFILEPIC = "userProfilePic"
    private val UID = "userUid"
    private val TIMESTAMP = "userTimeStamp"
    private val GIFTURL = "giftUrl"
    private val GIFTCOMBOCOUNT = "giftComboCount"
    private val GIFTCOST = "giftCost"

    /**
     * Handed to PubNub as its auth key only when it is non-empty; otherwise the configuration gets
     * no auth key.
     */
    private var authKey: String = ""

    /**
     * Built once per device from the Android id. It becomes the PubNub uuid, feeds the subscribe
     * filter expression, and is sent as the UID field of every gift this device publishes.
     */
    private val localUid: String = "uid_" + AppUtils.getAndroidId()

    /**
     * FIFO queue of gift maps, holding both incoming gifts and gifts this device sent. The head is
     * the gift being shown, and it is removed only when its banner finishes sliding out.
     */
    private val othersGiftList: ArrayList<MutableMap<String, String>> = ArrayList()

    /**
     * Bound to the main looper so the delayed hide of the combo banner runs on the UI thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Read once, when the activity object is constructed. sendGiftRequest sends it with each gift
     * purchase.
     */
    private var authToken: String? = PrefsManager.getInstance().getPreferences().getString("auth_token", "")
    /**
     * Name and picture of the signed-in user. They are copied into each gift message this device
     * publishes.
     */
    private val userName: String = UserSession.getInstance().getUserData().first_name ?: ""
    private val userPic: String = UserSession.getInstance().getUserData().picture ?: ""

    // Values read from the launch intent
    private var agoraAppId: String = ""
    private var agoraToken: String = ""
    private var channelName: String = ""
    /**
     * Passed as the optional info argument of joinChannel.
     */
    private var optionalInfo: String = ""
    /**
     * Arrives as a string extra and is parsed to Int in onCreate. It is used both as the uid for
     * joining the channel and as the uid of the local video canvas.
     */
    private var customerUid: Int = 0

    /**
     * Number of minutes from the latest extension message. It is added to the view model's
     * remaining call time.
     */
    private var extendMinutes: Int = 0
    private var isExtension: Boolean = false

    /**
     * checkPermission requests all four of these together, whichever single permission it was
     * asked to check.
     */
    private val permissions = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Stays non-null while a gift banner is on screen. showNextGiftCombo will not start a new
     * banner until slideOutGiftCombo clears it, so this acts as a one-at-a-time lock.
     */
    private var currentGiftMap: Map<String, String>? = null
    /**
     * Screen width in pixels, taken in initViews. slideInGiftCombo uses it to place the banner
     * past the right edge before animating it in.
     */
    private var screenWidth: Int = 0

    /**
     * Null before initRtcEngine runs and after leaveCall or onDestroy. leaveCall checks this null,
     * so its teardown and navigation happen at most once.
     */
    private var rtcEngine: RtcEngine? = null

    private lateinit var mContext: Context
    private lateinit var privateCallObj: ContentDetailsPojo
    private lateinit var agoraData: AgoraData

    /**
     * Created in initViewModel, which runs after startCall. Engine callbacks reach it through ?.,
     * so they do nothing while it is still null.
     */
    private var videoCallVm: VideoCallVm? = null
    private lateinit var customProgressBar: LoadingDialog
    private lateinit var ivGiftVc: AppCompatImageView
    private lateinit var rcvUpfrontStickers: RecyclerView

    /**
     * Filled by fetchGiftList. The gift button only opens the sticker list when this list has
     * entries.
     */
    private lateinit var giftsItemList: ArrayList<GoLiveGiftsItem>

    private lateinit var parentLayout: ConstraintLayout
    private lateinit var remoteView: FrameLayout
    private lateinit var localView: FrameLayout
    private lateinit var tvCoins: TextView

    private lateinit var txtTimer: TextView
    private lateinit var btnVoice: ImageView
    private lateinit var btnMute: ImageView
    private lateinit var btnSwitchCamera: ImageView
    private lateinit var btnEndCall: ImageView

    private lateinit var ivMotionOff: ImageView
    private lateinit var ivCloseProfanityMsg: AppCompatImageView
    private lateinit var tvNoProfanityMsg: AppCompatTextView
    private lateinit var cardNoProfanityMsg: CardView

    private lateinit var frameGiftCombo: FrameLayout

    private lateinit var ivGiftImageTwo: ImageView
    private lateinit var ivGiftProfilePivTwo: CircleImageView

    private lateinit var txtGiftUserNameTwo: TextView
    private lateinit var tvComboNameTwo: TextView

    /**
     * Both are created in initPubNub. onResume attaches the listener and subscribes, and onPause
     * detaches and unsubscribes, so gift messages arrive only while the activity is resumed.
     */
    private var pubnub: PubNub? = null
    private var subscribeCallback: SubscribeCallback? = null

    /**
     * The Agora SDK calls this handler off the main thread. Every callback that touches views or
     * the view model therefore posts its work through runOnUiThread.
     */
    private val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            runOnUiThread {
            }
        }

        // A remote video surface is created only when the first remote frame has been decoded, so
        // the remote area stays as it is until video actually arrives.
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            runOnUiThread {
                renderRemoteVideo(uid)
            }
        }

        override fun onLeaveChannel(stats: RtcStats?) {
            runOnUiThread { }
        }

        // When the remote user goes offline, for any reason code, the call ends.
        override fun onUserOffline(uid: Int, reason: Int) {
            runOnUiThread { endCallOnRemoteLeft() }
        }

        // The countdown starts when the other party joins, not when this device joins the channel.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            runOnUiThread { videoCallVm?.startCountDownTimer() }
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
        }

        override fun onNetworkTypeChanged(type: Int) {
            super.onNetworkTypeChanged(type)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        }
    }

    /**
     * Posted with a 1500 ms delay by showNextGiftCombo. It slides the current banner out, and the
     * slide-out's end action moves the queue forward.
     */
    private val hideComboRunnable = Runnable { slideOutGiftCombo(frameGiftCombo) }

    fun getAgoraData(): AgoraData {
        return this.agoraData
    }

    fun getCustomProgressBar(): LoadingDialog {
        return this.customProgressBar
    }

    fun getExtendMinutes(): Int {
        return this.extendMinutes
    }

    /**
     * Returns the item's thumb URL. It returns an empty string when the item is null or its thumb
     * is null or empty, and purchaseGift treats that empty result as a failure.
     */
    fun getGiftThumb(giftsPackItem: GoLiveGiftsItem?): String {
        return if (giftsPackItem?.thumb != null && giftsPackItem.thumb.length > 0) {
            giftsPackItem.thumb
        } else {
            ""
        }
    }

    fun getContext(): Context {
        return this.mContext
    }

    fun getPrivateCallObj(): ContentDetailsPojo {
        return this.privateCallObj
    }

    fun startPubNub() {
        initPubNub()
    }

    /**
     * The order matters. initRtcEngine must create the engine before configureRtcEngine,
     * setupLocalVideo and joinChannel use it, and each of those dereferences rtcEngine with !!. It
     * also relies on initViews having bound parentLayout and cardNoProfanityMsg.
     */
    fun startCall() {
        AppUtils.beginTransitionAnimation(this.parentLayout)
        cardNoProfanityMsg.visibility = View.VISIBLE
        initRtcEngine()
        configureRtcEngine()
        setupLocalVideo()
        joinChannel()
    }

    /**
     * Builds a PubNub client from the keys in agoraData and prepares the subscribe callback. It
     * does not subscribe itself; onResume does that, and this method ends by calling onResume when
     * the activity is already resumed.
     */
    fun initPubNub() {
        val pnConfiguration = PNConfiguration()
        pnConfiguration.setSubscribeKey(getAgoraData().pubnub_subcribe_key)
        pnConfiguration.setPublishKey(getAgoraData().pubnub_publish_key)
        pnConfiguration.setUuid(localUid)
        // The server drops messages whose publisher uuid equals this device's uuid. A sender
        // therefore never receives its own gifts back, which is why publishGift queues them
        // locally.
        pnConfiguration.setFilterExpression("uuid != '$localUid'")
        // When AppConfig.pubnubOrigin is set, the client connects to that origin with secure set
        // to false.
        app.AppConfig.pubnubOrigin?.let {
            pnConfiguration.setOrigin(it)
            pnConfiguration.setSecure(false)
        }
        if (!TextUtils.isEmpty(authKey)) {
            pnConfiguration.setAuthKey(authKey)
        }
        pubnub = PubNub(pnConfiguration)
        subscribeCallback = object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {
                when (status.category) {
                    PNStatusCategory.PNConnectedCategory -> {
                    }
                    PNStatusCategory.PNReconnectedCategory -> {
                    }
                    PNStatusCategory.PNDisconnectedCategory -> {
                    }
                    // An unexpected disconnect and a timeout both trigger a reconnect. The
                    // connected, reconnected and disconnected categories, and all other
                    // categories, change nothing.
                    PNStatusCategory.PNUnexpectedDisconnectCategory -> {
                        // connection dropped, try again
                        pubnub.reconnect()
                    }
                    PNStatusCategory.PNTimeoutCategory -> {
                        pubnub.reconnect()
                    }
                    else -> {
                        "Pubnub: ${status.category.name}"
                        "status: $status"
                    }
                }
            }

            // Handles only messages on the gift channel whose publisher is not this client. Each
            // payload is parsed as JSON: a payload with IS_EXTENSION changes the call duration,
            // and any other payload is treated as a gift. The callback runs on a PubNub thread, so
            // all UI work is posted to the main thread.
            override fun message(pubnub: PubNub, message: PNMessageResult) {
                if (message.channel != null) {
                    if (message.channel == getAgoraData().gift_channel) {
                        val publisher = message.publisher
                        // A second check against our own uuid, comparing case-insensitively, in
                        // addition to the server-side filter expression.
                        if (!publisher.equals(this@VideoCallActivity.pubnub!!.configuration.uuid, ignoreCase = true)) {
                            val tempComment: d_2
                            try {
                                tempComment = d_2(message.message.toString())
                                "" + tempComment
                                // The extension flag is stored right away. The runOnUiThread block
                                // reads it back when it runs, so a later message could change the
                                // flag before the block executes.
                                if (tempComment.has("IS_EXTENSION")) {
                                    setExtension(tempComment.optBoolean("IS_EXTENSION"))
                                    runOnUiThread {
                                        if (isExtension()) {
                                            // The value is reset first; optInt gives 0 when
                                            // EXTENSION_VALUE is missing. For example, with
                                            // EXTENSION_VALUE 5 the toast reads "extended by 5
                                            // minute" and addVcDuration receives 5. When
                                            // IS_EXTENSION is false, nothing happens.
                                            setExtendMinutes(0)
                                            setExtendMinutes(tempComment.optInt("EXTENSION_VALUE"))
                                            Toast.makeText(getContext(), "Congrats! Your call duration has been extended by " + getExtendMinutes() + " minute with " +
                                                    getString(R.string.str_celeb_first_name), Toast.LENGTH_SHORT).show()
                                            videoCallVm?.addVcDuration(getExtendMinutes().toLong())
                                        }
                                    }
                                } else {
                                    // Copies the known gift fields into a fresh map. optString
                                    // does not throw on a missing field; it returns its default
                                    // instead.
                                    val hashMap = HashMap<String, String>()
                                    hashMap[NAME] = tempComment.optString(NAME)
                                    hashMap[UID] = tempComment.optString(UID)
                                    hashMap[PROFILEPIC] = tempComment.optString(PROFILEPIC)
                                    hashMap[GIFTCOMBOCOUNT] = tempComment.optString(GIFTCOMBOCOUNT)
                                    hashMap[GIFTCOST] = tempComment.optString(GIFTCOST)
                                    hashMap[GIFTURL] = tempComment.optString(GIFTURL)
                                    hashMap[TIMESTAMP] = tempComment.optString(TIMESTAMP)
                                    runOnUiThread {
                                        // The map always joins the queue. If a banner is already
                                        // showing, showNextGiftCombo returns without doing
                                        // anything and this gift waits for the current banner's
                                        // slide-out.
                                        othersGiftList.add(hashMap)
                                        showNextGiftCombo()
                                    }
                                }
                            } catch (e1: JSONException) {
                                // A payload that is not valid JSON is logged and dropped. Nothing
                                // is queued for it.
                                e1.printStackTrace()
                            }
                        }
                    }
                }
            }

            // Presence events are ignored.
            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {}

            override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {
                TODO("Not yet implemented")
            }

            override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {
                TODO("Not yet implemented")
            }

            override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {
                TODO("Not yet implemented")
            }

            override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {
                TODO("Not yet implemented")
            }

            override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {
                TODO("Not yet implemented")
            }

            override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {
                TODO("Not yet implemented")
            }
        }
        // Covers the case where this runs after onResume already found pubnub null, for example
        // when it is reached from a permission result. Calling onResume again attaches the
        // listener and subscribes.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            onResume()
        }
    }

    /**
     * The factory receives this activity. Every change to the remaining time, in milliseconds, is
     * sent to updateTimerText while the activity is at least started.
     */
    fun initViewModel() {
        videoCallVm = ViewModelProvider(this, VideoCallVmFactory(this)).get(VideoCallVm::class.java)
        videoCallVm!!.videoCallDurationLeft.observe(this, Observer { updateTimerText(it) })
    }

    /**
     * Binds every view, loads the wallet balance into the coin counter and starts the gift list
     * fetch. It must run before startCall and before any gift banner is shown, because both use
     * the views bound here.
     */
    fun initViews() {
        setCustomProgressBar(LoadingDialog(this, "Sending..."))

        // The width is read once. The combo slide-in positions use it and do not follow later size
        // changes.
        val displayMetric = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetric)
        screenWidth = displayMetric.widthPixels

        parentLayout = findViewById(R.id.parentLayout)
        tvCoins = findViewById(R.id.tvCoins)
        val textView = findViewById<TextView>(R.id.tvArtistName)
        remoteView = findViewById(R.id.remoteView)
        localView = findViewById(R.id.localView)

        txtTimer = findViewById(R.id.txtTimer)

        btnVoice = findViewById(R.id.btnVoice)
        btnMute = findViewById(R.id.btnMute)
        btnSwitchCamera = findViewById(R.id.btnSwitchCamera)
        btnEndCall = findViewById(R.id.btnEndCall)

        ivMotionOff = findViewById(R.id.iv_motion_off)
        ivCloseProfanityMsg = findViewById(R.id.ivCloseProfanityMsg)
        tvNoProfanityMsg = findViewById(R.id.tvNoProfanityMsg)
        cardNoProfanityMsg = findViewById(R.id.cardNoProfanityMsg)

        frameGiftCombo = findViewById(R.id.frame_gift_combo)
        ivGiftProfilePivTwo = findViewById(R.id.iv_gift_profile_piv_two)
        txtGiftUserNameTwo = findViewById(R.id.txtGiftUserName_two)
        tvComboNameTwo = findViewById(R.id.tv_combo_name_two)
        ivGiftImageTwo = findViewById(R.id.iv_gift_image_two)

        ivGiftVc = findViewById(R.id.ivGiftVc)
        rcvUpfrontStickers = findViewById(R.id.rcv_vc_upfront_sticker)
        // Stickers scroll horizontally. setHasFixedSize tells the RecyclerView that adapter
        // changes will not change its own size.
        rcvUpfrontStickers.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rcvUpfrontStickers.setHasFixedSize(true)

        this.tvCoins.text = UserSession.getInstance().getWalletBalance()

        // Prefixes the no-profanity note with a styled "Note : " label in the secondary text
        // colour.
        this.tvNoProfanityMsg.text = TextUtils.concat(
            AppUtils.styledText("Note : ", 1.0f, true, ContextCompat.getColor(this, R.color.secondary_text)),
            getString(R.string.no_profanity_msg)
        )
        fetchGiftList()
    }

    /**
     * Any failure from RtcEngine.create is rethrown as a RuntimeException carrying the original
     * stack trace. The activity fails instead of continuing without an engine.
     */
    fun initRtcEngine() {
        try {
            rtcEngine = RtcEngine.create(getContext(), agoraAppId, rtcEventHandler)
        } catch (e: Exception) {
            throw RuntimeException(
                "NEED TO check rtc sdk init fatal error\n" +
                        Log.getStackTraceString(e)
            )
        }
    }

    fun isExtension(): Boolean {
        return this.isExtension
    }

    /**
     * Joins with the token, channel name, optional info and customer uid taken from the launch
     * intent.
     */
    fun joinChannel() {
        rtcEngine!!.joinChannel(agoraToken, channelName, optionalInfo, customerUid)
    }

    fun hasOthersGifts(): Boolean {
        return othersGiftList.isNotEmpty()
    }

    fun muteLocalAudio(shouldMute: Boolean) {
        rtcEngine!!.muteLocalAudioStream(shouldMute)
    }

    /**
     * Clears the remote video surface before the common teardown in leaveCall.
     */
    fun endCallOnRemoteLeft() {
        remoteView.removeAllViews()
        leaveCall()
    }

    fun muteLocalVideo(shouldMute: Boolean) {
        rtcEngine!!.muteLocalVideoStream(shouldMute)
    }

    fun switchCamera() {
        rtcEngine!!.switchCamera()
    }

    /**
     * Gifts with a positive coin cost need the wallet balance to cover the cost, and an empty
     * balance string counts as 0. For example, balance "120" and a gift of 50 coins pass, while
     * balance "30" opens the recharge dialog. Gifts of zero or negative cost skip the balance
     * check. In both paths an empty thumb stops the purchase with a generic error toast.
     */
    fun purchaseGift(giftsPackItem: GoLiveGiftsItem) {
        val thumb = getGiftThumb(giftsPackItem)
        if (giftsPackItem.coins.toInt() > 0) {
            val balString = UserSession.getInstance().getWalletBalance()
            val balance: Long =
                if (balString.isNotEmpty()) balString.toLong() else 0

            if (balance >= giftsPackItem.coins.toLong()) {
                if (thumb.isNotEmpty()) {
                    sendGiftRequest(giftsPackItem, thumb)
                } else {
                    Toast.makeText(getContext(), getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show()
                }
            } else {
                AppUtils.showErrorDialog(this, "Recharge", "Not Enough Coins", "Please recharge and try again")
            }
        } else {
            if (thumb.isNotEmpty()) {
                sendGiftRequest(giftsPackItem, thumb)
            } else {
                Toast.makeText(getContext(), getString(R.string.str_something_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Called only after the server accepts the purchase. The gift is queued locally first so the
     * sender sees its own banner, since the filter expression keeps the published copy from coming
     * back. It is then published for the other party.
     */
    private fun publishGift(gift: GoLiveGiftsItem) {
        val hashMap = HashMap<String, String>()
        hashMap[this.NAME] = this.userName
        hashMap[this.UID] = this.localUid
        hashMap[this.PROFILEPIC] = this.userPic
        hashMap[this.GIFTURL] = gift.thumb
        // The combo count is always sent as "1" because each purchase covers one gift.
        hashMap[this.GIFTCOMBOCOUNT] = "1"
        hashMap[this.GIFTCOST] = gift.coins.toString()
        hashMap[this.TIMESTAMP] = "" + System.currentTimeMillis()
        othersGiftList.add(hashMap)
        showNextGiftCombo()
        pubnub!!.publish()
            .message(hashMap)
            .channel(getAgoraData().gift_channel)
            .async(object : PNCallback<PNPublishResult> {
                override fun onResponse(result: PNPublishResult?, status: PNStatus) {
                    // the publish result is not used
                }
            })
    }

    fun setAgoraData(agoraData: AgoraData) {
        this.agoraData = agoraData
    }

    /**
     * A gift is purchased only when the network is available and the tap is not a double tap. If
     * either check fails, the no-internet toast is shown.
     */
    override fun onGiftSelected(item: GoLiveGiftsItem?) {
        if (AppUtils.isNetworkAvailable(getContext()) && !AppUtils.isDoubleTap()) {
            if (item != null) {
                purchaseGift(item)
            } else {
                Toast.makeText(getContext(), R.string.str_select_gift, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(getContext(), getString(R.string.error_msg_no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    fun setCustomProgressBar(customProgressBar: LoadingDialog) {
        this.customProgressBar = customProgressBar
    }

    fun setExtendMinutes(extendMinutes: Int) {
        this.extendMinutes = extendMinutes
    }

    fun setExtension(isExtension: Boolean) {
        this.isExtension = isExtension
    }

    /**
     * Called only after all permissions are granted, so the call controls do nothing until then.
     */
    fun bindClickListeners() {
        btnEndCall.setOnClickListener(this)
        btnMute.setOnClickListener(this)
        btnSwitchCamera.setOnClickListener(this)
        btnVoice.setOnClickListener(this)
        ivCloseProfanityMsg.setOnClickListener(this)
        ivGiftVc.setOnClickListener(this)
    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    fun setPrivateCallObj(contentDetailsPojo: ContentDetailsPojo) {
        this.privateCallObj = contentDetailsPojo
    }

    /**
     * Creates the local renderer view with media overlay z-order so it draws above the remote
     * surface. It binds the view to the engine using hidden render mode and customerUid.
     * onLocalVideoMuteClicked expects this view to be child 0 of localView.
     */
    fun setupLocalVideo() {
        rtcEngine!!.enableVideo()
        val surfaceView = RtcEngine.CreateRendererView(getContext())
        surfaceView.setZOrderMediaOverlay(true)
        addLocalView(surfaceView)
        rtcEngine!!.setupLocalVideo(VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, customerUid))

    }

    /**
     * Asks for confirmation before leaving. Only "Yes" calls leaveCall; the dialog cannot be
     * cancelled from outside and "CANCEL" simply dismisses it.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(getContext())
            .setMessage("Are you sure you want to exit from call?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _: DialogInterface?, _: Int -> leaveCall() }
            .setNegativeButton("CANCEL", null)
            .show()
    }

    /**
     * Dispatches by the id of the clicked view. The gift button toggles the sticker row, and the
     * profanity close button hides the note card with a transition.
     */
    override fun onClick(view: View) {
        when (view.id) {
            btnEndCall.id -> endCall()
            btnMute.id -> onLocalAudioMuteClicked(view)
            btnSwitchCamera.id -> switchCamera()
            btnVoice.id -> onLocalVideoMuteClicked(view)
            ivCloseProfanityMsg.id -> {
                AppUtils.beginTransitionAnimation(parentLayout)
                cardNoProfanityMsg.visibility = View.GONE
            }
            ivGiftVc.id -> {

                if (rcvUpfrontStickers.visibility == RecyclerView.VISIBLE) {
                    rcvUpfrontStickers.visibility = RecyclerView.GONE
                } else {
                    // The list can still be empty while fetchGiftList is running or after it
                    // fails. In that case a toast is shown instead of an empty row.
                    if (giftsItemList.size > 0) {
                        rcvUpfrontStickers.visibility = RecyclerView.VISIBLE
                    } else {
                        Toast.makeText(getContext(), "No Gift available", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }

    /**
     * Steps run in this order: read the intent extras, bind the views, then start the call only if
     * all four permissions are already held. When a permission is missing, the call starts later
     * from onRequestPermissionsResult. The view model is created in every case.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContext(this)

        setContentView(R.layout.activity_video_call)

        // Keeps the screen on for the whole call. FLAG_SECURE stops the window content from
        // appearing in screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        if (intent != null && intent!!.getExtras() != null) {
            // customerUid is a string extra, and toInt throws NumberFormatException when it is not
            // numeric. The two parcelables are dereferenced with !!, so a launch without them
            // fails here.
            agoraAppId = intent!!.getExtras()!!.getString("agoraAppId", "0")
            agoraToken = intent!!.getExtras()!!.getString("agoraToken", "")
            channelName = intent!!.getExtras()!!.getString("channelName", "")
            val customerId = intent!!.getExtras()!!.getString("customerUid", "0")
            customerUid = customerId.toInt()

            val privateCallObj = intent!!.getExtras()!!.getParcelable<ContentDetailsPojo>("privateCallObj")
            setPrivateCallObj(privateCallObj!!)

            val agoraDataPojo = intent!!.getExtras()!!.getParcelable<AgoraData>("agoraData")
            setAgoraData(agoraDataPojo!!)
        }

        // Starts each creation with an empty gift queue.
        othersGiftList.clear()

        giftsItemList = ArrayList()

        initViews()

        // The && chain stops at the first missing permission, and that check sends a request
        // tagged with its own code. The matching branch in onRequestPermissionsResult carries on
        // with the remaining checks.
        if (checkPermission(Manifest.permission.RECORD_AUDIO, 0x16)
            && checkPermission(Manifest.permission.CAMERA, 0x17)
            && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 0x18)
            && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0x19)
        ) {
            startCall()
            bindClickListeners()
            startPubNub()
        } else {
            Toast.makeText(this, "Check Permissions", Toast.LENGTH_SHORT).show()
        }
        initViewModel()
    }

    /**
     * PubNub teardown sits inside a try that swallows every exception, including the one !! throws
     * when PubNub was never started. The engine is destroyed here only if leaveCall has not
     * already done it.
     */
    override fun onDestroy() {
        try {
            pubnub!!.unsubscribe()
                .channels(listOf(getAgoraData().gift_channel))
                .execute()
            pubnub!!.removeListener(subscribeCallback!!)
            pubnub!!.destroy()
        } catch (e: Exception) {
        }
        if (rtcEngine != null) {
            rtcEngine!!.leaveChannel()
            RtcEngine.destroy()
            rtcEngine = null
        }
        super.onDestroy()
    }

    /**
     * The button's selected state holds the mute state. Selected means muted and is drawn with a
     * red multiply tint. The engine is then told to mute or unmute to match.
     */
    fun onLocalAudioMuteClicked(view: View) {
        val iv = view as ImageView
        if (iv.isSelected) {
            iv.isSelected = false
            iv.clearColorFilter()
        } else {
            iv.isSelected = true
            iv.setColorFilter(resources.getColor(R.color.disable_red), PorterDuff.Mode.MULTIPLY)
        }
        muteLocalAudio(iv.isSelected)
    }

    /**
     * Works like the audio toggle. While video is muted it also shows the motion-off icon and
     * turns off media-overlay ordering on the local surface; unmuting turns it back on.
     */
    fun onLocalVideoMuteClicked(view: View) {
        val iv = view as ImageView
        if (iv.isSelected) {
            iv.isSelected = false
            iv.clearColorFilter()
        } else {
            iv.isSelected = true
            iv.setColorFilter(resources.getColor(R.color.disable_red), PorterDuff.Mode.MULTIPLY)
        }
        muteLocalVideo(iv.isSelected)
        ivMotionOff.visibility = if (iv.isSelected) View.VISIBLE else View.GONE
        // Assumes setupLocalVideo has added the renderer as the first child. The cast fails when
        // localView is empty.
        val surfaceView = localView.getChildAt(0) as SurfaceView
        surfaceView.setZOrderMediaOverlay(!iv.isSelected)
    }

    /**
     * Detaches the listener and unsubscribes so no gift messages are handled in the background.
     * onResume reverses both steps.
     */
    override fun onPause() {
        super.onPause()
        if (pubnub != null && subscribeCallback != null) {
            pubnub!!.unsubscribe()
                .channels(listOf(getAgoraData().gift_channel))
                .execute()
            pubnub!!.removeListener(subscribeCallback!!)
        }
    }

    /**
     * Each request code answers one step of the permission chain. A denial shows a toast and
     * finishes the activity. A grant checks only the permissions later in the chain, and the call
     * starts once the last check passes. For example, with audio held but camera missing, code
     * 0x17 comes back granted; if storage is held too, the call starts.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        "onRequestPermissionsResult " + grantResults.getOrNull(0) + " " + requestCode
        when (requestCode) {
            0x16 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("No permission for " + Manifest.permission.RECORD_AUDIO)
                    finish()
                } else {
                    if (checkPermission(Manifest.permission.CAMERA, 0x17)
                        && checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 0x18)
                        && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0x19)
                    ) {
                        startCall()
                        bindClickListeners()
                        startPubNub()
                    }
                }
            }
            0x17 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("No permission for " + Manifest.permission.CAMERA)
                    finish()
                } else {
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 0x18)
                        && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0x19)
                    ) {
                        startCall()
                        bindClickListeners()
                        startPubNub()
                    }
                }
            }
            0x18 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("No permission for " + Manifest.permission.READ_EXTERNAL_STORAGE)
                    finish()
                } else {
                    if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0x19)) {
                        startCall()
                        bindClickListeners()
                        startPubNub()
                    }
                }
            }
            0x19 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("No permission for " + Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    finish()
                } else {
                    startCall()
                    bindClickListeners()
                    startPubNub()
                }
            }
        }
    }

    /**
     * Attaching the listener before subscribing means the first messages already have a handler.
     * This does nothing until initPubNub has created the client.
     */
    override fun onResume() {
        super.onResume()
        if (pubnub != null && subscribeCallback != null) {
            pubnub!!.addListener(subscribeCallback!!)

            pubnub!!.subscribe()
                .channels(listOf(getAgoraData().gift_channel))
                .execute()
        }
    }

    /**
     * Returns early when the remote area already holds a non-text child, meaning a video surface
     * is already there. An empty area, or one holding only a text placeholder, gets a new surface
     * bound to this uid.
     */
    private fun renderRemoteVideo(uid: Int) {
        if (!isRemoteViewEmpty() && remoteView.getChildAt(0) !is AppCompatTextView) {
            return
        }
        val surfaceView = RtcEngine.CreateRendererView(getContext())
        addRemoteView(surfaceView)
        rtcEngine!!.setupRemoteVideo(VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, uid))
    }

    /**
     * The value is in milliseconds, and seconds are not zero-padded. 95000 shows "1:35 s
     * remaining" in white. 25000 shows "0:25" in the highlight colour, which applies at 30 s or
     * less. 65000 shows "1:5". Zero or less hides the timer.
     */
    fun updateTimerText(l: Long) {
        if (l <= 0) {
            txtTimer.visibility = View.INVISIBLE
        } else {
            txtTimer.visibility = View.VISIBLE
            txtTimer.setText((l / 1000L / 60L).toString() + ":" + l / 1000L % 60L + " s\nremaining")
            if (l / 1000L <= 30L) {
                txtTimer.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryLightExtra))
            } else {
                txtTimer.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            }
        }
    }

    /**
     * Sets up a one-to-one communication channel with this device as broadcaster. Video is 320x240
     * at 15 fps with fixed portrait orientation, and audio uses the default profile and scenario.
     */
    fun configureRtcEngine() {
        rtcEngine!!.enableVideo()
        rtcEngine!!.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
        rtcEngine!!.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
        rtcEngine!!.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_320x240,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        )
        rtcEngine!!.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT)
    }

    /**
     * Waits one second before showGiftTutorial, so the gift button set visible just before has
     * time to appear.
     */
    fun showGiftStickersDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            showGiftTutorial()
        }, 1000L)
    }

    fun addLocalView(view: SurfaceView) {
        localView.addView(view)
    }

    /**
     * Posts to the UI thread and uses the application context, so callers on any thread can use
     * it.
     */
    fun showToast(message: String) {
        runOnUiThread { Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show() }
    }

    /**
     * Replaces any existing remote surface, so the remote area never holds more than one video
     * view.
     */
    fun addRemoteView(view: SurfaceView) {
        if (!isRemoteViewEmpty()) {
            remoteView.removeAllViews()
        }
        remoteView.addView(view)
    }

    /**
     * Shows the progress dialog and posts one gift for this call. The request sends quantity 1,
     * type "videocall" and the call's id as type_id. On a status-200 response with data, it
     * publishes the gift and updates the wallet. Error responses and failures show the server
     * message as a toast. Either way the progress dialog is dismissed.
     */
    fun sendGiftRequest(gift: GoLiveGiftsItem, thumbUrl: String) {
        getCustomProgressBar().show()
        val hashMap = HashMap<String, String>()
        hashMap["gift_id"] = gift._id
        hashMap["total_quantity"] = "1"
        hashMap["type"] = "videocall"
        hashMap["type_id"] = getPrivateCallObj()._id
        ApiClientDirect.getApiService().sendGift(
            authToken,
            hashMap, "1.0.5"
        ).enqueue(object : ApiCallback<GiftsAllPackages?>() {
            override fun onSuccess(response: t1<GiftsAllPackages?>?) {
                if (getCustomProgressBar().isShowing) {
                    getCustomProgressBar().cancel()
                }
                val messageResponse = response?.body()
                if (messageResponse!!.error) {
                    Toast.makeText(getContext(), messageResponse.message, Toast.LENGTH_SHORT).show()
                } else if (messageResponse != null) {
                    if (messageResponse.data != null) {
                        if (messageResponse.status_code == 200) {
                            publishGift(gift)
                            // Prefers the server's coins_after_txn. When that is absent, the new
                            // balance is the stored balance minus the gift cost; for example,
                            // "120" and 50 coins give "70".
                            UserSession.getInstance().setWalletBalance(
                                if (messageResponse.data.purchase.coins_after_txn != null)
                                    messageResponse.data.purchase.coins_after_txn
                                else (UserSession.getInstance().getWalletBalance().toLong() -
                                        gift.coins.toLong()).toString()
                            )
                            ViewUtils.setTextOrHideDefault(tvCoins, if (messageResponse.data.purchase.coins_after_txn != null)
                                messageResponse.data.purchase.coins_after_txn
                            else (UserSession.getInstance().getWalletBalance().toLong() -
                                    gift.coins.toLong()).toString())
                        } else {
                            Toast.makeText(
                                getContext(),
                                messageResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            getContext(),
                            messageResponse.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(getContext(), "response body is null", Toast.LENGTH_SHORT)
                        .show()
                }

            }

            override fun onError(code: Int, message: String) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT)
                    .show()
                if (getCustomProgressBar().isShowing) {
                    getCustomProgressBar().cancel()
                }
            }
        })
    }

    /**
     * Starts a banner only when the queue is non-empty, no gift is current and the frame is
     * hidden. The head is shown but stays in the queue. Old images are cleared first, and the
     * slide-in waits for the gift image load callback. The hide is then scheduled 1500 ms later.
     */
    private fun showNextGiftCombo() {
        if (hasOthersGifts() && currentGiftMap == null && frameGiftCombo.visibility != View.VISIBLE) {
            val objectAt = othersGiftList[0]
            currentGiftMap = objectAt
            ivGiftImageTwo.setImageResource(0)
            ivGiftProfilePivTwo.setImageResource(0)
            txtGiftUserNameTwo.text = objectAt[NAME]
            // The combo line shows the gift's cost field, not the combo count.
            tvComboNameTwo.text = objectAt[GIFTCOST]
            ImageLoader.loadWithCallback(ivGiftProfilePivTwo, objectAt[PROFILEPIC], R.drawable.user_profile, null)
            ImageLoader.loadWithCallback(ivGiftImageTwo, objectAt[GIFTURL], R.color.transparent) {
                slideInGiftCombo(frameGiftCombo)
                mainHandler.postDelayed(hideComboRunnable, 1500L)
            }
        }
    }

    /**
     * Turns each returned gift into a GoLiveGiftsItem and appends it to giftsItemList. The thumb
     * is left unset when the photo or its thumb is missing. The sticker row is built only when the
     * list ends up non-empty. Errors show a toast and leave the list as it was.
     */
    fun fetchGiftList() {
        ApiClient.getApiService().getGifts(
           "635cebc76fa33774044a30a2", "android", "all", "videocall", "1.0.5"
        ).enqueue(object : ApiCallback<GiftsAllPackages?>() {
            override fun onSuccess(response: t1<GiftsAllPackages?>?) {
                val messageResponse = response?.body()
                if (messageResponse != null) {
                    if (messageResponse.data != null) {
                        if (messageResponse.data.list != null) {
                            if (messageResponse.data.list!!.size > 0) {
                                for (goLiveGiftsList in messageResponse.data.list!!) {
                                    val goLiveGiftsItem = GoLiveGiftsItem()
                                    goLiveGiftsItem._id = goLiveGiftsList._id
                                    if (goLiveGiftsList.photo != null) {
                                        if (goLiveGiftsList.photo!!.thumb != null) {
                                            goLiveGiftsItem.thumb = goLiveGiftsList.photo!!.thumb!!
                                        }
                                    }
                                    goLiveGiftsItem.coins = goLiveGiftsList.coins
                                    goLiveGiftsItem.type = goLiveGiftsList.type
                                    giftsItemList.add(goLiveGiftsItem)
                                }
                                if (giftsItemList.size > 0) {
                                    showGiftStickers(giftsItemList)
                                }
                            }
                        }
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                Toast.makeText(getContext(), "Call Gift - $message", Toast.LENGTH_SHORT)
                    .show()
                "onResponseFailure: $message"
            }
        })
    }

    /**
     * The remote area counts as empty when it has no child views.
     */
    fun isRemoteViewEmpty(): Boolean {
        return this.remoteView.childCount < 1
    }

    /**
     * Moves the banner left to twice its width off screen over 300 ms. The end action hides it,
     * clears currentGiftMap, removes the queue head and calls showNextGiftCombo. This chain plays
     * queued gifts one after another until the queue is empty.
     */
    fun slideOutGiftCombo(view: View) {
        try {
            view.animate().x((-(view.width * 2)).toFloat())
                .setDuration(300).withEndAction {
                    view.visibility = View.INVISIBLE
                    currentGiftMap = null
                    if (othersGiftList.isNotEmpty()) {
                        othersGiftList.removeAt(0)
                    }
                    showNextGiftCombo()
                }.start()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    /**
     * A result other than 0 means the permission is not granted (PERMISSION_GRANTED is 0). It then
     * requests the whole permissions array under the given code and returns false, so the caller
     * stops and waits for onRequestPermissionsResult.
     */
    fun checkPermission(permission: String, requestCode: Int): Boolean {
        "checkSelfPermission " + permission + " " + requestCode
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
            return false
        }
        return true
    }

    fun endCall() {
        leaveCall()
    }

    /**
     * Places the view past the right edge, beyond the screen width plus twice its own width, then
     * animates it to x 0 over 500 ms after a 200 ms delay.
     */
    fun slideInGiftCombo(view: View) {
        try {
            view.visibility = View.VISIBLE
            view.x = (screenWidth + view.width * 2).toFloat()
            view.animate().x(0f).setStartDelay(200).setDuration(500).start()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }

    }

    /**
     * Runs only while the engine exists. It leaves the channel, destroys the engine, opens the
     * feedback screen for this call and finishes. A second trigger, such as the remote user going
     * offline after the user already ended the call, does nothing.
     */
    fun leaveCall() {
        if (rtcEngine != null) {
            rtcEngine!!.leaveChannel()
            RtcEngine.destroy()
            rtcEngine = null
            VcFeedbackActivity.launch(getContext(), getPrivateCallObj())
            finish()
        }
    }

    /**
     * Wraps each gift with its list index, binds the adapter with this activity as the selection
     * listener, shows the gift button and schedules the one-time tutorial.
     */
    private fun showGiftStickers(giftsItem: ArrayList<GoLiveGiftsItem>) {
        val giftsCopyList: MutableList<GridItemsCopy> = ArrayList()
        for (i in 0 until giftsItem.size) {
            giftsCopyList.add(GridItemsCopy(i, giftsItem[i]))
        }
        val stickerAdapter2 = LiveGiftAdapter(getContext(), giftsCopyList, (getContext() as GiftSelectListener))
        rcvUpfrontStickers.adapter = stickerAdapter2
        ivGiftVc.visibility = View.VISIBLE
        showGiftStickersDelayed()
    }

    // Shows the gift button tutorial once
    private fun showGiftTutorial() {
        // The preference defaults to true and is set to false only after the tutorial has started.
        // If the button is not visible, the flag stays true and the tutorial can appear on a later
        // call.
        if (PrefsManager.getInstance().getPreferences().getBoolean("vc_gift_visible", true)) {
            if (ivGiftVc.visibility == View.VISIBLE) {
                val targetList = ArrayList<f_2>()
                targetList.add(
                    AppUtils.createStyledSnackbar(
                        ivGiftVc,
                        getContext().getString(R.string.vcGiftSendTitle),
                        getContext().getString(R.string.vcGiftSendDescription)
                    )
                )
                val targetSequence = i_2(this)
                targetSequence.targets(targetList)
                targetSequence.start()
                PrefsManager.getInstance().getPreferences().edit().putBoolean("vc_gift_visible", false).apply()
            }
        }
    }

    companion object {
        val TAG: String = VideoCallActivity::class.java.simpleName

        /**
         * The extra keys written here must match the ones onCreate reads. customerUid travels as a
         * string and onCreate parses it to Int, so it must be numeric.
         */
        @JvmStatic
        fun launch(
            mContext: Context,
            agoraData: AgoraData,
            agoraAppId: String,
            agoraToken: String,
            channelName: String,
            customerUid: String,
            privateCall: ContentDetailsPojo
        ) {
            val intent = Intent(mContext, VideoCallActivity::class.java)
            intent.putExtra("agoraAppId", agoraAppId)
            intent.putExtra("agoraToken", agoraToken)
            intent.putExtra("channelName", channelName)
            intent.putExtra("customerUid", customerUid)
            intent.putExtra("privateCallObj", privateCall)
            intent.putExtra("agoraData", agoraData)
            mContext.startActivity(intent)
        }
    }
}
