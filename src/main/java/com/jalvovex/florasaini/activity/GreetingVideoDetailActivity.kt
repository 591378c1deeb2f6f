/*
 * Shows a greeting video described only by string extras: it loads the thumbnail, plays the video
 * from either the thumbnail or the play button, opens help with the order ID, and downloads the
 * video. Download state uses the DownloadManager ID plus downloading and downloaded flags.
 * downloadReceiver updates that state; it is registered in onCreate and removed in onDestroy. The
 * download URL is read from the intent on each startDownload call instead of being stored, so a
 * permission grant can resume the download with no saved field.
 */
package com.jalvovex.florasaini.activity

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.fans.shivangiverma.R

import app.live.tasks.SlideTransitionActivity
import app.live.tasks.ImageLoadKt.loadImage
import app.ui.AppUtils

import java.io.File

class GreetingVideoDetailActivity : SlideTransitionActivity() {


    private val logTag = "GreetingVidDetail"

    /**
     * Blocks new taps while a request is in flight; the completion broadcast clears it.
     */
    private var downloading: Boolean = false
    /**
     * Set only on a successful completion; after that, taps just show the Downloads toast.
     */
    private var downloaded: Boolean = false
    private var downloadId = 0L;
    /**
     * Must match the check in onRequestPermissionsResult for a late grant to start the download.
     */
    private val storagePermissionRequestCode = 11

    fun onBackClick(view: View) {
        onBackPressed()
    }

    fun onPlayClick(view: View) {
        playVideo();
    }

    fun onCoverClick(view: View) {
        playVideo();
    }

    fun onHelpClick(view: View) {
        openHelp();
    }

    /**
     * Shows the error toast only when no video_url extra was passed.
     */
    fun onInfoClick(view: View) {
        val videoUrl = intent.getStringExtra("video_url");
        if (videoUrl == null) {
            Toast.makeText(this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    fun onDownloadClick(view: View) {
        if (requestPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                storagePermissionRequestCode
            )
        ) {
            startDownload();
        }
    }

    fun enqueueDownload(url: String) {
        // The last path segment becomes the file name, so a URL ending in /v/abc.mp4 saves as
        // Downloads/abc.mp4.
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
        // Kept so the receiver can tell this request's completion apart from others.
        downloadId = downloadManager.enqueue(request);
    }

    fun startDownload() {
        if (!downloading) {
            if (!downloaded) {
                // getStringExtra returns null when download_url is absent; a null or blank value
                // gives the error toast and leaves both flags unchanged.
                val url = intent.getStringExtra("download_url");
                if (url != null && url.isNotBlank()) {
                    enqueueDownload(url);
                    findViewById<TextView>(R.id.greetingOrderDetailDownloadStatus).text = "Downloading"
                    downloading = true;
                } else {
                    Toast.makeText(this, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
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
                // Cleared on failure too, so another tap can retry.
                downloading = false;
                if (AppUtils.isDownloadSuccessful(context, referenceId)) {
                    findViewById<TextView>(R.id.greetingOrderDetailDownloadStatus).text = "Downloaded";
                    downloaded = true;
                } else {
                    Toast.makeText(this@GreetingVideoDetailActivity, R.string.txt_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting_video_detail)

        findViewById<ImageView>(R.id.greetingOrderDetailBack).setOnClickListener {
            onBackClick(it)
        }

        val coverImgUrl = intent.getStringExtra("thumbnail_url");
        // The thumbnail loads only when its extra is present.
        if (coverImgUrl != null) {
            loadImage(findViewById<ImageView>(R.id.iv_video_thumbnail),
                coverImgUrl
            );
        }
        // Both views open the player with the same extras.
        findViewById<ImageView>(R.id.iv_video_thumbnail).setOnClickListener { onPlayClick(it); }
        findViewById<ImageView>(R.id.greetingVideoPlay).setOnClickListener { onCoverClick(it); }

        findViewById<LinearLayout>(R.id.greetingVideoHelpContainer).setOnClickListener { onHelpClick(it); }
        findViewById<LinearLayout>(R.id.greetingOrderDetailShareContainer).setOnClickListener { onInfoClick(it); }
        findViewById<LinearLayout>(R.id.greetingOrderDetailDownloadContainer).setOnClickListener { onDownloadClick(it); }

        // Stays registered until onDestroy unregisters it.
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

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
        val message = "onRequestPermissionsResult " + grantResults.firstOrNull() + " " + requestCode
        if (requestCode == storagePermissionRequestCode) {
            // The isNotEmpty check guards index 0 when a cancelled request returns an empty array.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            } else {
                Toast.makeText(
                    this,
                    "Storage permission is required to download video. Please enable it from Settings",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    fun openHelp() {
        val shippingIntent = Intent(this, HelpSupportActivity::class.java)
        // getStringExtra returns null if order_id was not passed, and ORDER_ID is then sent as
        // null.
        shippingIntent.putExtra("ORDER_ID", intent.getStringExtra("order_id"))
        shippingIntent.putExtra("CAPTURE_TYPE", "Greetings")
        startActivity(shippingIntent)
    }

    fun playVideo() {
        val intent = Intent(this, ExoplayerView::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Missing extras are forwarded as null; the name and ID are always empty strings here.
        intent.putExtra("VIDEO_URL", this.intent.getStringExtra("video_url"))
        intent.putExtra("COVER_IMG", this.intent.getStringExtra("thumbnail_url"))
        intent.putExtra("VIDEO_NAME", "")
        intent.putExtra("VIDEO_ID", "")
        startActivity(intent)
    }
}
