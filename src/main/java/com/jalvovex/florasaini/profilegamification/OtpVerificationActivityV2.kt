/*
 * Runs the one-time-code step of sign-in. The login parameters arrive as a serializable map in the
 * intent, typing exactly six characters enables the verify button, and a two-minute countdown
 * controls when the resend link can be used. Resend posts the same map to mobileGetOtp and
 * restarts the countdown on success. Verify builds a MobileVerify from the map and the typed code
 * and posts it to mobileVerify. A successful verification stores the token, user data and cached
 * likes, purchases and stickers, sends analytics events, and finally hands the new token to
 * ApiHelper.fetchConfig. requestParams is shared by both requests and picks up a stored referrer
 * id the first time one is found.
 */
package com.jalvovex.florasaini.profilegamification

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.jalvovex.florasaini.activity.HomeScreen
import com.jalvovex.florasaini.models.Login
import com.jalvovex.florasaini.models.MobileVerify
import com.jalvovex.florasaini.models.ResponseData
import com.jalvovex.florasaini.models.sqlite.Likes
import com.jalvovex.florasaini.models.sqlite.Purchases
import com.jalvovex.florasaini.models.sqlite.Stickers
import com.fans.shivangiverma.R
import com.mukesh.OtpView

import androidx.appcompat.app.AppCompatActivity

import api.ApiClientDirect
import api.ApiCallback as ResponseCallback

import app.common.PrefsManager
import app.common.UserSession as SessionManager

import app.ui.ApiHelper
import app.ui.AppUtils
import app.ui.AppUtils2 as LoginLogger
import app.ui.BranchLinks
import app.ui.CacheManager
import app.ui.Analytics as EventTracker

import app.shared.core.login.LoginCallback
import app.widget.dialog.LoadingDialog

import com.google.gson.Gson

import retrofit2.Response

