/*
 * Shows one greeting order that arrives as a parcelable extra: it fills the date rows, message,
 * order ID, thumbnail and the optional declined details, then wires the buttons for play, share,
 * help and download. Downloads go through the system DownloadManager. The activity keeps the
 * enqueued ID and two flags, so the completion broadcast seen by downloadReceiver can update the
 * status label and block repeat downloads. The download path runs from onDownloadClick through the
 * permission request to startDownload and then enqueueDownload. When the permission is granted
 * later, onRequestPermissionsResult resumes the path from pendingUrl. The receiver lives from
 * onCreate to onDestroy.
 */
package com.jalvovex.florasaini.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.jalvovex.florasaini.models.GreetingOrderDetail
import com.fans.shivangiverma.R

import app.live.tasks.SlideTransitionActivity
import app.live.tasks.ImageLoadKt.loadImage
import app.common.UserSession as SessionManager
import app.ui.AppUtils
import app.client.core.util.ShareHelper

import java.io.File

class GreetingOrderDetailActivity : SlideTransitionActivity() {

    private val logTag = "GreetingOrderDetail"
    /**
     * Passed to requestPermission and matched again in onRequestPermissionsResult; if the two
     * values differ, a late grant never restarts the download.
     */
    private val storagePermissionRequestCode = 11

    /**
     * Set when a request is enqueued and cleared by the completion broadcast; while it is true,
     * startDownload ignores taps.
     */
    private var downloading = false
    /**
     * Set only after a successful completion; from then on startDownload shows a toast instead of
     * enqueuing again.
     */
    private var downloaded = false
    /**
     * ID returned by DownloadManager.enqueue and compared with EXTRA_DOWNLOAD_ID in the receiver,
     * so completions of other downloads are ignored; it is 0 until the first enqueue.
     */
    private var downloadId = 0L
    /**
     * Holds the URL across the permission request so onRequestPermissionsResult can start the
     * download with it; only onDownloadClick sets it, and only with a non-blank value.
     */
    private var pendingUrl: String = ""

