/*
 * Shows a list of video-call requests in one fragment and reacts to reschedule results from a
 * shared view model. onCreate inflates the layout and binds the back arrow. It then reuses the
 * fragment restored under its class-name tag, or adds a new one. Only after that does it subscribe
 * to VcViewModel's rescheduleState. The dialog opened by showContentDialog is kept in a field; on
 * SUCCESS it is dismissed and the fragment refreshes its requests, while FAILED shows a message.
 * checkPermissions asks for any missing camera and storage permissions (plus microphone for one
 * request code) and reports whether all were already granted.
 */
package com.jalvovex.florasaini.videocall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui.AppUtils
import app.ui.PagingNetworkState
import app.ui.ProgressState
import app.videocall.RescheduleVcDialog
import app.videocall.VcRequestListFragment
import app.videocall.VcViewModel
import com.jalvovex.florasaini.models.ContentDetailsPojo
import com.fans.shivangiverma.R

class MyVideoCallRequestsActivity : AppCompatActivity() {

    /**
     * Replaced in onCreate by the instance the fragment manager restored when the activity is
     * recreated, so refreshRequests reaches the fragment actually on screen rather than an
     * unattached new one.
     */
    var requestsFragment = VcRequestListFragment()

    /**
     *     UI components
     */
    lateinit var ivBackArrow: ImageView

    /**
     * Holds the last dialog opened by showContentDialog so a successful reschedule can dismiss it;
     * it stays null until a dialog is shown.
     */
    var dialog: RescheduleVcDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_video_call_requests)
        bindViews()

        val restored = supportFragmentManager.findFragmentByTag(requestsFragment.javaClass.simpleName) as? VcRequestListFragment
        if (restored != null) {
            requestsFragment = restored
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.contentFragment, requestsFragment, requestsFragment.javaClass.simpleName)
            transaction.commit()
        }

        // Subscribed only after requestsFragment is settled, because the SUCCESS branch calls
        // refreshRequests on it.
        obtainViewModel()

    }

    private fun obtainViewModel() {
        vcRequestVm = ViewModelProviders.of(this).get(VcViewModel::class.java)
        vcRequestVm.rescheduleState.observe(this, Observer { this.onVcRequestState(it) })
    }

    /**
     * RUNNING does nothing; FAILED falls back to the generic error string when the server message
     * is null or empty.
     */
    private fun onVcRequestState(it: PagingNetworkState) {
        when (it.status) {
            ProgressState.SUCCESS -> {
                dismissDialog()
                requestsFragment.refreshRequests()
            }
            ProgressState.FAILED -> {
                AppUtils.showMessageIfError("info_message", this, "",
                        if (it.message.isNullOrEmpty())
                            this.getString(R.string.str_something_wrong)
                        else
                            it.message, false, true)
            }
            ProgressState.RUNNING -> {

            }
        }
    }

    /**
     * Returns true only when every checked permission is already granted; otherwise it starts the
     * system request with requestCode and returns false, so the outcome arrives later in
     * onRequestPermissionsResult.
     */
    fun checkPermissions(requestCode: Int): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val recordAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)

        val permissions = ArrayList<String>()

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // RECORD_AUDIO joins the check only for request code 1564; other codes check camera and
        // storage alone.
        if (requestCode == 1564) {
            if (recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO)
            }
        }

        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
            return false
        }
        return true
    }


    private fun dismissDialog() {
        dialog?.let {
            dialog!!.dismiss()
        }
    }

    private fun bindViews() {
        ivBackArrow = findViewById(R.id.iv_back_arrow)
        ivBackArrow.setOnClickListener { onBackPressed() }
    }

    fun showContentDialog(bucketInnerContent: ContentDetailsPojo) {
        dialog = RescheduleVcDialog(bucketInnerContent)
        dialog?.show(supportFragmentManager, MyVideoCallRequestsActivity::class.java.simpleName)
    }

    companion object Launcher {
        fun launch(callingActivity: Activity) {
            callingActivity.startActivity(Intent(callingActivity, MyVideoCallRequestsActivity::class.java))
        }
    }

    /**
     * Assigned in obtainViewModel during onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vcRequestVm: VcViewModel

}
