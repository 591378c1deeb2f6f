/*
 * Shows a waitlist screen whose back arrow calls onBackPressed and whose join button only shows a
 * confirmation toast; nothing is sent or stored.
 */
package com.jalvovex.florasaini.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.fans.shivangiverma.R

import app.ViewIds
import app.live.tasks.SlideTransitionActivity

class WaitlistActivity : SlideTransitionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waitlist)

        // Back button
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            onBackPressed()
        }

        // Join waitlist button
        findViewById<TextView>(ViewIds.joinWaitlistButton).setOnClickListener {
            Toast.makeText(this, "Your request has been added to waitlist!", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras. Without JvmStatic, Java
         * callers reach it through Companion.
         */
        fun launch(callingActivity: Activity) {
            val intent = Intent(callingActivity, WaitlistActivity::class.java)
            callingActivity.startActivity(intent)
        }
    }
}
