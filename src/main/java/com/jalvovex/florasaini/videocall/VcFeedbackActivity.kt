/*
 * Collects a star rating and an optional comment after a video call and submits them for the call
 * passed in the launching intent. FeedbackLauncher.launch puts the ContentDetailsPojo under
 * "privateCallObj"; onCreate reads it back, binds the views and wires the back and send buttons.
 * Send checks that a rating is set and that the network is available, then builds the form
 * parameters for postFeedback. postFeedback shows a loading dialog, enqueues the request with the
 * stored auth token and reports the outcome through dialogs, toasts and analytics events. Going
 * back returns to HomeScreen and finishes the activities beneath this one.
 */
package com.jalvovex.florasaini.videocall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import api.ApiCallback
import api.ApiClientDirect
import app.common.PrefsManager
import app.ui.AppUtils
import app.videocall.FeedbackBackListener
import app.videocall.FeedbackSuccessBackListener
import app.widget.dialog.LoadingDialog
import com.jalvovex.florasaini.activity.HomeScreen
import com.jalvovex.florasaini.models.ContentDetailsPojo
import com.jalvovex.florasaini.models.HomeModel
import com.fans.shivangiverma.R
import retrofit2.Response
import java.util.HashMap

class VcFeedbackActivity : AppCompatActivity(), View.OnClickListener {

    private val logTag = "LiveEventFeedback"
    private lateinit var mContext: Context
    private lateinit var customProgressBar: LoadingDialog
    /**
     * Must arrive through the intent extra; without it this stays uninitialized and reading _id or
     * artist_id on send throws.
     */
    private lateinit var privateCall: ContentDetailsPojo

    //=============== UI widget===============
    private var ivBack: ImageView? = null
    private var eventImage: ImageView? = null
    private var commentEdit: EditText? = null
    private var ratingBar: RatingBar? = null
    private var sendButton: AppCompatButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vc_feedback)
        mContext = this
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras!!
            // When extras exist but lack "privateCallObj", getParcelable returns null and the !!
            // throws here.
            privateCall = bundle.getParcelable("privateCallObj")!!
        }
        bindViews()
        setListeners()
    }

    private fun bindViews() {
        // Created with an empty message; postFeedback shows it and both callbacks cancel it.
        customProgressBar = LoadingDialog(mContext, "")
        ivBack = findViewById(R.id.iv_back)
        eventImage = findViewById(R.id.imageview_event)
        commentEdit = findViewById(R.id.edt_comment)
        ratingBar = findViewById(R.id.ratingBar)
        sendButton = findViewById(R.id.txt_send)
    }

    private fun setListeners() {
        ivBack!!.setOnClickListener(this)
        sendButton!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                if (!AppUtils.isDoubleTap()) onBackPressed()
            }
            R.id.txt_send ->
                if (validateRating()) {
                    // Null text becomes an empty string, and a non-empty comment loses leading and
                    // trailing characters at or below a space, so "  nice " is sent as "nice".
                    val commentText = if (commentEdit!!.text != null) commentEdit!!.text.toString() else ""
                    val comment = if (!TextUtils.isEmpty(commentText)) commentText.trim { it <= ' ' } else ""
                    if (AppUtils.isNetworkAvailable(mContext)) {
                        val params = HashMap<String, String>()
                        params.put("entity_id", privateCall._id)
                        params.put("feedback", comment)
                        // The float rating is sent as its string form, so 4 stars becomes "4.0".
                        params.put("ratings", "" + ratingBar!!.rating)
                        params.put("platform", "android")
                        params.put("v", "1.0.5")
                        // artist_id is added only when it is non-empty, so the form never carries
                        // an empty artist field.
                        if (!TextUtils.isEmpty(privateCall.artist_id)) {
                            params.put("artist_id", privateCall.artist_id)
                        }
                        postFeedback(params)
                    } else {
                        AppUtils.showFeedback(mContext, "", mContext.getString(R.string.msg_internet_connection), "OK")
                    }
                }
            else -> {
            }
        }
    }

    private fun postFeedback(params: HashMap<String, String>) {
        customProgressBar.show()
        val apiService = ApiClientDirect.getApiService()!!
        // The auth token is read from shared preferences, and "1.0.5" is sent here as well as in
        // the form's v field.
        val call = apiService.submitVideoCallFeedback(PrefsManager.getInstance().preferences.getString("auth_token", ""), params, "1.0.5")
        call.enqueue(object : ApiCallback<HomeModel>() {
            // Transport or API failure: hide the loader, toast the message and log a failed
            // analytics event keyed by entity_id.
            override fun onFailure(code: Int, message: String?) {
                customProgressBar.cancel()
                AppUtils.showToast(mContext, message, 0)
                AppUtils.sendAnalyticsEvent(logTag, "postVcFeedback : " + params["entity_id"], "Failed : $message")
            }

            // A 200 body flagged error shows the first error message in a dialog with
            // FeedbackBackListener. A 200 body without the flag shows the server message with
            // FeedbackSuccessBackListener. A non-200 status or a missing body shows the generic
            // error toast. Every branch logs an analytics event.
            override fun onResponse(response: Response<HomeModel>?) {
                customProgressBar.cancel()
                if (response!!.body() != null) {
                    val homeModelResponse = response.body()!!
                    if (homeModelResponse.statusCode == 200) {
                        if (homeModelResponse.error) {
                            // errorMessage is null when the list is null or empty, and that null
                            // goes to both the dialog and the analytics event as it is.
                            val errorMessage = if (!homeModelResponse.errorMessages.isNullOrEmpty()) homeModelResponse.errorMessages[0] else null
                            AppUtils.showFeedbackWithCallback(mContext, "", errorMessage, "Cancel", FeedbackBackListener(this@VcFeedbackActivity))
                            AppUtils.sendAnalyticsEvent(logTag, "postVcFeedback : " + params["entity_id"], "Failed : " + errorMessage)
                        } else {
                            AppUtils.showFeedbackWithCallback(mContext, "", homeModelResponse.message, "OK", FeedbackSuccessBackListener(this@VcFeedbackActivity))
                            AppUtils.sendAnalyticsEvent(logTag, "postVcFeedback : " + params["entity_id"], "Success : " + homeModelResponse.message)
                        }
                    } else {
                        // Non-200 status codes are logged with the same "Response Null" text as a
                        // missing body.
                        AppUtils.showToast(mContext, mContext.getString(R.string.str_something_wrong), 0)
                        AppUtils.sendAnalyticsEvent(logTag, "postVcFeedback : " + params["entity_id"], "Failed : Response Null")
                    }
                } else {
                    AppUtils.showToast(mContext, mContext.getString(R.string.str_something_wrong), 0)
                    AppUtils.sendAnalyticsEvent(logTag, "postVcFeedback : " + params["entity_id"], "Failed : Response Null")
                }
            }
        })
    }

    private fun validateRating(): Boolean {
        // Zero stars blocks sending with a toast; any non-zero rating passes.
        return if (ratingBar!!.rating == 0f) {
            AppUtils.showToast(mContext, "Please rate between 1 to 5 stars", 0)
            false
        } else {
            true
        }
    }

    /**
     * super.onBackPressed finishes this screen first; HomeScreen is then started, and
     * finishAffinity also finishes the activities below this one in the task that share its
     * affinity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(mContext, HomeScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finishAffinity()
    }

    companion object FeedbackLauncher {
        fun launch(mcontext: Context, privateCall: ContentDetailsPojo) {
            val intent = Intent(mcontext, VcFeedbackActivity::class.java)
            intent.putExtra("privateCallObj", privateCall)
            mcontext.startActivity(intent)
        }
    }
}
