/*
 * Caches the views of one video call request row, each looked up by id once when the holder is
 * built, and exposes them through getters that return the same instances. The fields are public
 * and not final, so code holding the holder can swap a view, and the getters then return the new
 * one. RequestCountdownTimer reads the parent layout and the reschedule, join-now and
 * user-acceptance texts to rearrange the row once its countdown ends.
 */
package app.videocall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView timeSlotText;
    public AppCompatTextView bookingDateText;
    public AppCompatTextView requestByText;
    /**
     * Its top and bottom are reconnected to joinNowText when a RequestCountdownTimer finishes, so
     * both views must sit in parentLayout.
     */
    public AppCompatTextView rescheduleText;
    public AppCompatTextView joinNowText;
    public AppCompatTextView acceptText;
    /**
     * Must be the ConstraintLayout containing the other views, because RequestCountdownTimer
     * clones and reapplies a ConstraintSet on it.
     */
    public ConstraintLayout parentLayout;
    /**
     * Hidden by RequestCountdownTimer at the same moment joinNowText becomes visible.
     */
    public AppCompatTextView userAcceptanceText;
    public AppCompatImageView helpIcon;
    public AppCompatTextView rescheduleByLabel;
    public RequestViewHolder(@NonNull View itemView) {
        super(itemView);
        timeSlotText = itemView.findViewById(R.id.tvTimeSlot);
        bookingDateText = itemView.findViewById(R.id.tvBookingDate);
        requestByText = itemView.findViewById(R.id.tvRequestBy);
        rescheduleText = itemView.findViewById(R.id.tvRescheduleCall);
        joinNowText = itemView.findViewById(R.id.tvJoinNow);
        acceptText = itemView.findViewById(R.id.tvAccept);
        parentLayout = itemView.findViewById(R.id.parentLayout);
        userAcceptanceText = itemView.findViewById(R.id.tvUserAcceptance);
        helpIcon = itemView.findViewById(R.id.ivHelp);
        rescheduleByLabel = itemView.findViewById(R.id.tvRescheduleByLabel);
    }

    public final AppCompatImageView getHelpIcon() {
        return helpIcon;
    }

    public final ConstraintLayout getParentLayout() {
        return parentLayout;
    }

    public final AppCompatTextView getAcceptText() {
        return acceptText;
    }

    public final AppCompatTextView getBookingDateText() {
        return bookingDateText;
    }

    public final AppCompatTextView getJoinNowText() {
        return joinNowText;
    }

    public final AppCompatTextView getRequestByText() {
        return requestByText;
    }

    public final AppCompatTextView getRescheduleByLabel() {
        return rescheduleByLabel;
    }

    public final AppCompatTextView getRescheduleText() {
        return rescheduleText;
    }

    public final AppCompatTextView getTimeSlotText() {
        return timeSlotText;
    }

    public final AppCompatTextView getUserAcceptanceText() {
        return userAcceptanceText;
    }
}
