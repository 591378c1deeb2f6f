/*
 * Collects a greeting request (message, occasion date, optional mobile number and privacy flag),
 * validates it, and posts it to the API when the wallet covers the greeting price. onCreate fills
 * in a default date a week ahead and wires every click listener. It also decides once, from the
 * stored wallet balance and the configured coin price, whether sending is allowed or a recharge
 * dialog appears instead. submitGreeting reads the form back out of the views, turns the displayed
 * month name into a two-digit number, and hands a parameter map to postGreeting.
 * GreetingRequestCallback dismisses the loading dialog on every outcome, deducts the price locally
 * on success and opens the order detail screen. The success broadcast matches this activity's own
 * finish receiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.ListPopupWindow

import com.jalvovex.florasaini.activity.ActivityPurchaseCoins
import com.jalvovex.florasaini.models.GreetingOrderDetail
import com.jalvovex.florasaini.models.RequestGreeting
import com.fans.shivangiverma.R

import app.live.tasks.SlideTransitionActivity
import app.common.PrefsManager
import app.common.UserSession
import api.ApiClientDirect
import api.ApiCallback
import app.ui.AppState
import app.ui.AppUtils
import app.ui.Analytics as EventTracker
import app.ui.Tooltip
import app.ui.TermsDialog as WebPageDialog
import app.ViewIds
import app.widget.dialog.LoadingDialog
import retrofit2.Response

import java.util.Calendar
import java.util.HashMap

/**
 * Keeps only the picked date and the receiver as fields; the other form values live in the views
 * and are read back from them on submit.
 */
class RequestGreetingActivity : SlideTransitionActivity() {

    /**
     * Computed in Int arithmetic as 432,000,000 ms, which is within Int range.
     */
    private val validityMillis = 5 * 24 * 60 * 60 * 1000 // 5 days in milliseconds
    /**
     * Evaluated once when the activity is constructed, so the picker's lower bound is a week after
     * the screen opened, not after the picker opened. The 604,800,000 ms are added as Int, within
     * range, then widened to Long.
     */
    private val minDate = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000 // 7 days later
    private val countryListPopChunky: ListPopupWindow by lazy { ListPopupWindow(this) }
    private val countryList: ListPopupWindow by lazy { ListPopupWindow(this) }

    /**
     * Epoch millis of the last date picked in the dialog. 0 means none was picked, in which case
     * the picker opens on today and the form shows setDefaultDate's values.
     */
    private var selectedDate: Long = 0
    /**
     * Set by registerFinishReceiver; onDestroy checks it for null before unregistering.
     */
    private var finishReceiver: BroadcastReceiver? = null

