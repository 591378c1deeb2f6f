/*
 * Handles the answer to the available-slots request. It writes into the reschedule dialog's shared
 * slot list and toggles the dialog's progress bar, list and empty-state text through
 * RescheduleVcDialog's static accessors.
 */
package app.videocall;

import android.view.View;

import com.jalvovex.florasaini.models.Slots;
import com.jalvovex.florasaini.models.VideoCallSlotsResponse;

import api.ApiCallback;
import app.ui.AppUtils;

import java.util.ArrayList;

import retrofit2.Response;

/** Fills the reschedule dialog's time slots for the chosen date and duration. */
public final class AvailableSlotsCallback extends ApiCallback<VideoCallSlotsResponse> {
    private final RescheduleVcDialog dialog;

    public AvailableSlotsCallback(RescheduleVcDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Response<VideoCallSlotsResponse> response) {
        RescheduleVcDialog.getSlotsProgressBar(dialog).setVisibility(View.GONE);
        VideoCallSlotsResponse body = response.body();
        ArrayList<Slots> slots = RescheduleVcDialog.getTimeSlots(dialog);
        // The list is cleared before parsing, so slots from a previously chosen date never survive
        // a failed or error answer.
        slots.clear();
        // With no body or with the error flag set, the list stays empty, which hides the list and
        // shows the no-slots text below.
        if (body != null && !body.getError()) {
            for (String time : body.getData().getSlots()) {
                Slots slot = new Slots();
                slot.setSlot(time);
                slots.add(slot);
            }
        }
        // The adapter receives the same list object the dialog holds.
        RescheduleVcDialog.getSlotAdapter(dialog).updateSlots(slots);
        RescheduleVcDialog.getSlotsRecyclerView(dialog).setVisibility(slots.isEmpty() ? View.GONE : View.VISIBLE);
        RescheduleVcDialog.getNoSlotsText(dialog).setVisibility(slots.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int code, String msg) {
        // A failure only hides the spinner and toasts the message; the slot list and its
        // visibility are left as they were.
        RescheduleVcDialog.getSlotsProgressBar(dialog).setVisibility(View.GONE);
        AppUtils.showSuccessToast(RescheduleVcDialog.getDialogContext(dialog), msg);
    }
}
