/*
 * Shows the time slots for the chosen date as single-choice chips. The adapter keeps its own list
 * and starts empty. updateSlots replaces that list's contents and redraws every row. A tap clears
 * every slot's selected flag, selects the tapped slot and reports it through the ClickCallback.
 * Binding highlights the selected slot with the primary colour.
 */
package app.videocall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.Slots;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ClickCallback;

import java.util.ArrayList;

public final class SlotAdapter extends RecyclerView.Adapter<SlotViewHolder> {
    private Context context;
    private final ClickCallback listner;
    /**
     * Owned by the adapter: updateSlots copies elements into it, so later changes to the caller's
     * list are not seen.
     */
    private ArrayList<Slots> slots;

    public SlotAdapter(ClickCallback listner) {
        this.listner = listner;
        this.slots = new ArrayList<>();
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void clearSelect() {
        int size = this.slots.size();
        for (int i = 0; i < size; i++) {
            this.slots.get(i).setSelected(false);
        }
    }

    /**
     * Clearing first keeps at most one Slots entry selected; the callback receives the Slots
     * object.
     */
    public static void onSlotClicked(SlotAdapter this$0, int i, View view) {
        this$0.clearSelect();
        this$0.slots.get(i).setSelected(true);
        this$0.listner.onItemClick(this$0.slots.get(i));
    }

    @Override
    public void onBindViewHolder(SlotViewHolder holder, int i) {
        TextView textView = holder.getTextView();
        if (textView != null) {
            textView.setText(this.slots.get(i).getSlot());
        }
        // The selected chip uses colorPrimary text on the time button background, while the others
        // use the plain border style.
        if (this.slots.get(i).getSelected()) {
            TextView textView2 = holder.getTextView();
            if (textView2 != null) {
                textView2.setBackground(getContext().getResources().getDrawable(R.drawable.back_time_button));
            }
            TextView textView3 = holder.getTextView();
            if (textView3 != null) {
                textView3.setTextColor(getContext().getColor(R.color.colorPrimary));
            }
        } else {
            TextView textView4 = holder.getTextView();
            if (textView4 != null) {
                textView4.setBackground(getContext().getResources().getDrawable(R.drawable.border_slot));
            }
            TextView textView5 = holder.getTextView();
            if (textView5 != null) {
                textView5.setTextColor(getContext().getColor(R.color.color_chip_unselected));
            }
        }
        TextView textView6 = holder.getTextView();
        if (textView6 != null) {
            // The position captured here is the one from this bind, not from the moment of the
            // click.
            textView6.setOnClickListener(view -> onSlotClicked(this, i, view));
        }
    }

    @Override
    public SlotViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        // Binding reads drawables and colours through this context, and RecyclerView always
        // creates a holder before it binds one.
        setContext(context);
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        return new SlotViewHolder(viewRoot);
    }

    @Override
    public int getItemCount() {
        return this.slots.size();
    }

    /**
     * The list is cleared before copying, so an empty updatedList leaves no rows;
     * notifyDataSetChanged then rebinds everything.
     */
    public final void updateSlots(ArrayList<Slots> updatedList) {
        this.slots.clear();
        this.slots.addAll(updatedList);
        notifyDataSetChanged();
    }
}
