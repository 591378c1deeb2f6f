/*
 * Signs a user in with email and password, and links to the signup, home, password reset and email
 * OTP screens. The login button runs validateInput, then login builds the request form and checks
 * the network, and loginWithEmail sends it and handles the reply. On a reply with status code 200,
 * the token, room id, profile and verification flags are stored, saveUserData replaces the cached
 * likes, purchases and stickers, and HomeScreen is started before this screen finishes. One shared
 * LoadingDialog is shown before the request and dismissed on each reply path.
 */
package com.jalvovex.florasaini.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import com.facebook.login.LoginManager
import com.jalvovex.florasaini.models.Login
import com.jalvovex.florasaini.models.ResponseData
import com.jalvovex.florasaini.models.sqlite.Likes
import com.jalvovex.florasaini.models.sqlite.Purchases
import com.jalvovex.florasaini.models.sqlite.Stickers
import com.fans.shivangiverma.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.razrcorp.customui.CustomFontTextView

import app.ViewIds
import api.ApiCallback
import api.ApiClientDirect
import app.live.tasks.SlideTransitionActivity
import app.common.AppConstants
import app.common.PrefsManager
import app.common.UserSession
import app.ui.Analytics
import app.ui.AppUtils
import app.ui.AppUtils2
import app.ui.ForgotPasswordDialog
import app.ui.CacheManager as PurchaseDatabase
import app.ui.ViewUtils
import app.widget.dialog.LoadingDialog

import retrofit2.Response

