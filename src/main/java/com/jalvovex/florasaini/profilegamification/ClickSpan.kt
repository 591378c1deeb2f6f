/*
 * Builds a clickable text span that cancels pending input events on the tapped view before running
 * the supplied action, and draws its text underlined in the primary_text colour from the
 * activity's application context.
 */
package com.jalvovex.florasaini.profilegamification

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.fans.shivangiverma.R

import androidx.core.content.ContextCompat

class ClickSpan(private val action: () -> Unit,val activity:LoginActivityV2) : ClickableSpan() {
    override fun onClick(p0: View) {
        p0.cancelPendingInputEvents()
        action()
    }
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText=true
        ds.color=ContextCompat.getColor(activity.applicationContext,R.color.primary_text)
    }
}
