/*
 * Stores a tapped time slot in the reschedule dialog's map under "time" and redraws the slot list.
 * It then lets the dialog decide whether the selection is complete, and styles the confirm button
 * to match.
 */
package app.videocall

import androidx.core.content.ContextCompat
import com.jalvovex.florasaini.app.callback.ClickCallback
import com.jalvovex.florasaini.models.Slots
import com.fans.shivangiverma.R

class SlotSelectionCallback(val fragment: RescheduleVcDialog) : ClickCallback {

    override fun onItemClick(`object`: Any) {
        // The cast throws ClassCastException if the adapter passes anything other than a Slots
        // item.
        val slots = `object` as Slots
        fragment.map.put("time", slots.slot)
        RescheduleVcDialog.getSlotAdapter(fragment).notifyDataSetChanged()
        // Both branches use white text, so only clickability and the background drawable show
        // whether confirming is allowed.
        if (fragment.isSelectionComplete) {
            fragment.tvConfirm.isClickable = true
            fragment.tvConfirm.setBackgroundResource(R.drawable.bg_tertiarycolor_solid_corner_8dp)
            fragment.tvConfirm.setTextColor(ContextCompat.getColor(fragment.mContext, R.color.white))
        } else {
            fragment.tvConfirm.isClickable = false
            fragment.tvConfirm.setBackgroundResource(R.drawable.bg_greytext_solid_corner_8dp)
            fragment.tvConfirm.setTextColor(ContextCompat.getColor(fragment.mContext, R.color.white))
        }
    }
}
