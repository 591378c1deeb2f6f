/*
 * Lets the user pick or confirm a date of birth, sends it to the server, and then moves on to the
 * terms screen or the home screen. onCreate fills dobMillis and the date label from the session's
 * stored dob. It then wires the label to showDatePicker and the button to submitDob. The picker
 * callback writes dobMillis and sets dobSelected. submitDob chooses its path from dobSelected, the
 * stored dob and dobMillis, then posts through ApiHelper.submitWithHeaders. On success,
 * navigateToNextScreen compares policy versions to decide where to go.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.jalvovex.florasaini.models.MsgType
import com.fans.shivangiverma.R
import app.ViewIds
import app.common.UserSession as SessionManager
import com.jalvovex.florasaini.app.callback.MessageListener
import app.ui.ApiHelper
import app.ui.AppUtils
import app.widget.dialog.LoadingDialog
import java.util.Calendar
import java.util.HashMap

class ActivityDOBVerification : AppCompatActivity() {

    /**
     * Epoch milliseconds of the picked or stored birth date. A value of 0 means no date yet, which
     * is what submitDob's last branch tests for.
     */
    var dobMillis: Long = 0
    lateinit var context: Context
    /**
     * Created in onCreate, shown before each request and cancelled in the request callback.
     */
    var progressDialog: LoadingDialog? = null

    override fun finish() {
        // Clears the picked-date flag whenever the screen closes, including through
        // navigateToNextScreen.
        dobSelected = false
        super.finish()
    }

    /**
     * Left empty so the back button does nothing; the user can only leave through a successful
     * submit.
     */
    override fun onBackPressed() { }

    /**
     * Maps a Calendar month index from 0 to 11 to its English name, for example 2 gives "March".
     * Any other index returns a marker text.
     */
    fun monthName(i: Int): String {
        return when (i) {
            0 -> "January"
            1 -> "February"
            2 -> "March"
            3 -> "April"
            4 -> "May"
            5 -> "June"
            6 -> "July"
            7 -> "August"
            8 -> "September"
            9 -> "October"
            10 -> "November"
            11 -> "December"
            else -> "WRONG MONTH INDEX"
        }
    }

    /**
     * The picker opens on today's date, but its latest selectable day is today minus 18 years.
     */
    fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        val minCal = Calendar.getInstance()
        minCal.add(Calendar.YEAR, -18)

        // Created but never shown
        DatePickerDialog(this, 0, { _, _, _, _ -> }, 0, 0, 0)
        // Builds the label as day-Month-year, so day 5 with month index 2 gives "5-March-"
        // followed by the year.
        val datePickerDialog = DatePickerDialog(this, 0, { view, year, monthOfYear, dayOfMonth ->
            val desired = StringBuilder()
            desired.append("$dayOfMonth-")
            desired.append(monthName(monthOfYear) + "-")
            desired.append(year.toString())
            findViewById<AppCompatTextView>(ViewIds.dobText).text = desired
            val mCal = Calendar.getInstance()
            // set() changes only the date fields, so the time of day from getInstance stays in
            // dobMillis. formatDate with "yyyy-MM-dd" drops it again on submit.
            mCal!!.set(year, monthOfYear, dayOfMonth);
            dobMillis = mCal.timeInMillis
            // Marks the date as chosen in this session, which sends submitDob down its first
            // branch.
            dobSelected = true
        }, year, month, day)
        // Limits selection to dates at least 18 years back.
        datePickerDialog.datePicker.maxDate = minCal.timeInMillis
        datePickerDialog.show()
    }

    var dobSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dob_verification)
        context = this
        progressDialog = LoadingDialog(context, "Please wait...")
        // Both calls use findViewById, so they must run after setContentView.
        loadSavedDob()
        bindClickListeners()
    }

    /**
     * Reads the stored dob in "yyyy-MM-dd hh:mm:ss" form and turns it into a "dd-MMMM-yyyy" label
     * and millis. dobSelected stays false, so an untouched date goes through submitDob's
     * stored-dob path.
     */
    private fun loadSavedDob() {
        if(SessionManager.getInstance().userData != null){
            if(!TextUtils.isEmpty(SessionManager.getInstance().userData.dob)){
                val dateStr = SessionManager.getInstance().userData.dob
                val dobDateTxt = AppUtils.convertDateString(dateStr, "yyyy-MM-dd hh:mm:ss", "dd-MMMM-yyyy")
                dobMillis = AppUtils.parseDateToMillis(SessionManager.getInstance().userData.dob, "yyyy-MM-dd hh:mm:ss")
                findViewById<AppCompatTextView>(ViewIds.dobText).setText(dobDateTxt)
            }
        }
    }

    private fun bindClickListeners() {
        findViewById<AppCompatButton>(ViewIds.submitButton).setOnClickListener {
            // isDoubleTap drops rapid repeat taps so one press starts at most one request.
            if(!AppUtils.isDoubleTap()){
                submitDob()
            }
        }
        findViewById<AppCompatTextView>(ViewIds.dobText).setOnClickListener {
            if(!AppUtils.isDoubleTap()){
                showDatePicker()
            }
        }
    }

    /**
     * Has four outcomes. A picked date is sent at once. A stored dob is age-checked and then sent.
     * With neither, a nonzero dobMillis is still sent. Otherwise a toast asks for a date.
     */
    private fun submitDob() {
        //send dob to server
        if(dobSelected){
            val dobText = AppUtils.formatDate(dobMillis, "yyyy-MM-dd")
            val params = HashMap<String, String>()
            params["dob"] = dobText
            params["platform"] = "android"
            params["v"] = "1.0.5"
            // Shows the dialog only while the activity is alive, since showing a dialog on a dead
            // window fails.
            if (!isDestroyed && !isFinishing)
                progressDialog?.show()
            ApiHelper.submitWithHeaders(context, AppUtils.getAndroidId(), AppUtils.getUserEmail(context), SessionManager.getInstance().authToken, params,
                object : MessageListener {
                    override fun onMessage(msgType: MsgType, message: String) {
                        // The callback always closes the dialog before acting on the result.
                        progressDialog?.cancel()
                        if(msgType == MsgType.SUCCESS){
                            navigateToNextScreen()
                        } else {
                            AppUtils.showSnackbar(context as Activity, message, 0)
                        }
                    }
                })
        } else {
            if(SessionManager.getInstance().userData != null && !TextUtils.isEmpty(SessionManager.getInstance().userData.dob)){
                val dateStr = SessionManager.getInstance().userData.dob
                // Gets an age from the stored dob string through parseVersionMajor and
                // ageFromBirthYear. That age decides whether anything is sent.
                val bDate = AppUtils.parseVersionMajor(dateStr)
                val userAge = AppUtils.ageFromBirthYear(bDate)
                // Under 18, only a dialog is shown and no request is made.
                if(userAge < 18){
                    AppUtils.showMessageDialog(context, "Your age is not as per the application rating (16+). \nKindly update and verify it to continue access the application.")
                } else {
                    // Sends the dobMillis that loadSavedDob parsed from this same stored dob.
                    val dobText = AppUtils.formatDate(dobMillis, "yyyy-MM-dd")
                    val params = HashMap<String, String>()
                    params["dob"] = dobText
                    params["platform"] = "android"
                    params["v"] = "1.0.5"
                    if (!isDestroyed && !isFinishing)
                        progressDialog?.show()
                    ApiHelper.submitWithHeaders(context, AppUtils.getAndroidId(), AppUtils.getUserEmail(context), SessionManager.getInstance().authToken, params,
                        object : MessageListener {
                            override fun onMessage(msgType: MsgType, message: String) {
                                progressDialog?.cancel()
                                if(msgType == MsgType.SUCCESS){
                                    navigateToNextScreen()
                                } else {
                                    AppUtils.showSnackbar(context as Activity, message, 1)
                                }
                            }
                        })
                }
            } else {
                // Keeps the default 0 from being formatted and sent as a date.
                if(dobMillis > 0){
                    val dobText = AppUtils.formatDate(dobMillis, "yyyy-MM-dd")
                    val params = HashMap<String, String>()
                    params["dob"] = dobText
                    params["platform"] = "android"
                    params["v"] = "1.0.5"
                    if (!isDestroyed && !isFinishing)
                        progressDialog?.show()
                    ApiHelper.submitWithHeaders(context, AppUtils.getAndroidId(), AppUtils.getUserEmail(context), SessionManager.getInstance().authToken, params,
                        object : MessageListener {
                            override fun onMessage(msgType: MsgType, message: String) {
                                progressDialog?.cancel()
                                if(msgType == MsgType.SUCCESS){
                                    navigateToNextScreen()
                                } else {
                                    AppUtils.showSnackbar(context as Activity, message, 1)
                                }
                            }
                        })
                } else {
                    Toast.makeText(this, "Please select your Date of Birth.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Opens the terms screen only when both versions are non-empty and differ. Any missing value
     * counts as up to date and leads home. finish() runs in every branch.
     */
    private fun navigateToNextScreen() {
        if(SessionManager.getInstance().artistConfig != null &&
            !TextUtils.isEmpty(SessionManager.getInstance().artistConfig.minimum_acceptance_policy_version) &&
            !TextUtils.isEmpty(SessionManager.getInstance().tncVersion)){
            // For example, "2" against "1" opens the terms screen, while equal strings go home.
            if(SessionManager.getInstance().artistConfig.minimum_acceptance_policy_version != SessionManager.getInstance().tncVersion){
                startActivity(Intent(this, ActivityTermsAcceptance::class.java))
                finish()
            } else {
                val intent = Intent(this, HomeScreen::class.java)
                // CLEAR_TOP together with NEW_TASK puts the home screen on top without this screen
                // beneath it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        } else {
            val intent = Intent(this, HomeScreen::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

}
