/*
 * Drives a screen that verifies either an email address or a mobile number by a one-time code. The
 * intent's "data" map picks the channel and pre-fills the field. The screen then moves through a
 * small state machine: entering the address, requesting a code with sendOtp, and submitting the
 * code through buildVerifyRequest and verifyOtpApi. Every text change goes through one shared
 * validateInput, which branches on curState and gates the verify button. On success it marks the
 * session as verified and returns the value to the caller with RESULT_OK.
 */
package com.jalvovex.florasaini.profilegamification

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import api.ApiClientDirect
import api.ApiCallback as ResponseCallback
import app.live.tasks.SlideTransitionActivity
import app.common.UserSession as SessionManager
import app.ui.AppState
import app.ui.AppUtils
import app.ui.Analytics as EventTracker
import app.widget.dialog.LoadingDialog
import com.jalvovex.florasaini.models.Login
import com.jalvovex.florasaini.models.MobileVerify
import com.fans.shivangiverma.R
import com.mukesh.OtpView
import retrofit2.Response

class OtpVerificationDuringGamificationActivity : SlideTransitionActivity() {

    /* ---------- UI ---------- */
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var etEmail: EditText
    private lateinit var llPhoneNum: LinearLayout
    private lateinit var tvPhoneCode: TextView
    private lateinit var etPhoneNumber: EditText
    private lateinit var tvError: TextView
    private lateinit var otpInput: OtpView
    private lateinit var tvResend: TextView
    private lateinit var btnVerify: Button

    /**
     * Created in bindViews, shown before each API call and dismissed or cancelled in every
     * callback.
     */
    private var loadingDialog: LoadingDialog? = null


    val tag = "OtpVerifyGamification"
    private val className = OtpVerificationDuringGamificationActivity::class.java.simpleName
    private lateinit var mContext: Context

    /* ---------- State ---------- */
    private enum class OtpState { ENTER_EMAIL, ENTER_PHONE_NUMBER, VERIFY_OTP }

    /**
     * Must be set by applyState before any text watcher fires, because validateInput switches on
     * it.
     */
    private lateinit var curState: OtpState

    /* ---------- Data ---------- */
    private var params: HashMap<String, String> = HashMap()
    /**
     * Dialing code sent with mobile requests; it is replaced only by the country picker, which
     * stores it with a leading plus.
     */
    private var countryCode: String = "+91"
    /* ---------- Country picker ---------- */
    private lateinit var countryDialog: AppState


    /**
     * Holds the exact map last passed to sendOtp so resendOtp can repeat the same request; it is
     * only assigned once a code has been requested.
     */
    private lateinit var otpParams: HashMap<String, String>
    /**
     * Counts down two minutes in one-second steps while the resend link is disabled, and makes it
     * clickable again when it finishes.
     */
    val resendTimer = object : CountDownTimer(120_000L, 1_000L) {

        override fun onFinish() {
            tvResend.isClickable = true
            tvResend.text = resources.getString(R.string.str_label_resend_otp)
            tvResend.paintFlags = tvResend.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // The shown value is millisUntilFinished / 1000, so 119500 ms displays as 119. Masking the
        // flags with STRIKE_THRU_TEXT_FLAG keeps only that bit, which clears the underline that
        // onFinish added.
        override fun onTick(millisUntilFinished: Long) {
            tvResend.isClickable = false
            tvResend.text = "Resend otp in ${millisUntilFinished / 1000} seconds"
            tvResend.paintFlags = tvResend.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG
        }
    }




    /* =========================================================
        lifecycle
     ========================================================= */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_verification_during_gamification)

        mContext = this
        // Must run before bindViews and applyState, since applyState reads params to choose the
        // labels and pre-fill the field.
        readIntentData()
        bindViews()

        // Any type other than "email" is handled as the mobile flow.
        if (params["type"] == "email") {
            applyState(OtpState.ENTER_EMAIL)
        } else {
            applyState(OtpState.ENTER_PHONE_NUMBER)
        }

