/*
 * Collects contact details, a message and a call length for a private video call request, checks
 * them and sends them to the API. onCreate fills email and mobile from the user session, then uses
 * the artist config to choose between a popup list of ratecards and one fixed duration and price.
 * selectedRatecardIndex and selectedDuration are shared state: the popup and the default-ratecard
 * scan write them, and the coin check and the request parameters read them. Tapping the request
 * button runs validation, the coin check and then an enqueued API call, whose callback dismisses
 * the loading dialog and, on success, stores the new wallet balance and opens the booked screen. A
 * broadcast receiver registered in onCreate and removed in onDestroy lets another screen close
 * this one.
 */
package com.jalvovex.florasaini.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.TextView
import android.widget.Toast

import com.jalvovex.florasaini.models.ArtistConfig
import com.jalvovex.florasaini.models.Artist_languages
import com.jalvovex.florasaini.models.RequestPrivateCallModel
import com.fans.shivangiverma.R

import kotlinx.android.synthetic.main.activity_request_private_call.*

import app.live.tasks.SlideTransitionActivity
import app.common.PrefsManager
import app.common.UserSession
import api.ApiClientDirect
import api.ApiCallback
import app.ui.AppState
import app.ui.AppUtils
import app.ui.Analytics
import app.ui.ClickableTextHelper
import app.widget.dialog.LoadingDialog
import retrofit2.Response

class RequestPrivateCallActivity : SlideTransitionActivity() {

    private var receiver: BroadcastReceiver? = null
    private var artistLanguages: List<Artist_languages?>? = null
    /**
     * Starts at -1; it is read only when tvLanguage no longer shows its placeholder label.
     */
    private var selectedLanguageIndex = -1
    /**
     * Minutes sent as "duration"; stays 0 until onCreate takes time_interval or a ratecard is
     * picked or marked default.
     */
    private var selectedDuration = 0
    private val logTag = "RequestPrivateCall"
    /**
     * Index into ratecards that hasSufficientCoins reads; with an empty list, getOrNull yields
     * null and the flat config price applies instead.
     */
    private var selectedRatecardIndex = 0
    /**
     * Starts empty and is filled once in onCreate from private_video_call.ratecard.
     */
    private var ratecards: MutableList<ArtistConfig.PrivateVideoCall.Ratecard>? = ArrayList()
    /**
     * Lazy, so the popup is built only when setupRatecards first touches it, which happens only
     * when ratecards exist.
     */
    private val popupWindow: ListPopupWindow by lazy { ListPopupWindow(this) }

