/*
 * Shows one wardrobe product passed in through an intent and lets the user buy it with coins by
 * filling in a delivery form. onCreate reads the product, binds and fills the views from it and
 * from the session's artist config, routes clicks to this activity, then shows either a media
 * pager or a no-media placeholder. A tap on buy checks user details, validates the form and
 * compares the wallet balance with the price before submitPurchase posts the order. The purchase
 * callback updates the wallet balance on success and reports every outcome through EventTracker,
 * while deliveryPlace carries the radio choice into the order.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager

import com.jalvovex.florasaini.RazrApplication
import com.jalvovex.florasaini.models.WardrobeList
import com.jalvovex.florasaini.models.WardrobeResponse
import com.fans.shivangiverma.R
import com.google.android.material.tabs.TabLayout

import androidx.core.content.ContextCompat as h_2
import androidx.core.text.HtmlCompat as d_2

import api.ApiCallback
import api.ApiClientDirect
import app.common.PrefsManager
import app.common.UserSession
import app.live.tasks.SlideTransitionActivity
import app.ui.AppState
import app.ui.AppUtils
import app.ui.Analytics as EventTracker
import app.ui.IpAddressHelper
import app.ui.TermsDialog
import app.ui.ViewUtils
import app.ui.adapters.MediaPagerAdapter

import retrofit2.Response as ApiResponse

import java.util.Locale

/**
 * Acts as its own click listener, and onClick tells the buy button, terms text, back arrow and
 * phone code apart by view id.
 */
class WardrobeDetailsActivity : SlideTransitionActivity(), View.OnClickListener {

    companion object Launcher {
        /**
         * The product goes under the "data" key, which onCreate reads back with a non-null
         * assertion, so any other launch path must put the same extra or creation throws.
         */
        fun start(callingActivity: Activity, data: WardrobeList) {
            val intent = Intent(callingActivity, WardrobeDetailsActivity::class.java)
            intent.putExtra("data", data)
            callingActivity.startActivity(intent)
        }
    }

    /**
     * Set in onCreate before bindViews, and read by bindViews, onClick and the purchase callbacks.
     */
    private lateinit var wardrobeData: WardrobeList
    private lateinit var tvNoImage: ImageView
    private lateinit var tvDvnote: TextView
    private lateinit var tabLayout : TabLayout
    private lateinit var btnBuy: Button
    private lateinit var ivSoldout: ImageView
    private lateinit var ivBackArrow: ImageView
    private lateinit var tvToolbarTitle: TextView
    private lateinit var tvName : TextView
    private lateinit var tvCoins : TextView
    private lateinit var tv_phone_code : TextView
    private lateinit var tvDescription : TextView
    private lateinit var tvTermsConditions : TextView
    private lateinit var tvDeliveryDetails : TextView
    private lateinit var etName : EditText
    private lateinit var etAddress : EditText
    private lateinit var etPincode : EditText
    private lateinit var etPhone : EditText
    private lateinit var etEmail : EditText
    private lateinit var cvDetails : CardView
    lateinit var viewpager : ViewPager
    lateinit var pagerAdapter: MediaPagerAdapter
    /**
     * Holds this activity and is assigned in onCreate before bindViews, because setupDisclaimer
     * and the purchase callbacks use it for dialogs and toasts.
     */
    private lateinit var context: Context
    /**
     * Only ever "home" or "work"; submitPurchase sends it as delivery_place.
     */
    private var deliveryPlace = "home"

