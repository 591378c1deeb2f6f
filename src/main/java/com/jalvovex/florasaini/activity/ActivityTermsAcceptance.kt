/*
 * Shows a terms-and-policy acceptance screen that ignores the back button and keeps its accept
 * button disabled until a checkbox is ticked. Three text links open WebLinkActivity, using the
 * link text as the title and a URL from the session's artist config, or show a snackbar when that
 * URL is missing. Accepting posts a form to an address from IpAddressHelper. On success the
 * session is marked as accepted and the user moves to HomeScreen. The lateinit context, dialog and
 * helper are set in onCreate, so every other method relies on it having run.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import com.jalvovex.florasaini.models.MsgType
import com.fans.shivangiverma.R
import app.ViewIds
import app.common.PrefsManager
import app.common.UserSession as SessionManager
import com.jalvovex.florasaini.app.callback.MessageListener
import app.ui.ApiHelper
import app.ui.AppUtils
import app.ui.IpAddressHelper
import app.widget.dialog.LoadingDialog
import java.util.HashMap

class ActivityTermsAcceptance: AppCompatActivity() {
    
    lateinit var context: Context
    lateinit var progressDialog: LoadingDialog
    lateinit var networkHelper: IpAddressHelper
    /**
     * Read once when the activity object is constructed, so a token stored after that point is not
     * seen by this instance.
     */
    private val authToken: String = "" + PrefsManager.getInstance().preferences.getString("auth_token", "")
    /**
     * Reused for every submission and cleared at the start of submitAcceptance.
     */
    val requestParams = java.util.HashMap<String, String>()

    /**
     * Parameter names used as keys in requestParams.
     */
    var activityVersionKey = "activity_version"
    var userIdKey = "user_id"
    var productKey = "product"
    var versionKey = "v"
    var platformKey = "platform"
    var artistIdKey = "artist_id"

    /**
     * Left empty so that pressing back never closes this screen.
     */
    override fun onBackPressed() { }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_policy_acceptance)
        context = this
        progressDialog = LoadingDialog(context, context.resources.getString(R.string.str_please_wait))
        networkHelper = IpAddressHelper(context)
        // The button starts disabled, and only the checkbox listener enables it.
        setAcceptEnabled(false)
        bindListeners()
    }
    /**
     * Clickable, focusable, enabled and background always change together: true gives the
     * tertiary-colour background and false gives the grey one. The returned value just echoes
     * status and is not used by the callers shown.
     */
    private fun setAcceptEnabled(status: Boolean, ): Boolean {
        return if (status) {
            val acceptButton = findViewById<AppCompatButton>(ViewIds.acceptButton)
            acceptButton.isClickable = true
            acceptButton.isFocusable = true
            acceptButton.isEnabled = true
            acceptButton.setBackgroundResource(R.drawable.bg_tertiarycolor_solid_corner_8dp)

            true
        }
        else  false.also {
                val acceptButton = findViewById<AppCompatButton>(ViewIds.acceptButton)
                acceptButton.isClickable = false
                acceptButton.isFocusable = false
                acceptButton.isEnabled = false
                acceptButton.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp)
            }
    }

    private fun bindListeners(){
        findViewById<AppCompatTextView>(ViewIds.termsText).setOnClickListener{
            val mIntent = Intent(context, WebLinkActivity::class.java)
            val mText = findViewById<AppCompatTextView>(ViewIds.termsText).text
            // The first character of the link text is dropped for the title, so a text of "xTerms"
            // gives the title "Terms".
            mIntent.putExtra("webTITLE", mText.subSequence(1, mText.length).toString() + "")
            // Each level of the config is null-checked and the URL must be non-empty before the
            // page opens; otherwise the user only sees a "link not available" snackbar.
            if (SessionManager.getInstance().artistConfig != null &&
                SessionManager.getInstance().artistConfig.static_url != null &&
                !TextUtils.isEmpty(SessionManager.getInstance().artistConfig.static_url.terms_conditions)) {
                mIntent.putExtra("webURL", SessionManager.getInstance().artistConfig.static_url.terms_conditions)
                startActivity(mIntent)
            } else {
                AppUtils.showSnackbar(context as Activity, context.resources.getString(R.string.str_link_not_available), 0)
            }
        }

        // Same flow as the terms link, but it reads privacy_policy.
        findViewById<AppCompatTextView>(ViewIds.privacyText).setOnClickListener{
            val mIntent = Intent(context, WebLinkActivity::class.java)
            val mText = findViewById<AppCompatTextView>(ViewIds.privacyText).text
            mIntent.putExtra("webTITLE", mText.subSequence(1, mText.length).toString() + "")
            if (SessionManager.getInstance().artistConfig != null &&
                SessionManager.getInstance().artistConfig.static_url != null &&
                !TextUtils.isEmpty(SessionManager.getInstance().artistConfig.static_url.privacy_policy)) {
                mIntent.putExtra("webURL", SessionManager.getInstance().artistConfig.static_url.privacy_policy)
                startActivity(mIntent)
            } else {
                AppUtils.showSnackbar(context as Activity, context.resources.getString(R.string.str_link_not_available), 0)
            }
        }

        // Same flow again, reading ott_community_guidelines_url.
        findViewById<AppCompatTextView>(ViewIds.guidelinesText).setOnClickListener{
            val mIntent = Intent(context, WebLinkActivity::class.java)
            val mText = findViewById<AppCompatTextView>(ViewIds.guidelinesText).text
            mIntent.putExtra("webTITLE", mText.subSequence(1, mText.length).toString() + "")
            if (SessionManager.getInstance().artistConfig != null &&
                SessionManager.getInstance().artistConfig.static_url != null &&
                !TextUtils.isEmpty(SessionManager.getInstance().artistConfig.static_url.ott_community_guidelines_url)) {
                mIntent.putExtra("webURL", SessionManager.getInstance().artistConfig.static_url.ott_community_guidelines_url)
                startActivity(mIntent)
            } else {
                AppUtils.showSnackbar(context as Activity, context.resources.getString(R.string.str_link_not_available), 0)
            }
        }

        // The button state simply mirrors the checkbox.
        findViewById<AppCompatCheckBox>(ViewIds.acceptCheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) setAcceptEnabled(true) else setAcceptEnabled(false)
        }

        findViewById<AppCompatButton>(ViewIds.acceptButton).setOnClickListener{
            // The checkbox is checked again at click time, and isDoubleTap filters out rapid
            // repeat taps so the form is not sent twice.
            if(findViewById<AppCompatCheckBox>(ViewIds.acceptCheckBox).isChecked && !AppUtils.isDoubleTap()){
                submitAcceptance()
            }
        }
    }
    private fun submitAcceptance(){
        // Cleared first so that no entry from an earlier attempt is sent along.
        requestParams.clear()
        // The "" + prefix turns each value into a String for the map.
        requestParams[activityVersionKey] = "" + SessionManager.getInstance().artistConfig.minimum_acceptance_policy_version
        requestParams[userIdKey] = "" + SessionManager.getInstance().userData._id
        requestParams[productKey] = "apm"
        requestParams[versionKey] = "1.0.5.9"
        requestParams[platformKey] = "android"
        requestParams[artistIdKey] = AppUtils.ARTIST_ID

        var requestUrl = ""
        // If the helper has not been initialised, the request goes out with an empty URL.
        if (::networkHelper.isInitialized) {
            requestUrl = "" + networkHelper.ipAddress2
        }
        progressDialog.show()
        // The callback cancels the dialog whichever type the message has, then either continues or
        // shows the returned message.
        ApiHelper.submitForm(context, requestUrl, authToken, requestParams, object : MessageListener{
            override fun onMessage(msgType: MsgType, message: String) {
                if(progressDialog.isShowing){
                    progressDialog.cancel()
                }
                if(msgType == MsgType.SUCCESS){
                    // The flag is set in the session before leaving, so later screens can read it.
                    SessionManager.getInstance().tncAccepted = true
                    navigateToHome()
                } else {
                    AppUtils.showSnackbar(context as Activity, message, 0)
                }
            }
        })
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeScreen::class.java)
        // CLEAR_TOP together with NEW_TASK, plus finish(), keeps this screen out of the back stack
        // after acceptance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

}