    companion object {
        /**
         * Launches with no extras; the screen takes what it needs from UserSession and the layout.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, RequestGreetingActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Goes through the overridden onBackPressed, so the on-screen back button also records the
     * Cancelled event.
     */
    private fun onBackClick(v: View) = onBackPressed()

    private fun onDateClick(v: View) = showDatePicker()

    /**
     * The local list shadows the countryList field. The popup is shown only when AppUtils returns
     * at least one entry; otherwise the click does nothing.
     */
    private fun onCountryClick(v: View) {
        val countryList = AppUtils.readCountryCodes(applicationContext)
        if (countryList.isNotEmpty()) {
            val popup = AppState(
                this@RequestGreetingActivity,
                countryList
            ) { position, id, selectedItem -> onCountrySelected(position, id, selectedItem) }
            popup.show()
        }
    }

    /**
     * Expects each item to be a String array with the dialing code at index 1. For example, "91"
     * there displays "+91", and submitGreeting strips the plus to send "91". An item of another
     * shape throws on the cast or the index.
     */
    private fun onCountrySelected(position: Int, id: Int, selectedItem: Any?) {
        val code = (selectedItem as Array<String>)[1]
        val selectItem = "+$code"
        findViewById<TextView>(ViewIds.countryCode).text = selectItem
    }

    /**
     * clickAllowed is the value captured when onCreate set the listener.
     */
    private fun onSendClick(clickAllowed: Boolean, v: View) = submitGreeting(clickAllowed)

    private fun onInfoClick(v: View) = showInfoPopup()

    private fun onBuyCoinsClick(v: View) {
        startActivity(Intent(this, ActivityPurchaseCoins::class.java))
    }

    private fun onTermsClick(v: View) = showTerms()

    /**
     * month is zero-based, as Calendar uses it. The day is shown unpadded here, for example "5",
     * while setDefaultDate pads it to "05"; submitGreeting pads either form again.
     */
    private fun onDatePicked(view: DatePicker, year: Int, month: Int, day: Int) {
        findViewById<TextView>(ViewIds.dayText).text = day.toString()
        findViewById<TextView>(ViewIds.monthText).text = monthName(month)
        findViewById<TextView>(ViewIds.yearText).text = year.toString()

        // Calendar.set keeps the current time of day, so selectedDate is the picked day at the
        // present clock time.
        val cal = Calendar.getInstance()
        cal.set(year, month, day)
        selectedDate = cal.timeInMillis
    }

    /**
     * Runs the checks in a fixed order: blank message, message under 20 characters, blank day,
     * mobile format, then the terms checkbox. Each failure shows a toast and returns. Only after
     * all of them pass does clickAllowed choose between posting and the recharge dialog.
     */
    private fun submitGreeting(clickAllowed: Boolean) {
        val msg = findViewById<EditText>(ViewIds.messageInput).text.toString()
        if (msg.isBlank()) {
            Toast.makeText(
                this@RequestGreetingActivity,
                R.string.popup_shoutout_message_info_msg_txt,
                Toast.LENGTH_LONG
            )
                .show()
            return
        } else if (msg.length < 20) {
            Toast.makeText(
                this@RequestGreetingActivity,
                "Message should contain at least 20 characters",
                Toast.LENGTH_LONG
            )
                .show()
            return
        }

        val day = findViewById<TextView>(ViewIds.dayText).text.toString()
        if (day.isBlank()) {
            Toast.makeText(this@RequestGreetingActivity, "Please select date", Toast.LENGTH_LONG)
                .show()
            return
        }
        val year = findViewById<TextView>(ViewIds.yearText).text.toString()
        val month: String = monthNameToNumber(findViewById<TextView>(ViewIds.monthText).text.toString())
        // Built from the displayed texts. For example, month "March" becomes "03" and day "5"
        // becomes "05", giving "<year>-03-05". day.toInt() throws on non-numeric text, and an
        // unknown month name puts monthNameToNumber's fallback text into the date.
        val date = "$year-$month-${String.format("%02d", day.toInt())}"

        val number = findViewById<EditText>(ViewIds.mobileInput).text.toString()
        // The number is optional, but when present the regex must match the whole string, which
        // allows only 7 to 15 digits. "9876543210" passes; "12345" fails on length and
        // "+919876543210" fails on the plus sign.
        if (number.isNotBlank()) {
            val pattern = "((\\d){7,15})".toRegex()
            if (!pattern.matches(number)) {
                Toast.makeText(
                    this@RequestGreetingActivity,
                    "Please enter a valid mobile number",
                    Toast.LENGTH_LONG
                ).show()
                return
            }
        }
        // The country code is read only when a number was entered; with no number, both code and
        // number go out as empty strings.
        var code = ""
        if (number.isNotBlank())
            code = findViewById<TextView>(ViewIds.countryCode).text.toString().removePrefix("+")


        if (selectedDate < System.currentTimeMillis() + validityMillis) {
        }

        val consent = findViewById<CheckBox>(ViewIds.termsCheckbox).isChecked
        if (!consent) {
            val text = getString(R.string.activity_greeting_options_error_agree_to_terms)
            Toast.makeText(this@RequestGreetingActivity, text, Toast.LENGTH_LONG).show()
            return
        }

        // Even when sending is not allowed, the form is fully validated before the recharge dialog
        // appears, and nothing is posted.
        if (clickAllowed) {
            val map: HashMap<String, Any> = HashMap()
            map.put("schedule_at", date)
            map.put("message", msg)
            map.put("from_mobile_code", code)
            map.put("from_mobile", number)
            map.put("make_private", findViewById<CheckBox>(ViewIds.privateCheckbox).isChecked)
            // artist_id, platform and v are fixed values sent with every request.
            map.put("artist_id", "635cebc76fa33774044a30a2")
            map.put("platform", "android")
            map.put("v", "1.0.5")
            postGreeting(map)
        } else {
            // Passes the configured greeting price as text to the recharge dialog.
            val coins = UserSession.getInstance()!!.artistConfig.shoutout.greeting_coins.toString()
            AppUtils.showRechargeOptionsDialog(this@RequestGreetingActivity, coins)
        }

    }

    /**
     * Opens on today's date, but setMinDate blocks days before minDate; after a first pick it
     * reopens on selectedDate. Theme 0 uses the context's default dialog theme.
     */
    private fun showDatePicker() {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val month = now.get(Calendar.MONTH)
        val day = now.get(Calendar.DAY_OF_MONTH)

        val picker = DatePickerDialog(
            this,
            0,
            { v, y, m, d -> onDatePicked(v, y, m, d) },
            year,
            month,
            day
        )
        picker.getDatePicker().setMinDate(minDate)
        if (selectedDate > 0) {
            val selected = Calendar.getInstance()
            selected.timeInMillis = selectedDate
            picker.getDatePicker().updateDate(
                selected.get(Calendar.YEAR),
                selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)
            )
        }
        picker.show()
    }