    companion object Launcher {
        /**
         * Stores the order under "data", which onCreate reads with a non-null assertion, so
         * callers must always supply it; showInfoSection decides whether the info header is shown.
         */
        fun start(callingActivity: Activity, data: GreetingOrderDetail, showInfoSection: Boolean) {
            val intent = Intent(callingActivity, GreetingOrderDetailActivity::class.java)
            intent.putExtra("data", data)
            intent.putExtra("show_info_section", showInfoSection)
            callingActivity.startActivity(intent)
        }
    }

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onVideoClick(data: GreetingOrderDetail, view: View) {
        // The player needs both URLs; if either one is null, a generic error toast is shown
        // instead.
        val videoUrl = data.videoUrl;
        val coverImgUrl = data.thumbnailUrl;
        if (videoUrl != null && coverImgUrl != null) {
            playVideo(videoUrl, coverImgUrl, "Starcast video", "");
        } else {
            Toast.makeText(this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    fun onHelpClick(data: GreetingOrderDetail, view: View) {
        val shippingIntent = Intent(this, HelpSupportActivity::class.java)
        shippingIntent.putExtra("ORDER_ID", data.orderId)
        shippingIntent.putExtra("CAPTURE_TYPE", "Greetings")
        startActivity(shippingIntent)
    }

    fun onDownloadClick(data: GreetingOrderDetail, view: View) {
        val downloadUrl = data.downloadUrl;
        // A null or blank download URL ends in the error toast. If requestPermission returns true,
        // the download starts at once; otherwise the start is left to onRequestPermissionsResult.
        if (downloadUrl != null && downloadUrl.isNotBlank()) {
            pendingUrl = downloadUrl
            if (requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    storagePermissionRequestCode
                )
            ) {
                startDownload(pendingUrl)
            }
        } else {
            Toast.makeText(this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    fun onShareClick(data: GreetingOrderDetail, view: View) {
        shareVideo(data.videoUrl, data.thumbnailUrl)
    }

    /**
     * Callback of the verification dialog opened in onCreate: it shows the message and broadcasts
     * the "balanceUpdated" action for any listening receiver.
     */
    private fun onBalanceUpdate(message: String) {
        AppUtils.showSuccessToast(this, message)
        sendBroadcast(Intent("balanceUpdated"))
    }

    fun enqueueDownload(url: String) {
        // The file name is the URL's last path segment; a path ending in /v/abc.mp4 saves as
        // abc.mp4 in the public Downloads directory.
        val fileName = Uri.parse(url).lastPathSegment

        val destination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(destination, fileName)

        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle("Clipvault Video")
            .setDescription("Downloading..")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationUri(Uri.fromFile(file))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned ID replaces any earlier one, so only the most recent request is matched by
        // the receiver.
        downloadId = downloadManager.enqueue(request);
    }

    fun startDownload(url: String) {
        // While a download is running, taps do nothing; after a success they only show the toast
        // about where the file is.
        if (!downloading) {
            if (!downloaded) {
                enqueueDownload(url);
                findViewById<TextView>(R.id.greetingOrderDetailDownloadStatus).text =
                    "Downloading..."
                downloading = true;
            } else {
                Toast.makeText(
                    this,
                    "Your video has already been downloaded, you can find it under Downloads section using any File Manager app",
                    Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //check if the broadcast message is for our enqueued download
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == referenceId) {
                // Cleared on both success and failure, so the user can retry after a failure;
                // downloaded stays false in that case.
                downloading = false;
                if (AppUtils.isDownloadSuccessful(context, referenceId)) {
                    findViewById<TextView>(R.id.greetingOrderDetailDownloadStatus).text = "Downloaded";
                    downloaded = true;
                } else {
                    Toast.makeText(this@GreetingOrderDetailActivity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting_order_detail)


        val displayInfoSection = intent.getBooleanExtra("show_info_section", false);
        if (displayInfoSection) {
            findViewById<TextView>(R.id.greetingOrderDetailInfoHeader).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.greetingOrderDetailInfoHeader).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.greetingOrderDetailBack).setOnClickListener {
            onBackClick(it)
        }

        // The non-null assertion crashes the launch if "data" is missing; every click handler
        // below captures this object.
        val data = (intent.getParcelableExtra("data") as GreetingOrderDetail?)!!

        // main info
        findViewById<TextView>(R.id.greetingOrderDetailEventDate).text =
            AppUtils.convertDateString(data.occasionDate, "yyyy-MM-dd hh:mm:ss", "dd MMMM yyyy")
        findViewById<TextView>(R.id.greetingOrderDetailMessage).text =
            "Message - ${data.message}"

        findViewById<TextView>(R.id.greetingOrderDetailOrderID).text = "ORDER ID - ${data.orderId}"
        findViewById<TextView>(R.id.greetingOrderDetailPaymentDate).text =
            AppUtils.convertDateString(
                data.paymentDate,
                "yyyy-MM-dd hh:mm:ss",
                "dd MMM yyyy | hh:mm aaa"
            )
        // The payment row is always made visible; the pending, received and declined rows are
        // switched to VISIBLE only when their date is non-null.
        findViewById<LinearLayout>(R.id.greetingOrderDetailBlockDate1).visibility = View.VISIBLE


        if (data.pendingDate != null) {
            findViewById<TextView>(R.id.greetingOrderDetailPendingDate).text =
                AppUtils.convertDateString(
                    data.pendingDate,
                    "yyyy-MM-dd hh:mm:ss",
                    "dd MMM yyyy | hh:mm aaa"
                )
            findViewById<LinearLayout>(R.id.greetingOrderDetailBlockDate2).visibility = View.VISIBLE
        }

        if (data.receivedDate != null) {
            findViewById<TextView>(R.id.greetingOrderDetailReceivedDate).text =
                AppUtils.convertDateString(
                    data.receivedDate,
                    "yyyy-MM-dd hh:mm:ss",
                    "dd MMM yyyy | hh:mm aaa"
                )
            findViewById<LinearLayout>(R.id.greetingOrderDetailBlockDate3).visibility = View.VISIBLE
        }

        // clipToOutline exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val preview = findViewById<ImageView>(R.id.iv_video_thumbnail);
            preview.clipToOutline = true
        }
        data.thumbnailUrl?.let { loadImage(findViewById<ImageView>(R.id.iv_video_thumbnail), it) }

        findViewById<FrameLayout>(R.id.greetingOrderDetailVideoPlay).setOnClickListener {
            onVideoClick(data, it)
        }

        if (data.declinedDate != null) {
            findViewById<TextView>(R.id.greetingOrderDetailDeclinedDate).text =
                AppUtils.convertDateString(
                    data.declinedDate,
                    "yyyy-MM-dd hh:mm:ss",
                    "dd MMM yyyy | hh:mm aaa"
                )
            findViewById<LinearLayout>(R.id.greetingOrderDetailBlockDate4).visibility =
                View.VISIBLE

            // The reason text is set only when it is non-blank; otherwise the view keeps whatever
            // the layout gives it.
            if (data.declinedReason != null) {
                if (data.declinedReason.isNotBlank()) {
                    findViewById<TextView>(R.id.greetingOrderDetailDeclinedReason).text =
                        data.declinedReason
                }
            }
        }

        findViewById<CardView>(R.id.greetingOrderDetailHelp).setOnClickListener {

            onHelpClick(data, it)
        }
        findViewById<LinearLayout>(R.id.greetingOrderDetailDownloadContainer).setOnClickListener {

            onDownloadClick(data, it)
        }
        findViewById<LinearLayout>(R.id.greetingOrderDetailShareContainer).setOnClickListener {
            onShareClick(data, it)
        }

        // Paired with unregisterReceiver in onDestroy; between the two, completions update the
        // label even while the screen is paused.
        registerReceiver(
            downloadReceiver, IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE
            )
        )


        // Only for sessions where isEpuBucket is true and the mobile number is unverified; the
        // string the dialog hands back is passed to onBalanceUpdate.
        if (SessionManager.getInstance().isEpuBucket()) {
            if (!SessionManager.getInstance().isMobileVerified()) {
                AppUtils.showMobileEmailVerificationDialog(
                    this,
                    Dialog(this, R.style.DialogSlideAnimTwo),
                    false,
                    false
                ) {
                    onBalanceUpdate(it)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        val message = "onRequestPermissionsResult " + grantResults.getOrNull(0) + " " + requestCode
        if (requestCode == storagePermissionRequestCode) {
            // getOrNull(0) yields null for an empty result array, as when the request is
            // cancelled; null never equals PERMISSION_GRANTED, so that case gets the toast.
            if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                startDownload(pendingUrl)
            } else {
                Toast.makeText(
                    this,
                    "Storage permission is required to download video. Please enable it from Settings",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    fun shareVideo(videoUrl: String?, coverImgUrl: String?) {
        // Both URLs must be non-null and non-blank; ShareHelper then gets fixed type and source
        // tags for this share.
        if (videoUrl != null && !videoUrl.isBlank() && coverImgUrl != null && !coverImgUrl.isBlank()) {
            ShareHelper.getInstance().share(
                this,
                "greetings",
                videoUrl,
                coverImgUrl,
                "Greetings Video",
                "system_share"
            )
        } else {
            Toast.makeText(this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the URL, cover, name and ID under fixed extra keys; when called from onVideoClick the
     * ID is an empty string.
     */
    fun playVideo(videoUrl: String, videoThumbnailUrl: String, videoName: String, videoId: String) {
        val intent = Intent(this, ExoplayerView::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("VIDEO_URL", videoUrl)
        intent.putExtra("COVER_IMG", videoThumbnailUrl)
        intent.putExtra("VIDEO_NAME", videoName)
        intent.putExtra("VIDEO_ID", videoId)
        startActivity(intent)
    }


}
