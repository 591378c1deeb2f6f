package app.videocall

import androidx.core.content.ContextCompat
import app.interfaces.ClickCallback
import com.jalvovex.florasaini.models.Slots
import com.fans.shivangiverma.R

class SlotSelectionCallback(val fragment: RescheduleVcDialog) : ClickCallback {

    override fun onSlotSelected(`object`: Any) {
        val slots = `object` as Slots
        fragment.params.put("time", slots.slot)
        fragment.slotsAdapter.notifyDataSetChanged()
        if (fragment.isReady) {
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
