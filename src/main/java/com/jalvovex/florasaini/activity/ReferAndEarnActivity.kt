/*
 * Runs a refer-and-earn screen where each share channel has an icon and a label that both start
 * the same share method. Each share method hides that channel's icon, shows its progress bar,
 * reads the title and description strings plus the artist photo URL and user id from the session,
 * and passes them to BranchLinks.shareLinkToApp with a callback. The callback routes to the
 * matching result handler, which restores the icon, hides the progress bar and sends an analytics
 * share event. All view access goes through one id-to-view cache that fills lazily once the layout
 * is set.
 */
package com.jalvovex.florasaini.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.ViewIds
import app.common.UserSession as SessionManager
import app.live.tasks.SlideTransitionActivity
import app.ui.Analytics
import app.ui.BranchLinks
import com.fans.shivangiverma.R
import com.razrcorp.customui.CustomFontTextView

class ReferAndEarnActivity : SlideTransitionActivity() {
    /**
     * Filled on first lookup of each id and never cleared, so it holds views from the layout set
     * in onCreate for the life of the activity.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Looks a view up once and keeps it; views that are not found are not cached
    fun findViewByIdCached(id: Int): View? {
        // Because getOrPut is inline, the return null inside the lambda exits findViewByIdCached
        // itself, so a null is never stored and a later call for the same id searches the layout
        // again.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any findViewByIdCached call, since lookups search this layout and a
        // missing view is returned as null, which the casts below would reject with an exception.
        setContentView(R.layout.activity_refer_and_earn)

        (findViewByIdCached(ViewIds.tvToolbarTitle) as TextView).text = getString(R.string.str_invite_friend_toolbar_title)

        (findViewByIdCached(ViewIds.ivBack) as ImageView).setOnClickListener {
            onBackPressed()
        }

        //set event on sharing items
        (findViewByIdCached(ViewIds.image_whatsapp) as ImageView).setOnClickListener {
            // Icon and label are wired to the same method for every channel, so tapping either one
            // starts an identical share.
            shareOnWhatsapp()
        }
        (findViewByIdCached(ViewIds.tvWhatsApp) as CustomFontTextView).setOnClickListener {
            shareOnWhatsapp()
        }

        (findViewByIdCached(ViewIds.image_facebook) as ImageView).setOnClickListener {
            shareOnFacebook()
        }
        (findViewByIdCached(ViewIds.tvFacebook) as CustomFontTextView).setOnClickListener {
            shareOnFacebook()
        }

        (findViewByIdCached(ViewIds.image_sms) as ImageView).setOnClickListener {
            shareBySms()
        }
        (findViewByIdCached(ViewIds.tvMessage) as CustomFontTextView).setOnClickListener {
            shareBySms()
        }

        (findViewByIdCached(ViewIds.image_copy) as ImageView).setOnClickListener {
            copyReferralLink()
        }
        (findViewByIdCached(ViewIds.tvCopy) as CustomFontTextView).setOnClickListener {
            copyReferralLink()
        }

        (findViewByIdCached(ViewIds.image_email) as ImageView).setOnClickListener {
            shareByEmail()
        }
        (findViewByIdCached(ViewIds.tvEmail) as CustomFontTextView).setOnClickListener {
            shareByEmail()
        }

        (findViewByIdCached(ViewIds.image_twitter) as ImageView).setOnClickListener {
            shareOnTwitter()
        }
        (findViewByIdCached(ViewIds.tvTwitter) as CustomFontTextView).setOnClickListener {
            shareOnTwitter()
        }
    }

    /**
     * The six result handlers share one pattern: they undo the loader swap their share method
     * made, whatever success is, including false or null, then log the share. The annotation is
     * there because success is never read.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onEmailShareResult(sharedTo: String, success: Boolean?) {
        (findViewByIdCached(ViewIds.image_email) as ImageView).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.loader_email) as ProgressBar).visibility = View.INVISIBLE
        // The two empty strings are passed as they stand; sharedTo is always "referral" because
        // every callback built in this class passes that literal.
        Analytics.sendShareEvent("", "", sharedTo)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFacebookShareResult(sharedTo: String, success: Boolean?) {
        (findViewByIdCached(ViewIds.image_facebook) as ImageView).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.loader_facebook) as ProgressBar).visibility = View.INVISIBLE
        Analytics.sendShareEvent("", "", sharedTo)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSmsShareResult(sharedTo: String, success: Boolean?) {
        (findViewByIdCached(ViewIds.image_sms) as ImageView).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.loader_sms) as ProgressBar).visibility = View.INVISIBLE
        Analytics.sendShareEvent("", "", sharedTo)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTwitterShareResult(sharedTo: String, success: Boolean?) {
        (findViewByIdCached(ViewIds.image_twitter) as ImageView).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.loader_twitter) as ProgressBar).visibility = View.INVISIBLE
        Analytics.sendShareEvent("", "", sharedTo)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onWhatsappShareResult(sharedTo: String, success: Boolean?) {
        (findViewByIdCached(ViewIds.image_whatsapp) as ImageView).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.loader_whatsapp) as ProgressBar).visibility = View.INVISIBLE
        Analytics.sendShareEvent("", "", sharedTo)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCopyLinkResult(sharedTo: String, success: Boolean?) {
        (findViewByIdCached(ViewIds.image_copy) as ImageView).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.loader_copy) as ProgressBar).visibility = View.INVISIBLE
        Analytics.sendShareEvent("", "", sharedTo)
    }
    
    /**
     * Every share method follows this order: swap icon for loader, gather link data, then start
     * the share. INVISIBLE rather than GONE keeps each view's layout space, so the row does not
     * shift while the loader shows.
     */
    fun shareByEmail() {
        (findViewByIdCached(ViewIds.loader_email) as ProgressBar).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.image_email) as ImageView).visibility = View.INVISIBLE
        val title = getString(R.string.str_referal_title)
        val description = getString(R.string.str_referal_description)
        // Read from the session singleton on every tap rather than cached, so each link uses
        // whatever artist photo the session holds at that moment.
        val iconUrl = SessionManager.getInstance().artistConfig.artist.photo.xsmall
        // The current user's id goes into the link next to the "referral" type, which ties the
        // shared link to this user.
        val id = SessionManager.getInstance().userData._id
        // The lambda fixes which handler runs, so the email loader is reset only by the email
        // result.
        val resultCallback: (Boolean?) -> Unit = { success -> onEmailShareResult("referral", success) }
        // The last argument names the channel; each share method differs only in this string and
        // in which icon, loader and handler it uses.
        BranchLinks.getInstance().shareLinkToApp(this, "referral", id, title, description, iconUrl, resultCallback, "email")
    }

    /**
     * Same flow as shareByEmail, using the Facebook icon, loader and handler and the "facebook"
     * channel string.
     */
    fun shareOnFacebook() {
        (findViewByIdCached(ViewIds.loader_facebook) as ProgressBar).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.image_facebook) as ImageView).visibility = View.INVISIBLE
        val title = getString(R.string.str_referal_title)
        val description = getString(R.string.str_referal_description)
        val iconUrl = SessionManager.getInstance().artistConfig.artist.photo.xsmall
        val id = SessionManager.getInstance().userData._id
        val resultCallback: (Boolean?) -> Unit = { success -> onFacebookShareResult("referral", success) }
        BranchLinks.getInstance().shareLinkToApp(this, "referral", id, title, description, iconUrl, resultCallback, "facebook")
    }

    /**
     * Same flow as shareByEmail, using the SMS views and handler and the "sms" channel string.
     */
    fun shareBySms() {
        (findViewByIdCached(ViewIds.loader_sms) as ProgressBar).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.image_sms) as ImageView).visibility = View.INVISIBLE
        val title = getString(R.string.str_referal_title)
        val description = getString(R.string.str_referal_description)
        val iconUrl = SessionManager.getInstance().artistConfig.artist.photo.xsmall
        val id = SessionManager.getInstance().userData._id
        val resultCallback: (Boolean?) -> Unit = { success -> onSmsShareResult("referral", success) }
        BranchLinks.getInstance().shareLinkToApp(this, "referral", id, title, description, iconUrl, resultCallback, "sms")
    }

    /**
     * Same flow as shareByEmail, using the Twitter views and handler and the "twitter" channel
     * string.
     */
    fun shareOnTwitter() {
        (findViewByIdCached(ViewIds.loader_twitter) as ProgressBar).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.image_twitter) as ImageView).visibility = View.INVISIBLE
        val title = getString(R.string.str_referal_title)
        val description = getString(R.string.str_referal_description)
        val iconUrl = SessionManager.getInstance().artistConfig.artist.photo.xsmall
        val id = SessionManager.getInstance().userData._id
        val resultCallback: (Boolean?) -> Unit = { success -> onTwitterShareResult("referral", success) }
        BranchLinks.getInstance().shareLinkToApp(this, "referral", id, title, description, iconUrl, resultCallback, "twitter")
    }

    /**
     * Same flow as shareByEmail, using the WhatsApp views and handler and the "whatsapp" channel
     * string.
     */
    fun shareOnWhatsapp() {
        (findViewByIdCached(ViewIds.loader_whatsapp) as ProgressBar).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.image_whatsapp) as ImageView).visibility = View.INVISIBLE
        val title = getString(R.string.str_referal_title)
        val description = getString(R.string.str_referal_description)
        val iconUrl = SessionManager.getInstance().artistConfig.artist.photo.xsmall
        val id = SessionManager.getInstance().userData._id
        val resultCallback: (Boolean?) -> Unit = { success -> onWhatsappShareResult("referral", success) }
        BranchLinks.getInstance().shareLinkToApp(this, "referral", id, title, description, iconUrl, resultCallback, "whatsapp")
    }

    /**
     * Copying the link goes through the same share call as the other channels, with "copy_link" as
     * the channel, and its icon comes back only when onCopyLinkResult runs.
     */
    fun copyReferralLink() {
        (findViewByIdCached(ViewIds.loader_copy) as ProgressBar).visibility = View.VISIBLE
        (findViewByIdCached(ViewIds.image_copy) as ImageView).visibility = View.INVISIBLE
        val title = getString(R.string.str_referal_title)
        val description = getString(R.string.str_referal_description)
        val iconUrl = SessionManager.getInstance().artistConfig.artist.photo.xsmall
        val id = SessionManager.getInstance().userData._id
        val resultCallback: (Boolean?) -> Unit = { success -> onCopyLinkResult("referral", success) }
        // If this callback is never invoked, the copy loader stays visible and the copy icon stays
        // hidden, because nothing else in this class resets them.
        BranchLinks.getInstance().shareLinkToApp(this, "referral", id, title, description, iconUrl, resultCallback, "copy_link")
    }
}