    private fun bindViews() {
        viewpager = findViewById(R.id.viewpager)
        tabLayout = findViewById(R.id.tab_layout)
        btnBuy = findViewById(R.id.btn_buy)
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title)
        ivBackArrow = findViewById(R.id.iv_back_arrow)
        tv_phone_code = findViewById(R.id.tv_phone_code)
        tvName = findViewById(R.id.tv_name)
        tvCoins = findViewById(R.id.tv_coins)
        val tvSize = findViewById<TextView>(R.id.tv_size)
        val tvMaterial = findViewById<TextView>(R.id.tv_material)
        val tvOccasion = findViewById<TextView>(R.id.tv_occasion)
        tvDescription = findViewById(R.id.tv_description)
        etName = findViewById(R.id.et_name)
        etAddress = findViewById(R.id.et_address)
        etPincode = findViewById(R.id.et_pincode)
        etPhone = findViewById(R.id.et_phone)
        etEmail = findViewById(R.id.et_email)
        val rbWork = findViewById<RadioButton>(R.id.rb_work)
        val rbRadioGroup = findViewById<RadioGroup>(R.id.radiogroup)
        val rbHome = findViewById<RadioButton>(R.id.rb_home)
        // Reads the layout's initial check state once so the value matches it before any change;
        // the listener then maps every id other than rb_work to "home".
        if (rbWork.isChecked) deliveryPlace = "work"
        rbRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            deliveryPlace = if (checkedId == R.id.rb_work) "work" else "home"
        }
        val cbGift = findViewById<CheckBox>(R.id.cb_gift)
        tvTermsConditions = findViewById(R.id.tv_terms_conditions)
        tvDeliveryDetails = findViewById(R.id.tv_delivery_details)
        ivSoldout = findViewById(R.id.iv_soldout)
        cvDetails = findViewById(R.id.cv_details)
        tvNoImage = findViewById(R.id.tv_no_media)
        tvDvnote = findViewById(R.id.tv_dvnote)


        // Delivery note order: the artist config's wardrobe note as plain text first, else the
        // remote config string parsed as HTML, else the note and its label are both hidden.
        if(UserSession.getInstance().artistConfig.wardrobe != null && !UserSession.getInstance().artistConfig.wardrobe.delivery_note.isNullOrEmpty())
        {
            tvDeliveryDetails.text = UserSession.getInstance().artistConfig.wardrobe.delivery_note
        }else if(RazrApplication.mFirebaseRemoteConfig.getString("messageWardrobeDeliveryNote").isNotEmpty()){
            tvDeliveryDetails.text = d_2.fromHtml(RazrApplication.mFirebaseRemoteConfig.getString("messageWardrobeDeliveryNote"), 0)
        }else{
            tvDeliveryDetails.visibility= View.GONE
            tvDvnote.visibility= View.GONE
        }


        // Toolbar title and name are set only when the name is non-null, and both show the same
        // value.
        wardrobeData.name?.let{
            tvToolbarTitle.text = it
            tvName.text = wardrobeData.name
        }

        wardrobeData.coins?.let {
            tvCoins.text = it
        }

        if(wardrobeData.description.isNullOrEmpty() || wardrobeData.description.length <= 0) {
            cvDetails.visibility = View.GONE
        } else {
            tvDescription.text = wardrobeData.description
        }

        // Only the exact string "yes" marks the product sold out; then the badge shows and the buy
        // button is disabled and greyed, so the buy branch of onClick cannot fire. Null or any
        // other value leaves the button active.
        wardrobeData.outofstock?.let {
            if(it == "yes") {
                ivSoldout.visibility = View.VISIBLE
                btnBuy.isEnabled = false
                btnBuy.isClickable = false
                btnBuy.backgroundTintList = resources.getColorStateList(R.color.grey_color)
            }
        }


        setupDisclaimer()

    }

    /**
     * Checks the fields in a fixed order and returns false at the first failure, so only one error
     * shows at a time. Most errors go inline through ViewUtils, but an empty phone or email shows
     * a toast instead.
     */
    private fun validateInputs() : Boolean {

        if(TextUtils.isEmpty(etName.text.trim())){
            ViewUtils.showFieldError(etName,"Name must not be empty",true)
            return false
        }
        // matches needs the whole trimmed text to fit, so only letters, digits, dots, question
        // marks and spaces pass: "Ann Marie" passes, "Ann-Marie" fails on the hyphen.
        if(!etName.text.trim().matches(Regex("^[a-zA-Z0-9.? ]*"))){
            ViewUtils.showFieldError(etName,"Invalid Name",true)
            return false
        }

        if(TextUtils.isEmpty(etAddress.text.trim())){
            ViewUtils.showFieldError(etAddress,"Address must not be empty",true)
            return false
        }
        if(TextUtils.isEmpty(etPincode.text.trim())){
            ViewUtils.showFieldError(etPincode,"Pincode must not be empty",true)
            return false
        }

        if(TextUtils.isEmpty(etPhone.text.trim())){
            Toast.makeText(this,"Phone must not be empty",Toast.LENGTH_SHORT).show()
            return false
        }

        // The whole trimmed text must be 7 to 15 digits: "9876543210" passes, "98765 43210" fails
        // on the space. The country code lives apart in tv_phone_code.
        if(!etPhone.text.trim().matches(Regex("((\\d){7,15})"))){
            ViewUtils.showFieldError(etPhone,"Mobile number should contain 10 digits",true)
            return false
        }
        if(TextUtils.isEmpty(etEmail.text.trim())){
            Toast.makeText(this,"Email must not be empty",Toast.LENGTH_SHORT).show()
            return false
        }
        // The trimmed email is checked here; submitPurchase also lowercases it before sending.
        if(!AppUtils.isValidEmailAddress(etEmail.text.trim().toString())){
            ViewUtils.showFieldError(etEmail,"Invalid email",true)
            return false
        }


        return true

    }


    /**
     * Builds a flat string map of the order and posts it with the stored auth token. onClick calls
     * it only after the details check, validation and the balance check have all passed.
     */
    private fun submitPurchase() {
        var params: MutableMap<String, String> = HashMap()
        params["artist_id"] = AppUtils.ARTIST_ID
        params["product_id"] = wardrobeData._id
        params["platform"] = "android"
        params["v"] = "1.0.5"
        params["ip"] = IpAddressHelper(this).ipAddress2
        params["delivery_name"] = etName.text.toString().trim()
        params["delivery_address"] = etAddress.text.toString().trim()
        params["delivery_pincode"] = etPincode.text.toString().trim()
        // The country code text is prefixed to the digits, e.g. "+44" and "7911123456" give
        // "+447911123456".
        params["delivery_mobile"] = tv_phone_code.text.toString()+etPhone.text.toString().trim()
        // Lowercased with the default locale, then trimmed.
        params["delivery_email"] = etEmail.text.toString().lowercase(Locale.getDefault()).trim()
        params["delivery_place"] = deliveryPlace

        ApiClientDirect.getApiService().purchaseProduct(PrefsManager.getInstance().preferences.getString("auth_token", ""), "1.0.5",params as HashMap<String, String>)
            .enqueue(object : ApiCallback<WardrobeResponse>() {
                // Branches in this order: a null body gives a generic toast, the error flag shows
                // the first server message, status_code 200 is success, and anything else shows
                // the server message. Because the error flag is tested first, it wins even when
                // the status code is 200.
                override fun onSuccess(response: ApiResponse<WardrobeResponse>) {

                    val wardrobeResponse = response.body()

                    if(wardrobeResponse != null) {
                        if (wardrobeResponse.error) {
                            //error
                            Toast.makeText(
                                context,
                                wardrobeResponse.error_messages[0],
                                Toast.LENGTH_SHORT
                            ).show()
                            // Reads the first error message, so the server must send at least one
                            // whenever error is set.
                            EventTracker.sendPlaceholder(wardrobeData.coins,"Failed", wardrobeResponse.error_messages[0])
                        } else if (wardrobeResponse.status_code == 200) {
                            //status code 200
                            UserSession.getInstance().walletBalance =
                                wardrobeResponse.data.purchase.coins_after_txn
                            AppUtils.showOrderSuccessDialog(context)
                            EventTracker.sendPlaceholder(wardrobeData.coins,"Success", "")
                        } else {
                            Toast.makeText(
                                context,
                                wardrobeResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            EventTracker.sendPlaceholder(wardrobeData.coins,"Failed", "HTTP status code is NOT 200")
                        }

                    }else{
                        //body null
                        Toast.makeText(
                            context,
                            R.string.str_something_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                        EventTracker.sendPlaceholder(wardrobeData.coins,"Failed", "Response body is NULL")
                    }


                }

                // Shows the generic toast and puts the response code and error body into the
                // analytics message.
                override fun onError(responseCode: Int, errorBody: String) {
                    Toast.makeText(
                        context,
                        R.string.str_something_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                    EventTracker.sendPlaceholder(wardrobeData.coins,"Failed", "Error code: $responseCode, error message: $errorBody")
                }


            })

    }




    /**
     * Sends all four views to onClick; this must run after bindViews, because the lateinit fields
     * are unset before it.
     */
    private fun setClickListeners() {
        btnBuy.setOnClickListener(this)
        tvTermsConditions.setOnClickListener(this)
        ivBackArrow.setOnClickListener(this)
        tv_phone_code.setOnClickListener(this)
    }

    /**
     * Makes the tail of the disclaimer a link that opens TermsDialog with the session's terms URL,
     * drawn in blue and underlined by updateDrawState.
     */
    private fun setupDisclaimer() {
        val label: String = context.getResources().getString(R.string.str_disclaimer_wardrobe)
        val spannableString = SpannableString(label)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                TermsDialog(context, UserSession.getInstance().getTermsUrl()).show()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setColor(h_2.getColor(this@WardrobeDetailsActivity, R.color.blue_color));
                ds.setUnderlineText(true);
            }
        }
        // the link covers the last 18 characters of the disclaimer
        spannableString.setSpan(
            clickableSpan,
            label.length - 18,
            label.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvTermsConditions.setText(spannableString)
        // Without LinkMovementMethod the text view would not pass touches to the span, so the link
        // would never fire.
        tvTermsConditions.setMovementMethod(LinkMovementMethod.getInstance())
    }


    /**
     * Unlike the span, this click path checks the URL first and shows a toast instead of the
     * dialog when the URL is blank.
     */
    private fun openTermsAndConditions() {
        val url = UserSession.getInstance().getTermsUrl()
        if (url.isNotBlank()) {
            TermsDialog(this, url).show();
        } else {
            Toast.makeText(this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null view or an unknown id falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_back_arrow -> {
                // Logs a cancellation only when outofstock is exactly "no"; for "yes" or null the
                // screen just closes.
                if(wardrobeData.outofstock == "no") {
                    EventTracker.sendPlaceholder(wardrobeData.coins,"Cancelled", "User pressed back button")
                }
                finish()
            }
            R.id.btn_buy -> {
                // hasUserDetails is checked first and short-circuits, so when it is false no field
                // errors appear and nothing else happens here.
                if(UserSession.getInstance().hasUserDetails() && validateInputs()){
                    // Both values become Long and equality is enough: a balance of 500 against a
                    // price of 500 submits, while 499 logs "Not Enough Balance" and opens the buy
                    // dialog.
                    var walletBalance = UserSession.getInstance().walletBalance.toLong()
                    if (walletBalance >= wardrobeData.coins.toLong()) {
                        submitPurchase()
                    } else {
                        EventTracker.sendEventPurchase(
                            null,
                            wardrobeData._id,
                            wardrobeData.name ?: "",
                            wardrobeData.coins,
                            "Failed",
                            "Not Enough Balance"
                        )
                        AppUtils.showWardrobeBuyDialog(context,wardrobeData)
                    }

                }
            }
            R.id.tv_phone_code->{
                // The picker opens only when codes were read; picking a row sets "+" plus its
                // second element, e.g. a row whose second entry is "44" gives "+44".
                var countryCodeArray = AppUtils.readCountryCodes(applicationContext)
                if(countryCodeArray.isNotEmpty()){
                    AppState(this,countryCodeArray){ position, which, item ->
                        tv_phone_code.text = "+"+(item as Array<String>)[1]
                    }.show()
                }


            }
            R.id.tv_terms_conditions -> {
                openTermsAndConditions()
            }
        }
    }

    /**
     * setContentView must come before any findViewById, and context and wardrobeData must be set
     * before bindViews reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wardrobe_details)
        context = this
        wardrobeData = intent.getParcelableExtra<WardrobeList>("data")!!
        bindViews()
        setClickListeners()
        // With at least one media item, the pager gets an adapter and the tab layout is tied to it
        // with auto-refresh on; null or empty media shows the placeholder and hides the pager.
        if (wardrobeData.media != null&&wardrobeData.media.size>0) {
            tvNoImage.visibility = View.GONE
            viewpager.visibility = View.VISIBLE
            pagerAdapter = MediaPagerAdapter(this,wardrobeData.media)

            viewpager.adapter = pagerAdapter

            tabLayout.setupWithViewPager(viewpager, true)
        }else{
            tvNoImage.visibility = View.VISIBLE
            viewpager.visibility = View.GONE
        }

    }




}
