/*
 * Shows a confirmation after a private call request goes through, using the
 * RequestPrivateCallModel passed in as a parcelable extra. start opens this screen and finishes
 * the calling activity, so pressing back does not return to it. onCreate fills in the message and
 * order id. For users in the EPU bucket whose mobile number is not verified, it also opens the
 * verification dialog.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.util.Linkify

import com.jalvovex.florasaini.models.RequestPrivateCallModel
import com.jalvovex.florasaini.videocall.MyVideoCallRequestsActivity
import com.fans.shivangiverma.R

import app.live.tasks.SlideTransitionActivity
import app.common.UserSession
import app.ui.AppUtils
import kotlinx.android.synthetic.main.activity_private_call_booked.*

class PrivateCallBookedActivity : SlideTransitionActivity() {

    companion object PrivateCallLauncher {
        fun start(activity: Activity, apiResponse: RequestPrivateCallModel) {
            val intent = Intent(activity, PrivateCallBookedActivity::class.java)
            intent.putExtra("apiResponse", apiResponse)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_call_booked)

        ivBack.setOnClickListener { onBackPressed() }
        // The !! on the next line means a launch without this extra fails at once. start always
        // supplies it.
        val apiResponse = intent.getParcelableExtra<RequestPrivateCallModel>("apiResponse")
        tvRewardCoinsInfo.setLinkTextColor(resources.getColor(R.color.blue_color))
        tvRewardCoinsInfo.text = apiResponse!!.message
        // Links are added in two passes over the same text, each with its own mask.
        Linkify.addLinks(tvRewardCoinsInfo, 5)
        Linkify.addLinks(tvRewardCoinsInfo, 15)
        tvOrderId.text = "Your order Id - " + apiResponse.data.passbook_id
        tvBookings.setOnClickListener { openRequests() }

        if (UserSession.getInstance().isEpuBucket && !UserSession.getInstance().isMobileVerified) {
            AppUtils.showMobileEmailVerificationDialog(this@PrivateCallBookedActivity, Dialog(this@PrivateCallBookedActivity, R.style.DialogSlideAnimTwo), false, false) {
                AppUtils.showSuccessToast(this@PrivateCallBookedActivity, it)
                // After verification succeeds, a balanceUpdated broadcast lets registered
                // receivers refresh the balance.
                sendBroadcast(Intent("balanceUpdated"))
            }
        }
    }

    private fun openRequests() {
        MyVideoCallRequestsActivity.launch(this@PrivateCallBookedActivity)
        // This screen closes, so going back from the requests list skips it.
        finish()
    }
}