class OtpVerificationActivityV2 : AppCompatActivity(), View.OnClickListener {
    val logTag = "OtpVerActivity"
    private val referrerCustomerIdKey = "referrer_customer_id"
    /**
     * Simple class name used as the screen name for screen views and as the category of the OTP
     * analytics events.
     */
    private val className = OtpVerificationActivityV2::class.java.simpleName
    /**
     * Counts down 120000 ms (2 × 60 × 1000) in 1000 ms ticks. While it runs, the resend label is
     * not clickable and shows the whole seconds left, so 119500 ms remaining displays 119.
     * onFinish makes the label clickable again and underlines it. The timer touches tvResend, so
     * it must not start before initViews has bound that view.
     */
    val resendTimer = object : CountDownTimer((2 * 60 * 1000).toLong(), 1000) {
        override fun onFinish() {
            tvResend.isClickable = true
            tvResend.text = resources.getString(R.string.str_label_resend_otp)
            tvResend.paintFlags = tvResend.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            tvResend.isClickable = false
            tvResend.text = "Resend otp in " + millisUntilFinished / 1000 + " seconds"
            tvResend.paintFlags = tvResend.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
    private lateinit var ivBack: ImageView
    private lateinit var tvStaticText: TextView
    private lateinit var otpInput: OtpView
    private lateinit var tvResend: TextView
    private lateinit var btnVerify: Button
    /**
     * Stays null until initTextWatcher creates it, so it must be created before addOtpTextWatcher
     * registers it.
     */
    private var otpTextWatcher: TextWatcher? = null
    private var progressDialog: LoadingDialog? = null
    private lateinit var mContext: Context
    /**
     * Request body for mobileGetOtp and the source of the identity, email, mobile_code and mobile
     * values. readIntentData replaces it with the intent extra, so this empty map exists only
     * before onCreate.
     */
    private var requestParams = HashMap<String, String>()


    /**
     * Exposes the private progressDialog to code that holds the activity. It is null until
     * initViews creates it.
     */
    companion object {
        @JvmStatic
        fun getProgressDialog(activity: OtpVerificationActivityV2): LoadingDialog? = activity.progressDialog
    }

    private fun readIntentData() {
        // Unchecked cast of the "data" extra. A missing extra, or one of another type, fails here
        // in onCreate, before any view is bound.
        requestParams = intent.getSerializableExtra("data") as HashMap<String, String>
    }

    private fun addOtpTextWatcher() {
        // Must run after initTextWatcher, because until then otpTextWatcher is still null.
        otpInput.addTextChangedListener(otpTextWatcher)
    }

    private fun setClickListeners() {
        ivBack.setOnClickListener(this)
        tvResend.setOnClickListener(this)
        btnVerify.setOnClickListener(this)
    }

    private fun initTextWatcher() {
        // Both callbacks recompute the verify button state from the trimmed text.
        // beforeTextChanged receives the text as it was before the edit, and onTextChanged
        // receives it after the edit.
        otpTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                setSignInButtonState(charSequence.trim())
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                setSignInButtonState(charSequence.trim())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvStaticText = findViewById(R.id.tv_email_text)
        otpInput = findViewById(R.id.otp_input)
        tvResend = findViewById(R.id.tv_resend)
        btnVerify = findViewById(R.id.btn_verify)

        // The button starts with the grey background. Its enabled flags are only changed once the
        // watcher fires.
        btnVerify.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp)

        // Reads requestParams, so readIntentData must already have run.
        updateInfoText()

        progressDialog = LoadingDialog(this, "Loading..")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_resend -> {
                // The code field is cleared even when the tap is then ignored by the double-tap
                // check. Clearing the text passes through the watcher, which greys the verify
                // button.
                otpInput.text?.clear()
                if (!AppUtils.isDoubleTap()) {
                    requestLogin()
                }
            }
            R.id.btn_verify -> {
                if (!AppUtils.isDoubleTap()) {
                    verifyOtp()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_verification_v2)
        mContext = this
        // Order matters here. requestParams must be loaded before initViews calls updateInfoText.
        // Views must be bound before listeners and the watcher are attached. The watcher must
        // exist before it is registered.
        readIntentData()
        initViews()
        setClickListeners()
        initTextWatcher()
        addOtpTextWatcher()
        // The first countdown starts immediately, so resend stays blocked for two minutes after
        // the screen opens.
        startResendTimer()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on the first creation.
        AppUtils.trackScreenView(className)
    }

    private fun requestLogin() {
        // The dialog is shown only while the activity is neither finishing nor destroyed.
        if (!isDestroyed && !isFinishing) {
            progressDialog?.show()
        }

        // A stored referrer id is copied into requestParams and then blanked in preferences, so it
        // is read only once. The key stays in requestParams and goes out with every later request
        // from this screen. An empty stored value adds nothing.
        val referrerCustomerId = PrefsManager.getInstance().preferences
            .getString("referrer_id", "")
        if (referrerCustomerId!!.isNotEmpty()) {
            requestParams[referrerCustomerIdKey] = referrerCustomerId
            val editor = PrefsManager.getInstance().preferences.edit()
            editor.putString("referrer_id", "")
            editor.apply()
        }

        ApiClientDirect.getApiService()?.mobileGetOtp(
            SessionManager.getInstance().authToken,
            requestParams
        )?.enqueue(object : ResponseCallback<Login?>() {
            // Dismisses the dialog, logs the message when there is one, and toasts it.
            override fun onError(code: Int, message: String?) {
                progressDialog?.cancel()
                message?.let {
                    Log.e(logTag, it)
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(mResponse: Response<Login?>?) {
                progressDialog?.cancel()
                mResponse?.let {
                    // Success requires HTTP 200 and a false error flag in the body. Only then is
                    // the countdown restarted, cancelled first so it begins again from the full
                    // 120 s.
                    if (it.code() == 200 && !it.body()!!.error) {
                        resendTimer.cancel()
                        resendTimer.start()
                    } else {
                        // On failure the label goes back to the underlined resend text and the
                        // first server error message is shown. The countdown is left as it was.
                        tvResend.text = resources.getString(R.string.str_label_resend_otp)
                        tvResend.paintFlags = tvResend.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        Toast.makeText(mContext, it.body()!!.error_messages[0], Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        })
    }

    /**
     * Writes login metadata to CacheManager. The like and purchase id lists are serialised to JSON
     * strings with Gson and wrapped in Likes and Purchases objects, while stickers are stored as
     * the raw string. Each clearTable call uses the same id as the insert that follows it: 1 for
     * Likes, 2 for Purchases and 14 for Stickers.
     */
    private fun saveResponseData(responseData: ResponseData) {
        val gson = Gson()
        // Find And Set Likes
        val likeIds: String =
            gson.toJson(responseData.metaids.like_content_ids)
        val purchaseIds: String =
            gson.toJson(responseData.metaids.purchase_content_ids)
        CacheManager.getInstance().clearTable(1)
        CacheManager.getInstance().clearTable(2)
        val likes = Likes()
        likes.like_content_ids = likeIds
        CacheManager.getInstance().insert(
            1, likes
        )
        val purchases = Purchases()
        purchases.purchase_content_ids = purchaseIds
        CacheManager.getInstance().insert(
            2, purchases
        )
        CacheManager.getInstance().clearTable(14)
        val stickers: String = responseData.metaids.purchase_stickers
        CacheManager.getInstance().insert(14, Stickers(stickers))
        // The coin count is stored as a string. When coinsxp is null, the wallet balance is not
        // touched.
        responseData.coinsxp?.let {
            SessionManager.getInstance().setWalletBalance("" + it.coins)
        }
    }

    private fun updateInfoText() {
        // Any identity other than "email", including a missing one (Kotlin's String?.equals
        // returns false for null), takes the mobile branch. That branch joins code and number with
        // no space, so "+44" and "7000000000" give "+447000000000".
        tvStaticText.text = if (requestParams["identity"].equals("email")) {
            resources.getString(R.string.activity_otp_text_otp_info1) + " " +
                    "${requestParams["identity"]} ${requestParams["email"]}" + " " +
                    resources.getString(R.string.activity_otp_text_otp_info2)
        } else {
            resources.getString(R.string.activity_otp_text_otp_info1) + " " +
                    "${requestParams["identity"]} ${requestParams["mobile_code"]}${requestParams["mobile"]}" + " " +
                    resources.getString(R.string.activity_otp_text_otp_info2)
        }
    }

    private fun setSignInButtonState(s: CharSequence) {
        // Only exactly six characters after trimming enable the button. Five or seven characters
        // leave it disabled with the grey background, so the background always mirrors the enabled
        // state.
        if (s.isNotEmpty() && s.length == 6) {
            btnVerify.isClickable = true
            btnVerify.isFocusable = true
            btnVerify.isEnabled = true
            btnVerify.setBackgroundResource(R.drawable.bg_tertiarycolor_solid_corner_8dp)
        } else {
            btnVerify.isClickable = false
            btnVerify.isFocusable = false
            btnVerify.isEnabled = false
            btnVerify.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp)
        }
    }


    private fun startResendTimer() {
        // Cancelling first makes every start begin again from the full 120 s.
        resendTimer.cancel()
        resendTimer.start()
    }

    /**
     * Uses the same referrer handling as requestLogin, then sends the typed code for verification.
     */
    private fun verifyOtp() {
        if (!isDestroyed && !isFinishing) {
            progressDialog?.show()
        }

        val referrerCustomerId =
            PrefsManager.getInstance().preferences.getString("referrer_id", "")
        if (referrerCustomerId!!.isNotEmpty()) {
            requestParams[referrerCustomerIdKey] = referrerCustomerId
            val editor = PrefsManager.getInstance().preferences.edit()
            editor.putString("referrer_id", "")
            editor.apply()
        }

        val mobileVerify: MobileVerify
        // The "mobile" identity sends code and number, and any other identity is sent as email.
        // The typed text is parsed with toInt, so it must be numeric. The verify button only
        // enables at six characters.
        if (requestParams["identity"].equals("mobile")) {
            mobileVerify = MobileVerify(
                "mobile", requestParams["mobile_code"], requestParams["mobile"], "login",
                otpInput.text.toString().toInt()
            )
        } else {
            mobileVerify = MobileVerify(
                "email", requestParams["email"], "login",
                otpInput.text.toString().toInt()
            )
        }

        ApiClientDirect.getApiService().mobileVerify(
            SessionManager.getInstance().authToken, mobileVerify
        ).enqueue(object : ResponseCallback<Login?>() {
            override fun onError(code: Int, message: String?) {
                // The !! requires progressDialog to have been created by initViews.
                progressDialog!!.dismiss()
                AppUtils.sendAnalyticsEvent(
                    "Email Verify PopUp Screen",
                    "Send Email Otp API : $message", "Failed"
                )
                EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", message.toString())
                Toast.makeText(
                    this@OtpVerificationActivityV2, "" + message,
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onSuccess(response: Response<Login?>?) {
                // A null response throws at the !!. A null body is handled by the final else.
                val responseData = response!!.body()
                if (responseData != null) {
                    // There are three outcomes with a body: the error flag shows the first server
                    // message, status 200 completes sign-in, and any other code is recorded as a
                    // failed login. The dialog is dismissed in every case except status 200, where
                    // it stays up while fetchConfig is called.
                    if (responseData.error) {
                        progressDialog?.dismiss()
                        AppUtils.showMessageDialog(
                            this@OtpVerificationActivityV2,
                            responseData.error_messages[0]
                        )
                    } else if (responseData.status_code == 200) {
                        AppUtils.sendAnalyticsEvent(className, "Login via " + "OTP", "Success")
                        // Saves the new auth token and sets login_first_time before the user data
                        // and caches are written.
                        PrefsManager.getInstance().preferences.edit()
                            .putString("auth_token", responseData.data.token).apply()
                        PrefsManager.getInstance().preferences.edit()
                            .putBoolean("login_first_time", true).apply()
                        // A reward sets HomeScreen.showRewardOnStart and stores the reward in
                        // pendingReward. Without a reward, both fields keep their previous values.
                        if (responseData.data != null) {
                            if (responseData.data.reward != null) {
                                HomeScreen.showRewardOnStart = true
                                HomeScreen.pendingReward = responseData.data.reward
                            }
                        }
                        // Copied whatever the reward check found.
                        HomeScreen.rewardDialogShown = responseData.data.reward_name_update
                        SessionManager.getInstance().saveUserData(responseData.data.customer)
                        saveResponseData(responseData.data)
                        /* Direct Line ID*/
                        if (responseData.data.metaids != null && !TextUtils.isEmpty(responseData.data.metaids.directline_room_id)) {
                            PrefsManager.getInstance().preferences
                                .edit().putString("room_id", responseData.data.metaids.directline_room_id)
                                .apply()
                        }
                        EventTracker.setUserAttributes(applicationContext)
                        // new_user selects the signup event instead of the login event.
                        if (responseData.data.new_user) {
                            EventTracker.sendMobileSignup("Success", "")
                        } else {
                            EventTracker.sendMobileLogin("Success", "")
                        }
                        // Identify the User for the Analytics
                        BranchLinks.getInstance().identifyUser(responseData.data.customer._id)
                        // Track User Login Event
                        BranchLinks.getInstance()
                            .loginWithBranch(applicationContext, "Login", "OTP")
                        EventTracker.setAccountDeactivated(
                            applicationContext,
                            responseData.data.re_loggedin
                        )
                        LoginLogger.logLoginMethod("OTP")
                        // Last step of the success path: passes the new token and a LoginCallback
                        // wrapping this activity to fetchConfig.
                        ApiHelper.fetchConfig(
                            mContext,
                            responseData.data.token, LoginCallback(
                                this@OtpVerificationActivityV2
                            )
                        )
                    } else {
                        // Covers a body with no error flag but a status_code other than 200. It is
                        // recorded with that code, for example "response status_code 401".
                        EventTracker.sendMobileLogin(
                            "Failed",
                            "response status_code " + responseData.status_code
                        )
                        progressDialog?.dismiss()
                    }
                } else {
                    // A null body is recorded as failed, with response.message() in the analytics
                    // label.
                    EventTracker.sendMobileLogin("Failed", "response status_code response body null")
                    AppUtils.sendAnalyticsEvent(className, "Login via " + "OTP", "Error : " + response.message())
                    progressDialog!!.dismiss()
                }
            }
        })
    }
}