    /**
     * Shows the date seven days from now but does not set selectedDate. Submitting without picking
     * therefore uses these displayed texts.
     */
    private fun setDefaultDate() {
        val week = Calendar.getInstance()
        week.add(Calendar.DAY_OF_MONTH, 7)
        findViewById<TextView>(ViewIds.dayText).text =
            String.format("%02d", week.get(Calendar.DAY_OF_MONTH))
        findViewById<TextView>(ViewIds.monthText).text = monthName(week.get(Calendar.MONTH))
        findViewById<TextView>(ViewIds.yearText).text = week.get(Calendar.YEAR).toString()
    }

    /**
     * A blank terms URL shows the generic error toast instead of the dialog.
     */
    private fun showTerms() {
        val termsAndConditionsUrl: String = UserSession.getInstance()!!.shoutoutsUrl
        if (termsAndConditionsUrl.isNotBlank()) {
            WebPageDialog(this@RequestGreetingActivity, termsAndConditionsUrl).show()
        } else {
            Toast.makeText(this@RequestGreetingActivity, R.string.txt_something_wrong,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The loading dialog is dismissed by the callback, not here. The token falls back to an empty
     * string when none is stored.
     */
    private fun postGreeting(params: HashMap<String, Any>) {
        val loadingDialog = LoadingDialog(this@RequestGreetingActivity, "Loading...")
        loadingDialog.showLoading()
        val apiListener: ApiCallback<RequestGreeting> =
            GreetingRequestCallback(loadingDialog, this)
        val token = PrefsManager.getInstance().preferences.getString(
            "auth_token",
            ""
        )
        val call = ApiClientDirect.getApiService().requestGreeting(token, params)
        call.enqueue(apiListener)
    }

    /**
     * A nested rather than inner class, so it takes the activity as a parameter; it can still call
     * the activity's private buildOrderDetail. Every branch dismisses loadingDialog and records a
     * purchase event with the configured price.
     */
    class GreetingRequestCallback(
        private val loadingDialog: LoadingDialog,
        private val activity: RequestGreetingActivity) :
        ApiCallback<RequestGreeting>() {

        /**
         * Handles failures that ApiCallback reports with a code and message; both go into the
         * Failed event.
         */
        override fun onError(code: Int, message: String) {
            loadingDialog.dismiss()
            Toast.makeText(activity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
            val price = UserSession.getInstance()!!.artistConfig.shoutout.greeting_coins
            EventTracker.sendShoutoutPurchase(
                price, "Failed",
                "Error code: $code, error message: $message"
            )
        }

        /**
         * Checks the cases in order: null body, then non-200 status, then the body's error flag.
         * Only a 200 response with error false counts as success.
         */
        override fun onResponse(response: Response<RequestGreeting>) {
            val requestGreeting = response.body()
            val price = UserSession.getInstance()!!.artistConfig.shoutout.greeting_coins
            if (requestGreeting != null) {
                if (response.code() == 200) {
                    if (!response.body()!!.error) {
                        loadingDialog.dismiss()
                        // Deducts the price locally from the string balance, for example "120"
                        // minus 50 stores "70". A non-numeric stored balance throws here.
                        val balance = UserSession.getInstance()!!.walletBalance.toLong()
                        val newBalance: Long = balance - price.toLong()
                        UserSession.getInstance()!!.walletBalance = newBalance.toString()
                        val data = requestGreeting.data
                        val orderRecord = activity.buildOrderDetail(data)
                        GreetingOrderDetailActivity.start(activity, orderRecord, true)
                        // This action matches registerFinishReceiver's filter, so the form
                        // finishes after starting the order detail screen.
                        activity.sendBroadcast(Intent("com.jalvovex.celebs.shoutout_greeting_request.abc_123_212_555"))
                        EventTracker.sendShoutoutPurchase(price, "Success", "")
                    } else {
                        loadingDialog.dismiss()
                        // Only the first error message is shown. A null or empty list, or an empty
                        // first message, falls through to the generic toast.
                        val errorMessages = response.body()!!.error_messages
                        if (errorMessages != null && errorMessages.size > 0) {
                            val errorMessage: String = errorMessages[0]
                            if (errorMessage.isNotEmpty()) {
                                AppUtils.showFeedbackWithButton(activity, errorMessage)
                                EventTracker.sendShoutoutPurchase(price, "Failed", errorMessage)
                                return
                            }
                        }
                        Toast.makeText(activity, R.string.txt_something_wrong, Toast.LENGTH_SHORT)
                            .show()
                        EventTracker.sendShoutoutPurchase(
                            price, "Failed",
                            "Error occurred but no error message was received"
                        )
                    }
                } else {
                    loadingDialog.dismiss()
                    // For a non-200 status, the body's own message text is shown.
                    Toast.makeText(activity, requestGreeting.message, Toast.LENGTH_SHORT).show()
                    EventTracker.sendShoutoutPurchase(
                        price, "Failed",
                        "HTTP status code is NOT 200"
                    )
                }
            } else {
                loadingDialog.dismiss()
                Toast.makeText(activity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
                EventTracker.sendShoutoutPurchase(
                    price, "Failed",
                    "Response body is NULL"
                )
            }
        }
    }

    /**
     * Copies ids and dates from the response. Pending, submitted and processing all write
     * pendingDate, so a later history entry overwrites an earlier one: submitted then processing
     * leaves processing's time. Unlisted statuses are skipped and leave GreetingOrderDetail's
     * defaults.
     */
    private fun buildOrderDetail(data: RequestGreeting.Data): GreetingOrderDetail {
        val record = GreetingOrderDetail()
        val ss = data.shoutout

        record.orderId = data.passbook.id
        record.occasionDate = ss.scheduleAt
        record.message = ss.message
        record.paymentDate = ss.createdAt

        for (history in ss.history) {
            when (history.status) {
                "pending", "submitted", "processing" -> {
                    record.pendingDate = history.executed_at
                }
                "completed" -> {
                    record.receivedDate = history.executed_at
                }
                "rejected" -> {
                    record.declinedDate = history.executed_at
                }
            }
        }
        return record
    }

    /**
     * Anchored to the info icon and reuses the message-info string that also appears when the
     * message is blank.
     */
    private fun showInfoPopup() {
        val popup =
            Tooltip(this, 3, getString(R.string.popup_shoutout_message_info_msg_txt))
        popup.show(findViewById<ImageView>(ViewIds.infoIcon), 1, true)
    }

    /**
     * Maps Calendar's zero-based month to an English name. An index outside 0 to 11 returns
     * sentinel text that monthNameToNumber does not recognise either.
     */
    private fun monthName(month: Int): String {
        if (month == 0)
            return "January"
        if (month == 1)
            return "February"
        if (month == 2)
            return "March"
        if (month == 3)
            return "April"
        if (month == 4)
            return "May"
        if (month == 5)
            return "June"
        if (month == 6)
            return "July"
        if (month == 7)
            return "August"
        if (month == 8)
            return "September"
        if (month == 9)
            return "October"
        if (month == 10)
            return "November"
        return if (month == 11)
            "December"
        else "WRONG MONTH INDEX"
    }

    /**
     * Inverse of monthName, returning two-digit strings: "September" gives "09". Matching is exact
     * and case-sensitive.
     */
    private fun monthNameToNumber(monthName: String): String {
        return if (monthName == "January")
            "01"
        else if (monthName == "February")
            "02"
        else if (monthName == "March")
            "03"
        else if (monthName == "April")
            "04"
        else if (monthName == "May")
            "05"
        else if (monthName == "June")
            "06"
        else if (monthName == "July")
            "07"
        else if (monthName == "August")
            "08"
        else if (monthName == "September")
            "09"
        else if (monthName == "October")
            "10"
        else if (monthName == "November")
            "11"
        else if (monthName == "December")
            "12"
        else
            "WRONG MONTH NAME"
    }

    /**
     * The receiver finishes the activity on any broadcast carrying the action that the success
     * callback sends.
     */
    private fun registerFinishReceiver() {
        finishReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        val filter = IntentFilter("com.jalvovex.celebs.shoutout_greeting_request.abc_123_212_555")
        registerReceiver(finishReceiver, filter)
    }

    /**
     * Records the event after the default back handling, both for system back and for the
     * on-screen button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val price = UserSession.getInstance()!!.artistConfig.shoutout.greeting_coins
        EventTracker.sendShoutoutPurchase(price, "Cancelled", "User pressed back button")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_greeting)

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { v -> onBackClick(v) }

        setDefaultDate()
        findViewById<LinearLayout>(ViewIds.dateLayout).setOnClickListener { v -> onDateClick(v) }

        // Updates a counter such as "42/250" on every change; this watcher only displays 250 and
        // does not limit input.
        findViewById<EditText>(ViewIds.messageInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    findViewById<TextView>(ViewIds.messageCounter).text = "${s.length}/250"
                }
            }
        })

        // Appends the configured coin price to the label text.
        findViewById<TextView>(ViewIds.requestLabel).text =
            getString(R.string.str_greetings_label_request) +
                    UserSession.getInstance()!!.artistConfig.shoutout.greeting_coins

        findViewById<TextView>(ViewIds.countryCode).setOnClickListener { v -> onCountryClick(v) }

        // Computed once: the send listener keeps this value for the life of the activity, and the
        // banner is not updated afterwards. With balance 40 and cost 50, clickAllowed is false and
        // the banner shows.
        val cost = UserSession.getInstance()!!.artistConfig!!.shoutout!!.greeting_coins.toInt()
        val walletBal = UserSession.getInstance()!!.walletBalance.toLong()
        val clickAllowed = walletBal >= cost
        if (clickAllowed) {
            findViewById<LinearLayout>(ViewIds.lowBalanceLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(ViewIds.lowBalanceLayout).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(ViewIds.sendButton).setOnClickListener { v ->
            onSendClick(clickAllowed, v)
        }

        findViewById<ImageView>(ViewIds.infoIcon).setOnClickListener { v -> onInfoClick(v) }

        findViewById<TextView>(ViewIds.buyCoins).setOnClickListener { v -> onBuyCoinsClick(v) }
        findViewById<LinearLayout>(ViewIds.termsLayout).setOnClickListener { v -> onTermsClick(v) }

        // Registered last, so onDestroy's null check is false only if onCreate stopped before this
        // line.
        registerFinishReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registerFinishReceiver has run.
        if (finishReceiver != null) unregisterReceiver(finishReceiver)
    }
}
