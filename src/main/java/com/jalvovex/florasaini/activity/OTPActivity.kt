/*
 * Verifies a one-time code sent to the address the caller passes in and, when it succeeds, signs
 * the user in. The start method puts the address and its identity type into the intent, and
 * onCreate reads them back. onCreate then requests a code at once and wires up the resend and
 * submit buttons. sendEmailOtp posts the request and, if the server accepts it, restarts
 * resendTimer, which locks the resend label for 30 seconds. verifyOtp sends the typed code with
 * the same type and address. On a 200 status it stores the token and user data in preferences, the
 * user session and the local cache, then opens HomeScreen and closes this screen.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Toast

import com.jalvovex.florasaini.models.Login
import com.jalvovex.florasaini.models.MobileVerify
import com.jalvovex.florasaini.models.ResponseData
import com.jalvovex.florasaini.models.sqlite.Likes
import com.jalvovex.florasaini.models.sqlite.Purchases
import com.jalvovex.florasaini.models.sqlite.Stickers
import com.fans.shivangiverma.R

import app.live.tasks.SlideTransitionActivity
import app.common.PrefsManager
import app.common.UserSession
import api.ApiClientDirect
import api.ApiCallback
import app.ui.CacheManager
import app.ui.AppUtils
import app.ui.AppUtils2
import app.ui.ViewUtils
import app.ui.Analytics as EventTracker
import com.jalvovex.florasaini.RazrApplication as App
import app.widget.dialog.LoadingDialog
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_otp.*
import retrofit2.Response

class OTPActivity : SlideTransitionActivity() {

    /**
     * Created on first use, so the dialog is built against this activity only once. Both network
     * calls share it, and every callback dismisses it only if it is showing.
     */
    val progressDialog by lazy { LoadingDialog(this, "") }
    /**
     * Used as the analytics screen label only for the successful login event.
     */
    val screenName = "OTP Screen"

    companion object OTPLauncher {
        /**
         * The caller supplies the address the code goes to and the identity type that verifyOtp
         * later sends back with the code. Both travel as string extras.
         */
        fun start(callingActivity: Activity, data: String, type: String) {
            val intent = Intent(callingActivity, OTPActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("type", type)
            callingActivity.startActivity(intent)
        }
    }

    /**
     * Filled from the intent extras in onCreate, and sent to the server by verifyOtp together with
     * the typed code.
     */
    private var type: String = ""
    private var data: String = ""

    /**
     * The label shown again after the countdown ends or after a send fails.
     */
    val resendText = "Resend"

    // Keeps the resend button disabled for 30 seconds after a code was sent
    val resendTimer: CountDownTimer = object : CountDownTimer((30000), 1000) {

        // Runs about every 1000 ms, and integer division gives whole seconds: with 12500 ms left
        // the label reads 12 seconds. Clicks are blocked on each tick so a new resend cannot start
        // during the countdown.
        override fun onTick(millisUntilFinished: Long) {
            tvResend.isClickable = false
            tvResend.text = "Resend Code in " + millisUntilFinished / 1000 + " seconds"
        }

        // This is the only place in this class that makes tvResend clickable again.
        override fun onFinish() {
            tvResend.isClickable = true
            tvResend.text = resendText
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        AppUtils.setStatusBarColor2(this)
        // toString() yields a non-null String even when the extra is absent, so the field type
        // stays non-null.
        data = intent.getStringExtra("data").toString()
        type = intent.getStringExtra("type").toString()

        // A code is requested as soon as the screen opens, before any user action.
        sendEmailOtp(data)
        val str = resources.getString(R.string.activity_otp_text_otp_info1) + " " + data + " " + resources.getString(R.string.activity_otp_text_otp_info2)
        tvOTPInfo.text = str
        // Resending reuses the same address. While the timer runs the label is not clickable, so
        // taps do nothing.
        tvResend.setOnClickListener { sendEmailOtp(data) }
        bSubmit.setOnClickListener {
            // Surrounding whitespace is dropped, so input made only of spaces counts as empty and
            // shows the field error instead of calling the server.
            val code = et_otp.text.trim()
            when {
                TextUtils.isEmpty(code) -> ViewUtils.showFieldError(et_otp, application.resources.getString(R.string.msg_enter_otp), true)
                else -> verifyOtp(code.toString())
            }
        }
        ivBack.setOnClickListener { onBackPressed() }
    }

    private fun sendEmailOtp(email: String) {
        // The request is still sent, but the dialog is not shown while the activity is finishing,
        // so no window is attached to a closing activity.
        if (!isFinishing) {
            progressDialog.show()
        }
        // The request body holds the address, an identity kind fixed to email and a purpose fixed
        // to login.
        val rawJson = HashMap<String, String>()
        rawJson.put("email", email)
        rawJson.put("identity", "email")
        rawJson.put("activity", "login")
        ApiClientDirect.getApiService().mobileGetOtp(UserSession.getInstance().authToken, rawJson).enqueue(object : ApiCallback<Login>() {
            override fun onSuccess(response: Response<Login>?) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                if (response?.body() != null) {
                    // If the body has error set, the server turned the request down. The first
                    // error message is shown, or the generic text if that is null, and the timer
                    // is not restarted.
                    if (response?.body()!!.error) {
                        Toast.makeText(App.instance, if (response?.body()!!.error_messages[0] != null) response?.body()!!.error_messages[0] else App.instance.resources.getString(R.string.txt_something_wrong), Toast.LENGTH_SHORT).show()
                        AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API", "Failed error true ")
                        EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", "error true")
                        tvResend.text = resendText
                        return
                    }
                    // Cancelling before starting makes a resend in the middle of a countdown begin
                    // again from 30 seconds.
                    resendTimer.cancel()
                    resendTimer.start()
                    AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API ", "Success")
                    EventTracker.sendApiCalled("sendEmailOtpToUser", "Success", "No Error")
                } else {
                    Toast.makeText(App.instance, App.instance.resources.getString(R.string.txt_something_wrong), Toast.LENGTH_SHORT).show()
                    AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API", "Failed body null")
                    EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", "body null")
                }
            }

            // On a network or HTTP failure the label text is reset, but its clickable state is not
            // changed here.
            override fun onError(code: Int, message: String?) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                tvResend.text = resendText
                AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API : $message", "Failed")
                EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", message.toString())
                Toast.makeText(App.instance, "" + message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun verifyOtp(otp: String) {
        if (!isFinishing) {
            progressDialog.show()
        }
        // The code is converted to Int for the MobileVerify model, and the purpose is fixed to
        // login, the same as in sendEmailOtp.
        val mobileVerify = MobileVerify(type, data, "login", otp.toInt())
        ApiClientDirect.getApiService().mobileVerify(UserSession.getInstance().authToken, mobileVerify).enqueue(object : ApiCallback<Login>() {
            override fun onSuccess(response: Response<Login>?) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                if (response?.body() != null) {
                    // If the server rejects the code, its first message is shown in a dialog and
                    // the user stays on this screen to try again.
                    if (response?.body()!!.error) {
                        AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API", "Failed error true ")
                        EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", "error true")
                        AppUtils.showMessageDialog(this@OTPActivity, response?.body()!!.error_messages[0])
                        return
                    }
                    AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API ", "Success")
                    EventTracker.sendApiCalled("sendEmailOtpToUser", "Success", "No Error")

                    // Only status_code 200 completes the login. Any other code with error false
                    // only logs the failure and leaves the screen open.
                    if (response?.body()!!.status_code == 200) {
                        AppUtils.sendAnalyticsEvent(screenName, "Login via " + "OTP", "Success")
                        // Each preference is written with its own edit and apply call, and the new
                        // token replaces any stored one.
                        PrefsManager.getInstance().preferences.edit().putString("auth_token", response?.body()!!.data.token).apply()
                        PrefsManager.getInstance().preferences.edit().putBoolean("login_first_time", true).apply()
                        PrefsManager.getInstance().preferences.edit().putString("login_type", "OTP").apply()
                        // If the response carries a reward, HomeScreen is flagged to show it on
                        // start with that coin count.
                        if (response?.body() != null && response?.body()!!.data != null && response?.body()!!.data.reward != null) {
                            HomeScreen.showRewardOnStart = true
                            HomeScreen.rewardCoins = response?.body()!!.data.reward.coins
                        }
                        HomeScreen.rewardDialogShown = response?.body()!!.data.reward_name_update
                        // room_id is saved only when metaids exists and the id is not empty.
                        // Otherwise any value stored earlier stays.
                        if (response?.body()!!.data.metaids != null && !TextUtils.isEmpty(response?.body()!!.data.metaids.directline_room_id)) {
                            PrefsManager.getInstance().preferences.edit().putString("room_id", response?.body()!!.data.metaids.directline_room_id).apply()
                        }
                        // The session is updated before HomeScreen is started.
                        UserSession.getInstance().saveUserData(response?.body()!!.data.customer)
                        UserSession.getInstance().isMobileVerified = response?.body()!!.data.customer.mobile_verified
                        UserSession.getInstance().isEmailVerified = response?.body()!!.data.customer.email_verified
                        // Replaces the cached liked, purchased and sticker lists with the ones in
                        // this response.
                        saveResponseData(response?.body()!!.data)
                        val intent = Intent(this@OTPActivity, HomeScreen::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        EventTracker.setUserAttributes(applicationContext)
                        EventTracker.sendEmailLogin("Success", "")
                        EventTracker.setAccountDeactivated(applicationContext, response?.body()!!.data.re_loggedin)
                        AppUtils2.trackLogin("OTP")
                        // Closing this screen stops the back button from returning to code entry
                        // after login.
                        finish()
                    } else {
                        EventTracker.sendEmailLogin("Failed", "response status_code " + response?.body()!!.status_code)
                    }
                } else {
                    Toast.makeText(App.instance, App.instance.resources.getString(R.string.txt_something_wrong), Toast.LENGTH_SHORT).show()
                    AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API", "Failed body null")
                    EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", "body null")
                }
            }

            // Unlike a failed send, a failure here leaves the resend label unchanged.
            override fun onError(code: Int, message: String?) {
                if (progressDialog.isShowing) progressDialog.dismiss()
                AppUtils.sendAnalyticsEvent("Email Verify PopUp Screen", "Send Email Otp API : $message", "Failed")
                EventTracker.sendApiCalled("sendEmailOtpToUser", "Failed", message.toString())
                Toast.makeText(App.instance, "" + message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun saveResponseData(responseData: ResponseData) {
        val gson = Gson()
        // Both id lists are stored in the cache entries as JSON text.
        val like_content_ids = gson.toJson(responseData.metaids.like_content_ids)
        val purchase_content_ids = gson.toJson(responseData.metaids.purchase_content_ids)
        // Cache slots: 1 = liked content, 2 = purchased content, 14 = purchased stickers
        CacheManager.getInstance().delete(1)
        // Old entries are deleted before the inserts, so each slot holds only the data from the
        // latest response.
        CacheManager.getInstance().delete(2)
        val likes = Likes()
        likes.like_content_ids = like_content_ids
        CacheManager.getInstance().insert(1, likes)
        val purchases = Purchases()
        purchases.purchase_content_ids = purchase_content_ids
        CacheManager.getInstance().insert(2, purchases)

        CacheManager.getInstance().delete(14)
        val purchase_stickers = responseData.metaids.purchase_stickers
        val stickers = Stickers(purchase_stickers)
        CacheManager.getInstance().insert(14, stickers)
        // The wallet balance is updated only when the response includes coinsxp, and it is stored
        // as text.
        if (responseData.coinsxp != null) UserSession.getInstance().walletBalance = "" + responseData.coinsxp.coins
    }
}