    /**
     * ivClose also routes here, so both the close icon and the back key send the "Cancelled"
     * analytics event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val amount = UserSession.getInstance().artistConfig.shoutout.greeting_coins

        val reason = "User pressed back button"
        val status = "Cancelled"
        Analytics.sendShoutoutPurchase(amount, status, reason)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_private_call)
        val userData = UserSession.getInstance().userData
        val userEmail = userData.email
        val userMobile = userData.mobile

        etEmail.setText(userEmail)
        etMobile.setText(userMobile)
        ivClose.setOnClickListener { onBackPressed() }

        etReqMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Shows the current length against 250, e.g. 12 typed characters gives "12/250"; the
            // watcher only displays the count and does not limit input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    txtCharCount.text = "${s.length}/250"
                }
            }
        })

        val privateVideoCallConfig = UserSession.getInstance().artistConfig.private_video_call
        var showAddCoins = false
        privateVideoCallConfig?.run {
            // With one ratecard the plus icon is removed and padding set to 16dp by 12dp, since
            // there is nothing to choose; with more, the icon marks the label as opening the
            // popup.
            if (ratecard != null && ratecard.isNotEmpty()) {
                ratecards?.addAll(ratecard)
                if (ratecards?.size == 1) {
                    tvDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    tvDuration.setPadding(dpToPx(16f), dpToPx(12f), dpToPx(16f), dpToPx(12f))
                } else {
                    tvDuration.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_plus_orange, 0)
                }
                setupRatecards()
                tvSelectRatecardLabel.visibility = View.VISIBLE
                tvDuration.visibility = View.VISIBLE
                tvSelectVideoCallDuration.visibility = View.GONE
            } else {
                tvSelectRatecardLabel.visibility = View.GONE
                tvDuration.visibility = View.GONE

                // No ratecards: the price comes from the config coins and the duration is fixed at
                // time_interval, so the popup is never set up.
                tvRequestPrivateCallLabel.text = getString(R.string.str_private_call_label_request) + coins
                tvSelectVideoCallDuration.visibility = View.VISIBLE
                tvSelectVideoCallDuration.text = "Video call duration: ".plus(time_interval).plus(" minutes")
                selectedDuration = time_interval

            }
        }

        tvCountryCodeLabel.setOnClickListener {
            val countryCodes: MutableList<Array<String>> = AppUtils.readCountryCodes(applicationContext)
            if (countryCodes.isNotEmpty()) {
                AppState(this@RequestPrivateCallActivity, countryCodes) { _: Int, _: Int, strings: Any? ->
                    val mobileCode = "+" + (strings as Array<String>)[1]
                    tvCountryCodeLabel.text = mobileCode
                }.show()
            }
        }

        // Holds whether the wallet covers the call price
        val areSufficientCoinsAvailable = hasSufficientCoins()
        // This visibility reflects the ratecard selected during onCreate; the request click calls
        // hasSufficientCoins again, so it uses the ratecard chosen at tap time.
        showAddCoins = areSufficientCoinsAvailable
        if (areSufficientCoinsAvailable) {
            llAddCoins.visibility = View.GONE
        } else {
            llAddCoins.visibility = View.VISIBLE
        }

        llReqPrivateCall.setOnClickListener {
            validateAndSubmit(hasSufficientCoins())
        }

        tvAddCoins.setOnClickListener {
            val intent = Intent(this@RequestPrivateCallActivity, ActivityPurchaseCoins::class.java)
            startActivity(intent)
        }


        val termsFullStr = getString(R.string.activity_request_private_call_terms_conditions)
        val targetPolicy = "Terms & conditions"
        // Only the "Terms & conditions" part of the full string becomes clickable; an empty terms
        // URL shows the generic error toast instead of opening a page.
        ClickableTextHelper.setClickableSpan(termsFullStr, targetPolicy, tv_terms_conditions,
                {
                    val termsUrl = UserSession.getInstance().getTermsUrl()
                    if (termsUrl.isNotEmpty()) {
                        Analytics.sendUiClicked("Request_Private_Call_Screen_Terms_And_Condition")
                        AppUtils.openWebLink(applicationContext, termsUrl, "Terms & Conditions")
                    } else {
                        Toast.makeText(applicationContext, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
                    }
                }, R.color.white)

        registerFinishReceiver()
    }

    private fun registerFinishReceiver() {
        // Closes this screen when the matching broadcast arrives
        this.receiver =
            object : BroadcastReceiver() {
                override fun onReceive(arg0: Context, intent: Intent) {
                    finish()
                }
            }
        // Any broadcast with this action finishes the activity, so another screen can close the
        // form remotely.
        this.registerReceiver(receiver, IntentFilter("com.jalvovex.celebs.private_call_request.abc_123_21dfdf1255"))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if registerFinishReceiver assigned a receiver, pairing each registration with
        // one unregistration.
        receiver?.let {
            unregisterReceiver(it)
        }
    }

    /**
     * Checks email, mobile, message and the agreement box in that order; the first failure shows a
     * toast and returns, so later fields are not checked and no request is sent.
     */
    private fun validateAndSubmit(sufficientCoins: Boolean) {
        val email = etEmail.text.toString()
        if (email.isBlank() || !AppUtils.isValidEmailAddress(email)) {
            Toast.makeText(this, "Please enter a valid email ID", Toast.LENGTH_LONG).show()
            return
        }

        val mobile = etMobile.text.toString()
        // matches requires the whole string to be 7 to 15 digits, so "9876543210" passes while
        // "98765 43210" or "+919876543210" fail.
        if (mobile.isBlank() || !Regex("((\\d){7,15})").matches(mobile)) {
            Toast.makeText(this, "Please enter a valid mobile number", Toast.LENGTH_LONG).show()
            return
        }

        // Turns a label such as "+91" into "91" for the mobile_code parameter.
        val countryCode = tvCountryCodeLabel.text.toString().removePrefix("+")

        val message = etReqMessage.text.toString()
        if (message.isBlank()) {
            val off = "Please enter a message for ".plus(getString(R.string.str_celeb_first_name))
            Toast.makeText(this, off, Toast.LENGTH_LONG).show()
            return
        }

        if (!cbAgree.isChecked) {
            val off: String = getString(R.string.activity_greeting_options_error_agree_to_terms)
            Toast.makeText(this@RequestPrivateCallActivity, off, Toast.LENGTH_LONG).show()
            return
        }

        if (sufficientCoins) {

            val params = HashMap<String, Any>()

            params["mobile_code"] = countryCode
            params["mobile"] = mobile
            params["email"] = email
            params["artist_id"] = AppUtils.ARTIST_ID
            // language_id is added only after the language label has changed from its placeholder,
            // and then comes from artistLanguages at selectedLanguageIndex.
            if (tvLanguage.text.toString() != getString(R.string.activity_request_private_call_select_lang_label)) {
                params["language_id"] = artistLanguages!![selectedLanguageIndex]!!._id
            }

            params["duration"] = selectedDuration

            submitRequest(params)

        } else {
            AppUtils.showErrorDialog(this@RequestPrivateCallActivity, "Recharge", "Not Enough Coins", "Please recharge and try again")
        }
    }