        // Listeners are attached after the initial state is applied, so the pre-filled text does
        // not pass through the watchers.
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        AppUtils.trackScreenView(className)
    }

    override fun onStop() {
        super.onStop()
        AppUtils.hideKeyboard(this)
    }

    /* =========================================================
        initializations
     ========================================================= */
    private fun bindViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvMessage = findViewById(R.id.tv_message)
        etEmail = findViewById(R.id.et_email)
        llPhoneNum = findViewById(R.id.ll_phone_num)
        tvPhoneCode = findViewById(R.id.tv_phone_code)
        etPhoneNumber = findViewById(R.id.et_phone_num)
        tvError = findViewById(R.id.tv_error)
        otpInput = findViewById(R.id.otp_input)
        tvResend = findViewById(R.id.tv_resend)
        btnVerify = findViewById(R.id.btn_submit)

        // Grey button background initially
        btnVerify.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp)
        loadingDialog = LoadingDialog(this, "Loading..")
    }

    private fun readIntentData() {
        // Expects a serialized HashMap under "data". A missing or differently typed extra makes
        // this cast throw during onCreate.
        params = intent.getSerializableExtra("data") as HashMap<String, String>
    }

    private fun setupListeners() {

        ivBack.setOnClickListener { onBackPressed() }

        // Clearing the code first means the old entry cannot be submitted against the new code.
        // The double-tap guard keeps one request per burst of taps.
        tvResend.setOnClickListener {
            otpInput.text?.clear()
            if (!AppUtils.isDoubleTap()) {
                resendOtp()
            }
        }

        // The same button either requests a code or submits it, depending on the current state.
        btnVerify.setOnClickListener {
            if (!AppUtils.isDoubleTap()) {
                if (curState == OtpState.VERIFY_OTP) {
                    buildVerifyRequest()
                } else {
                    collectAndSendOtp()
                }
            }
        }


        // All three fields share one validateInput, which checks the text against the rule for
        // curState rather than for the field that changed.
        etEmail.addTextChangedListener(createTextWatcher())
        etPhoneNumber.addTextChangedListener(createTextWatcher())
        otpInput.addTextChangedListener(createTextWatcher())
        tvPhoneCode.setOnClickListener { showCountryPicker() }
    }

    private fun createTextWatcher() = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validateInput(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /* =========================================================
        user interactions
     ========================================================= */

    private fun sendOtp(map: HashMap<String, String>) {
        // Stored before the call, so a later resend reuses these parameters even if the first
        // request failed.
        otpParams = map
        val req = params["type"]
        // The dialog is shown only while the activity is alive, because showing a window on a
        // finishing activity would fail.
        if (!isDestroyed && !isFinishing) loadingDialog?.show()
        val otpRequest = ApiClientDirect.getApiService()
        val authToken = SessionManager.getInstance().authToken
        val userCall = otpRequest.mobileGetOtp(authToken, map)

        userCall.enqueue(object : ResponseCallback<Login>() {
            override fun onError(errorCode: Int, errorMsg: String) {
                loadingDialog!!.dismiss()
                AppUtils.logApiEvent(tag, "Send $req Otp API : $errorMsg", "Failed")
                EventTracker.sendApiCalled("send${req}OtpToUser", "Failed", errorMsg)
                AppUtils.showSnackbar(this@OtpVerificationDuringGamificationActivity, "$errorMsg", -1)
            }

            override fun onSuccess(apiResponse: Response<Login>) {
                loadingDialog!!.dismiss()
                if (apiResponse.body() != null) {
                    if (apiResponse.body()!!.error) {
                        // The first server message is preferred, with a generic string resource
                        // used when it is null.
                        val msg = if (apiResponse.body()!!.error_messages[0] != null)
                            apiResponse.body()!!.error_messages[0]
                        else
                            applicationContext.resources.getString(R.string.txt_something_wrong)
                        AppUtils.showSnackbar(this@OtpVerificationDuringGamificationActivity, msg, -1)
                        AppUtils.logApiEvent(tag, "Send $req Otp API", "Failed error true ")
                        EventTracker.sendApiCalled("send${req}OtpToUser", "Failed", "error true")
                    } else {
                        // The screen moves to code entry and the resend countdown starts only when
                        // the body reports no error.
                        applyState(OtpState.VERIFY_OTP)
                        restartTimer()
                        AppUtils.logApiEvent(tag, "Send $req Otp API ", "Success")
                        EventTracker.sendApiCalled("send${req}OtpToUser", "Success", "No Error")
                    }
                } else {
                    AppUtils.showSnackbar(this@OtpVerificationDuringGamificationActivity, applicationContext.resources.getString(R.string.txt_something_wrong), -1)
                    AppUtils.logApiEvent(tag, "Send $req Otp API", "Failed body null")
                    EventTracker.sendApiCalled("send${req}OtpToUser", "Failed", "body null")
                }
            }

        })
    }

    private fun verifyOtpApi(request: MobileVerify) {
        val req = params["type"]
        if (!isDestroyed && !isFinishing) loadingDialog?.show()
        ApiClientDirect.getApiService().verifyOtp(
            SessionManager.getInstance().authToken, request
        ).enqueue(object : ResponseCallback<Login>() {
            override fun onError(errorCode: Int, errorMsg: String?) {
                loadingDialog!!.dismiss()
                AppUtils.logApiEvent(tag, "Send $req Otp API : $errorMsg", "Failed")
                EventTracker.sendApiCalled("send${req}OtpToUser", "Failed", errorMsg.toString())
                Toast.makeText(this@OtpVerificationDuringGamificationActivity, "$errorMsg", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(apiResponse: Response<Login>?) {
                loadingDialog!!.dismiss()
                if (apiResponse?.body() != null) {
                    // Inside run, error, error_messages and data refer to the response body, and
                    // return leaves onSuccess entirely.
                    apiResponse?.body()!!.run {
                        if (error) {
                            AppUtils.logApiEvent(tag, "Send $req Otp API", "Failed error true ")
                            EventTracker.sendApiCalled("send${req}OtpToUser", "Failed", "error true")
                            AppUtils.showMessageDialog(this@OtpVerificationDuringGamificationActivity, error_messages[0])
                            return
                        }
                        AppUtils.logApiEvent(className, "Verify OTP", "Success")
                        // Which session flag and value are stored follows the request type. The
                        // values come from the original intent map, not from the edited fields.
                        if (req.equals("email")) {
                            SessionManager.getInstance().isEmailVerified = true
                            SessionManager.getInstance().setVerifiedEmail(params["email"])
                        } else {
                            SessionManager.getInstance().isMobileVerified = true
                            SessionManager.getInstance().setVerifiedMobile(params["mobile"])
                        }

                        // The result carries the type, the body's data object and the value as it
                        // stands in the edited field. For mobile it also carries the dialing code.
                        val intent = Intent()
                        intent.putExtra("type", req)
                        intent.putExtra("object", data)
                        val value = if (req == "email") etEmail.text.toString()
                        else etPhoneNumber.text.toString()
                        intent.putExtra("value", value)
                        if (req != "email") intent.putExtra("mobile_code", countryCode)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    Toast.makeText(this@OtpVerificationDuringGamificationActivity, resources.getString(R.string.txt_something_wrong), Toast.LENGTH_SHORT).show()
                    AppUtils.logApiEvent(tag, "Send $req Otp API", "Failed body null")
                    EventTracker.sendApiCalled("send${req}OtpToUser", "Failed", "body null")
                }
            }

        })
    }

    /* =========================================================
        state machine
     ========================================================= */
    private fun applyState(y: OtpState) {
        curState = y
        when (y) {
            OtpState.ENTER_EMAIL -> {
                tvTitle.text = "EMAIL VERIFICATION"
                tvMessage.text = "Enter your email ID below"
                etEmail.visibility = View.VISIBLE
                val defaultEmail = params["value"]
                etEmail.setText(defaultEmail)
                // The intent map must contain "value" for both input states, because the not-null
                // assertion throws otherwise. Validating it here sets the initial error text and
                // button colour.
                validateInput(defaultEmail!!)
                btnVerify.text = "GET OTP"
            }

            OtpState.ENTER_PHONE_NUMBER -> {
                tvTitle.text = "MOBILE VERIFICATION"
                tvMessage.text = "Enter your mobile number below"
                llPhoneNum.visibility = View.VISIBLE
                val phoneNumber = params["value"]
                etPhoneNumber.setText(phoneNumber)
                validateInput(phoneNumber!!)
                btnVerify.text = "GET OTP"
            }

            OtpState.VERIFY_OTP -> {
                // The confirmation message quotes the field the user edited, which may differ from
                // the pre-filled value.
                tvMessage.text = if (params["type"] == "email") "OTP sent to ${etEmail.text}. Kindly enter it below"
                else "OTP sent to ${etPhoneNumber.text}. Kindly enter it below"
                etEmail.visibility = View.GONE
                llPhoneNum.visibility = View.GONE
                otpInput.visibility = View.VISIBLE
                tvResend.visibility = View.VISIBLE
                // Re-checks whatever is in the code field, so the submit button starts disabled
                // until six digits are present.
                validateInput(otpInput.text.toString())
                btnVerify.text = "SUBMIT"
            }
        }
    }

    // start (or restart) the timer
    private fun restartTimer() {
        // Cancelling before starting resets the countdown to the full two minutes instead of
        // running two timers.
        resendTimer.cancel()
        resendTimer.start()
    }



    private fun validateInput(txt: String) {
        when (curState) {
            OtpState.ENTER_EMAIL -> {
                if (AppUtils.isValidEmailAddress(txt)) {
                    tvError.visibility = View.GONE
                    setVerifyButtonEnabled(true)
                } else {
                    tvError.visibility = View.VISIBLE
                    setVerifyButtonEnabled(false)

                    if (txt.isEmpty()) {
                        tvError.text = "Please enter your email ID"
                    } else {
                        tvError.text = "Email you entered is invalid"
                    }
                }
            }

            OtpState.ENTER_PHONE_NUMBER -> {
                // Parsed as (code is +91 and not exactly ten digits) or (not 7 to 15 digits). For
                // example, "+91" with "12345678" fails the first part, "+44" with "12345" fails
                // the second, and "+44" with "1234567" passes both.
                val invalid =
                    countryCode.matches("\\+91".toRegex()) &&
                            !txt.toString().matches("((\\d){10})".toRegex()) ||
                            !txt.toString().matches("((\\d){7,15})".toRegex())
                if (invalid) {
                    tvError.visibility = View.VISIBLE
                    setVerifyButtonEnabled(false)

                    if (txt.isEmpty()) {
                        tvError.text = "Please enter your mobile number"
                    } else {
                        // The message depends only on the country code. A number that is too long,
                        // such as 16 digits with +44, still shows the "at least 7 digits" text.
                        if (countryCode.matches("\\+91".toRegex())) {
                            tvError.text = "Mobile number should be 10 digits long"
                        } else {
                            tvError.text = "Mobile number should be at least 7 digits long"
                        }
                    }
                } else {
                    tvError.visibility = View.GONE
                    setVerifyButtonEnabled(true)
                }
            }

            else -> {
                tvError.visibility = View.GONE
                if (AppUtils.isSixDigitCode(txt)) {
                    setVerifyButtonEnabled(true)
                } else {
                    setVerifyButtonEnabled(false)

                }
            }
        }
    }

    private fun buildVerifyRequest() {

        // The email and mobile requests use different MobileVerify argument lists; the mobile one
        // adds the dialing code before the number.
        val verifyRequest =
            if (params["type"] == "email") {
                MobileVerify(
                    "email",
                    etEmail.text.toString(),
                    "verify",
                    otpInput.text.toString().toInt()
                )
            } else {
                MobileVerify(
                    "mobile",
                    countryCode,
                    etPhoneNumber.text.toString(),
                    "verify",
                    otpInput.text.toString().toInt()
                )
            }
        verifyOtpApi(verifyRequest)
    }

    /* =========================================================
        country picker
     ========================================================= */

    private fun showCountryPicker() {
        // When no country codes can be read, no dialog is shown and only the click is tracked.
        val list = AppUtils.readCountryCodes(applicationContext)
        if (list.isNotEmpty()) {
            countryDialog = AppState(
                this, list
            ) { _, _, allValues ->
                @Suppress("UNCHECKED_CAST")
                val codeInfo = allValues as Array<String>
                // Index 1 of the selected row holds the dialing digits without a plus, so "44"
                // becomes "+44".
                countryCode = "+${codeInfo[1]}"
                tvPhoneCode.text = countryCode
                countryDialog.dismiss()
                // Re-validates the current number, since the length rule depends on the chosen
                // code.
                validateInput(etPhoneNumber.text.toString())
            }
            // The dialog cannot be dismissed by back or outside taps, so it closes only through a
            // selection.
            countryDialog.setCancelable(false)
            countryDialog.show()
            EventTracker.sendUiClickedWithLabel(tag, "Clicked Country Code Label")
        } else {
            EventTracker.sendUiClickedWithLabel(tag, "Country Code Size 0")
        }
    }

    /* ---------------------------------------------------------
        OTP Resend
     ---------------------------------------------------------*/
    private fun resendOtp() {
        // The resend link is visible only in VERIFY_OTP, which is entered only after sendOtp has
        // stored otpParams, so otpParams is set whenever this runs.
        if (!isDestroyed && !isFinishing) {
            loadingDialog?.show()
        }

        val otpRequest = ApiClientDirect.getApiService()
        otpRequest?.mobileGetOtp(SessionManager.getInstance().authToken, otpParams)?.enqueue(object : ResponseCallback<Login>() {

            override fun onSuccess(apiResponse: Response<Login>?) {
                loadingDialog?.cancel()
                if (apiResponse != null) {
                    // Success requires HTTP 200 and a body whose error flag is false; the
                    // countdown then restarts from two minutes.
                    if (apiResponse.code() == 200 && !apiResponse.body()?.error!!) {
                        resendTimer.cancel()
                        resendTimer.start()
                        return
                    }
                    // On a server-side failure, the link keeps its resend label and underline so
                    // the user can try again, and the first server message is shown.
                    tvResend.text = resources.getString(R.string.str_label_resend_otp)
                    tvResend.paintFlags = tvResend.paintFlags or Paint.UNDERLINE_TEXT_FLAG

                    Toast.makeText(
                        mContext, apiResponse.body()!!.error_messages[0], Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                loadingDialog?.cancel()
                errorMsg?.let { Log.e(tag, it) }
                Toast.makeText(
                    mContext, errorMsg, Toast.LENGTH_SHORT
                ).show()
            }

        })
    }

    /**
     * Clickable, focusable and enabled are toggled together with the background, so the grey or
     * tertiary colour always matches whether taps are accepted.
     */
    private fun setVerifyButtonEnabled(enabled: Boolean) {
        btnVerify.isClickable = enabled
        btnVerify.isFocusable = enabled
        btnVerify.isEnabled = enabled

        if (enabled) {
            btnVerify.setBackgroundResource(R.drawable.bg_tertiarycolor_solid_corner_8dp)
        } else {
            btnVerify.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp)
        }
    }

    private fun collectAndSendOtp() {
        if (params["type"] == "email") {
            val emailParams = HashMap<String, String>()
            // Trimming removes spaces and control characters (anything at or below ' ') from both
            // ends before sending.
            emailParams["email"] = etEmail.text.toString().trim { it <= ' ' }
            emailParams["identity"] = "email"
            emailParams["activity"] = "verify"
            sendOtp(emailParams)
        } else {
            // Mobile requests send the number and the current country code as separate fields,
            // along with the "verify" activity.
            val mobileParams = HashMap<String, String>()
            mobileParams["mobile"] = etPhoneNumber.text.toString().trim { it <= ' ' }
            mobileParams["identity"] = "mobile"
            mobileParams["mobile_code"] = countryCode
            mobileParams["activity"] = "verify"
            sendOtp(mobileParams)
        }
    }

}