class LoginActivity : SlideTransitionActivity() {
    /**
     * Used as the screen label in every AppUtils.sendAnalyticsEvent call in this class.
     */
    val screenName: String = "Login Screen"
    /**
     * Created lazily on first access and then reused, so login and loginWithEmail show and dismiss
     * the same dialog instance.
     */
    val progressDialog by lazy { LoadingDialog(this, "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        // Masks the password field in code, whatever input type the layout declares.
        findViewById<TextInputEditText>(ViewIds.passwordInput)
            .transformationMethod = PasswordTransformationMethod()

        // The checkbox and both input layouts are given the poppins font here rather than in the
        // layout.
        findViewById<CheckBox>(ViewIds.checkBox).typeface =
            ResourcesCompat.getFont(this, R.font.poppins)
        findViewById<TextInputLayout>(ViewIds.emailLayout)
            .typeface = ResourcesCompat.getFont(this, R.font.poppins)
        findViewById<TextInputLayout>(ViewIds.passwordLayout)
            .typeface = ResourcesCompat.getFont(this, R.font.poppins)

        AppUtils.setStatusBarColor2(this)

        findViewById<TextView>(ViewIds.signupText).setOnClickListener {
            startActivity(Intent(this, SignupActivity::class.java))
        }

        findViewById<CustomFontTextView>(ViewIds.homeText).setOnClickListener {
            startActivity(Intent(this, HomeScreen::class.java))
        }

        findViewById<CustomFontTextView>(ViewIds.forgotPasswordText).setOnClickListener {
            // The trimmed email is passed to the dialog as typed, even when it is empty or
            // malformed, because no check runs on this path.
            val emailId: String =
                findViewById<TextInputEditText>(ViewIds.emailInput).text.toString().trim()
            val dialog = ForgotPasswordDialog(this, emailId)
            dialog.show()
        }

        findViewById<Button>(ViewIds.loginButton).setOnClickListener {
            // Both fields are trimmed, so leading or trailing spaces in a password are dropped
            // before validation and before sending.
            val email: String =
                findViewById<TextInputEditText>(ViewIds.emailInput).text.toString().trim()
            val password: String =
                findViewById<TextInputEditText>(ViewIds.passwordInput).text.toString().trim()
            if (validateInput(email, password)) {
                login(email, password)
            }
        }

        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { onBackPressed() }

        findViewById<Button>(ViewIds.sendOtpButton).setOnClickListener {
            // Only the email is needed here. It goes through the same empty and format checks as
            // validateInput, then OTPActivity starts with identity "email".
            val email: String = findViewById<TextInputEditText>(ViewIds.emailInput).text.toString().trim()

            if (TextUtils.isEmpty(email)) {
                ViewUtils.showFieldError(
                    findViewById<TextInputEditText>(ViewIds.emailInput),
                    application.resources.getString(R.string.msg_enter_email_address),
                    true
                )
            } else if (!AppUtils.isValidEmailAddress(email)) {
                ViewUtils.showFieldError(
                    findViewById<TextInputEditText>(ViewIds.emailInput),
                    application.resources.getString(R.string.msg_invalid_email),
                    true
                )
            } else {
                OTPActivity.start(this@LoginActivity, email, "email")
            }
        }
    }

    /**
     * Builds the form for the server from the inputs, the Android id and values held in
     * AppConstants. fcm_id is added only when pendingMessage is non-null, and every other key is
     * always present.
     */
    fun login(username: String, password: String) {
        progressDialog.show()
        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("email", username)
        params.put("password", password)
        params.put("identity", "email")
        params.put("device_id", AppUtils.getAndroidId())
        params.put("segment_id", AppConstants.pendingTitle)
        val fcmId = AppConstants.pendingMessage
        if (fcmId != null) {
            params.put("fcm_id", fcmId)
        }
        params.put("platform", "android")

        if (AppUtils.isNetworkAvailable(applicationContext)) {
            // login_type is written before the request runs, so it reads "email" even if this
            // login later fails.
            PrefsManager.getInstance().preferences.edit()
                .putString("login_type", "email").apply()
            loginWithEmail(params)
        } else {
            // When offline, the dialog that was just shown is dismissed, the attempt is logged and
            // a toast appears. No request is sent.
            progressDialog.dismiss()

            AppUtils.sendAnalyticsEvent(screenName, "Login via Email", "No Internet")

            Toast.makeText(
                applicationContext, "Please Check Internet Connection",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun loginWithEmail(params: HashMap<String, String>) {
        if (!this.isFinishing) progressDialog.show()
        // Calls login with the params and a fixed second argument, then enqueues the call. The
        // reply arrives later in onResponse or onError.
        ApiClientDirect.getApiService().login(params, "1.0.5").enqueue(object :
            ApiCallback<Login>() {
            override fun onResponse(response: Response<Login>) {
                if (progressDialog != null) {
                    progressDialog.dismiss()
                }
                // A reply ends in one of three ways: a null body, a body with its error flag set,
                // or a body whose status_code decides success.
                val model: Login? = response.body()
                if (model != null) {
                    if (model.error) {
                        // Only the first entry of error_messages is shown to the user.
                        AppUtils.showMessageDialog(this@LoginActivity, model.error_messages[0])
                    } else {
                        val statusCode: Int = model.status_code
                        // Only status code 200 counts as success. Any other code is just logged;
                        // for example, 401 sends "response status_code 401". The user stays on
                        // this screen with the dialog already dismissed.
                        if (statusCode == 200) {
                            AppUtils.sendAnalyticsEvent(screenName, "Login via " + "email", "Success")
                            PrefsManager.getInstance().preferences.edit()
                                .putString("auth_token", model.data.token).apply()
                            PrefsManager.getInstance().preferences.edit()
                                .putBoolean("login_first_time", true).apply()

                            // The reward goes into static HomeScreen fields before HomeScreen is
                            // started, so it can read them on start. They are set only when data
                            // and its reward are non-null.
                            if (response.body() != null) {
                                if (response.body()!!.data != null) {
                                    if (response.body()!!.data.reward != null) {
                                        HomeScreen.showRewardOnStart = true
                                        HomeScreen.rewardCoins = response.body()!!.data
                                            .reward.coins
                                    }
                                }
                            }

                            // Save the user information from the server locally
                            if (model.data.metaids != null) {
                                // room_id is saved only when metaids exists and directline_room_id
                                // is non-empty. Otherwise any earlier stored value is left in
                                // place.
                                if (!TextUtils.isEmpty(model.data.metaids.directline_room_id)) {
                                    PrefsManager.getInstance().preferences.edit()
                                        .putString(
                                            "room_id",
                                            model.data.metaids.directline_room_id
                                        ).apply()
                                }
                            }

                            // UserSession receives the customer record and its two verification
                            // flags, so other screens read the new user right away.
                            UserSession.getInstance().saveUserData(model.data.customer)
                            UserSession.getInstance()
                                .setMobileVerified(model.data.customer.mobile_verified)
                            UserSession.getInstance()
                                .setEmailVerified(model.data.customer.email_verified)
                            // Replaces the locally cached likes, purchases, stickers and wallet
                            // balance with the server's values.
                            saveUserData(model.data)

                            // start new activity
                            val intent: Intent =
                                Intent(this@LoginActivity, HomeScreen::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            Analytics.setUserAttributes(applicationContext)
                            Analytics.sendEmailLogin("Success", "")
                            Analytics.setAccountDeactivated(
                                applicationContext,
                                model.data.re_loggedin
                            )
                            AppUtils2.saveLoginMethod("email")
                            // Closing this activity after starting HomeScreen keeps the login
                            // screen out of the back stack.
                            finish()
                        } else {
                            Analytics.sendEmailLogin(
                                "Failed",
                                "response status_code $statusCode"
                            )
                        }
                    }
                } else {
                    // A missing body is reported both to Analytics and to the analytics event,
                    // with the HTTP message as the error text.
                    Analytics.sendEmailLogin(
                        "Failed", "response status_code response body null"
                    )
                    AppUtils.sendAnalyticsEvent(
                        screenName, "Login via " + "email",
                        "Error : " + response.message()
                    )
                    if (progressDialog != null) {
                        progressDialog.dismiss()
                    }
                }
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                // This runs for failures reported by ApiCallback. The message is logged, the
                // dialog is dismissed and the message is shown in a toast.
                Analytics.sendEmailLogin("Failed", errorMessage)
                AppUtils.sendAnalyticsEvent(
                    screenName, "Login via " + "email",
                    "Error : $errorMessage"
                )
                progressDialog?.dismiss()
                Toast.makeText(applicationContext, errorMessage, Toast.LENGTH_SHORT)
                    .show()
                try {
                    // Also logs out of the Facebook LoginManager. Any exception from it is caught
                    // and printed, so the rest of the failure handling is not affected.
                    LoginManager.getInstance().logOut()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Checks run in a fixed order: email empty, then email format, then password empty. Only the
     * first failure shows an error on its field and returns false, so one message appears at a
     * time.
     */
    fun validateInput(email: String?, password: String?): Boolean {
        if (TextUtils.isEmpty(email)) {
            ViewUtils.showFieldError(
                findViewById<TextInputEditText>(ViewIds.emailInput),
                application.resources
                    .getString(R.string.msg_enter_email_address),
                true
            )
            return false
        } else if (!AppUtils.isValidEmailAddress(email!!)) {
            ViewUtils.showFieldError(
                findViewById<TextInputEditText>(ViewIds.emailInput),
                application.resources.getString(R.string.msg_invalid_email),
                true
            )
            return false
        } else if (TextUtils.isEmpty(password)) {
            ViewUtils.showFieldError(
                findViewById<TextInputEditText>(ViewIds.passwordInput),
                application.resources.getString(R.string.msg_enter_password),
                true
            )
            return false
        } else {
            // When all checks pass, passing null clears any earlier error on both fields before
            // returning true.
            ViewUtils.showFieldError(
                findViewById<TextInputEditText>(ViewIds.passwordInput),
                null,
                true
            )
            ViewUtils.showFieldError(
                findViewById<TextInputEditText>(ViewIds.emailInput),
                null,
                true
            )
            return true
        }
    }

    /**
     * Turns the login reply's metaids and coinsxp into local cache rows and the wallet balance. It
     * reads data.metaids without a null check.
     */
    fun saveUserData(data: ResponseData) {
        val gson: Gson = Gson()
        // Gson turns the id lists into JSON text, because Likes and Purchases store them in String
        // fields.
        val like: String = gson.toJson(data.metaids.like_content_ids)
        val purchases: String = gson.toJson(data.metaids.purchase_content_ids)

        // Table ids: 1 = likes, 2 = purchases, 14 = stickers
        PurchaseDatabase.getInstance().clearTable(1)
        // Each table is cleared before its save, so after a login it holds one row with the latest
        // ids and nothing left from an earlier user.
        PurchaseDatabase.getInstance().clearTable(2)
        val like_data: Likes = Likes()
        like_data.like_content_ids = like
        PurchaseDatabase.getInstance().saveEntity(1, like_data)

        val purchase_data: Purchases = Purchases()
        purchase_data.purchase_content_ids = purchases
        PurchaseDatabase.getInstance()
            .saveEntity(2, purchase_data)
        // Stickers follow the same clear-then-save pattern, built from purchase_stickers.
        PurchaseDatabase.getInstance().clearTable(14)
        PurchaseDatabase.getInstance().saveEntity(
            14,
            Stickers(data.metaids.purchase_stickers)
        )
        // The wallet is updated only when coinsxp is present, and it is stored as text. For
        // example, 250 coins becomes "250".
        if (data.coinsxp != null) {
            UserSession.getInstance().setWalletBalance("" + data.coinsxp.coins)
        }
    }
}