    private fun submitRequest(params: HashMap<String, Any>) {
        // The dialog stays open until RequestCallCallback dismisses it on one of its paths.
        val loadingDialog = LoadingDialog(this, "Loading...")
        loadingDialog.showLoading()
        // Missing tokens fall back to an empty string, which is still passed to requestVideoCall.
        val authToken = PrefsManager.getInstance().preferences.getString("auth_token", "")
        ApiClientDirect.getApiService().requestVideoCall(authToken, params).enqueue(RequestCallCallback(loadingDialog, this@RequestPrivateCallActivity))

    }

    /**
     * Handles the outcomes in nested order: a null body gives the generic toast; HTTP 200 with
     * error false books the call; HTTP 200 with error true shows the first server message, or the
     * generic toast if the list or that message is empty; a body on any other code shows its
     * message. Each path dismisses the loading dialog first.
     */
    class RequestCallCallback(private val loadingDialog: LoadingDialog, private val activity: RequestPrivateCallActivity) : ApiCallback<RequestPrivateCallModel>() {
        override fun onResponse(apiResponse: Response<RequestPrivateCallModel>) {
            val privateCallResponse = apiResponse.body()
            val amount = UserSession.getInstance().artistConfig.private_video_call.coins.toString()
            if (privateCallResponse != null) {
                if (apiResponse.code() == 200) {
                    if (!privateCallResponse.error) {
                        loadingDialog.dismiss()
                        val newBalance = privateCallResponse.data.coin_after_transaction
                        // Storing coin_after_transaction keeps later coin checks in step with the
                        // deducted balance.
                        UserSession.getInstance().setWalletBalance(newBalance.toString())
                        PrivateCallBookedActivity.start(activity, privateCallResponse)
                        // Finishing after launching the booked screen keeps back navigation from
                        // returning to the submitted form.
                        activity.finish()
                    } else {
                        loadingDialog.dismiss()
                        val errors = privateCallResponse.error_messages
                        if (errors != null && errors.isNotEmpty()) {
                            val errorMessage: String = errors[0]
                            if (errorMessage.isNotEmpty()) {
                                AppUtils.showFeedbackWithButton(activity, errorMessage)
                                return
                            }
                        }
                        Toast.makeText(activity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    loadingDialog.dismiss()
                    val off: String? = privateCallResponse.message
                    Toast.makeText(activity, off, Toast.LENGTH_SHORT).show()
                }
            } else {
                loadingDialog.dismiss()
                Toast.makeText(activity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Records a "Failed" event whose reason embeds both values, e.g. "Error code: 500, error
         * message: timeout".
         */
        override fun onError(errorCode: Int, errorMessage: String) {
            loadingDialog.dismiss()
            Toast.makeText(activity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
            val amount = UserSession.getInstance().artistConfig.private_video_call.coins.toString()

            val reason = ("Error code: $errorCode, error message: $errorMessage")
            val status = "Failed"
            Analytics.sendShoutoutPurchase(amount, status, reason)
        }

    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 12dp at density 2.625 gives 31.5 +
     * 0.5 = 32, whereas plain truncation would give 31.
     */
    private fun dpToPx(dp: Float) = (dp * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The wallet balance string is parsed to Long and an exactly equal balance counts as enough;
     * e.g. 150 coins against a 200-coin ratecard returns false.
     */
    private fun hasSufficientCoins(): Boolean {
        val walletCoins = UserSession.getInstance().walletBalance.toLong()
        val selected = ratecards?.getOrNull(selectedRatecardIndex)
        if (selected != null) {
            return walletCoins >= selected.coins
        }
        return walletCoins >= UserSession.getInstance().artistConfig.private_video_call.coins
    }

    /**
     * Shows each ratecard as its duration plus " minutes" and reuses convertView when the list
     * recycles a row; the row layout is item_pref_lang, not the resourceId handed to the
     * superclass.
     */
    class RatecardAdapter constructor(
        context: Context,
        resourceId: Int,
        private val ratecardArray: Array<ArtistConfig.PrivateVideoCall.Ratecard>?
    ) :
        ArrayAdapter<ArtistConfig.PrivateVideoCall.Ratecard>(context, resourceId, ratecardArray!!) {


        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var convertViewTemp = convertView
            if (convertViewTemp == null) {
                val layoutInflator = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertViewTemp = layoutInflator.inflate(R.layout.item_pref_lang, null)
            }
            val tv_selected_lang = convertViewTemp?.findViewById<View>(R.id.tv_selected_lang) as TextView
            tv_selected_lang.text = ratecardArray?.get(position)!!.duration.toString() + " minutes"
            return convertViewTemp
        }

    }

    private fun setupRatecards() {
        popupWindow.setAdapter(RatecardAdapter(this, R.layout.item_select_occasion, ratecards?.toTypedArray()))
        // A tap copies that ratecard's duration and coins into both labels and into
        // selectedDuration and selectedRatecardIndex, then closes the popup.
        popupWindow.setOnItemClickListener(AdapterView.OnItemClickListener { _: AdapterView<*>, _: View, that: Int, _: Long ->
            val logTag = logTag
            val ratecard = ratecards?.get(that)
            tvDuration.text = ratecard?.duration.toString() + " minutes"
            tvRequestPrivateCallLabel.text = getString(R.string.str_private_call_label_request) + ratecard?.coins.toString()
            selectedDuration = ratecard?.duration!!
            selectedRatecardIndex = that

            popupWindow.dismiss()
        })
        popupWindow.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val logTag = logTag
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                val logTag = logTag
            }
        })
        popupWindow.setAnchorView(tvDuration)
        // Picks the first ratecard flagged default_ratecard and stops; if none is flagged,
        // selectedRatecardIndex stays 0 and selectedDuration keeps its earlier value.
        for (index in 0 until ratecards!!.size) {
            if (ratecards!![index].default_ratecard) {
                popupWindow.setSelection(index)
                selectedRatecardIndex = index
                selectedDuration = ratecards!![index].duration
                val ratecard = ratecards!![index]
                tvDuration.text = ratecard.duration.toString() + " minutes"
                tvRequestPrivateCallLabel.text = getString(R.string.str_private_call_label_request) + ratecard.coins.toString()
                break
            }

        }
        // The label toggles the popup, but it opens only when there is more than one ratecard; a
        // tap while it is showing closes it.
        tvDuration.setOnClickListener {
            if (!popupWindow.isShowing) {
                if (ratecards!!.size > 1) {
                    popupWindow.show()
                }

            } else {
                popupWindow.dismiss()
            }
        }


    }

}
