/*
 * Lists dates as selectable day buttons for the reschedule dialog. It keeps one selected position
 * and reports each tap through DateSelection.
 */
package app.videocall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The next days of the reschedule dialog; a tap selects the day and reports (position, selected position, date). */
public final class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    public interface DateSelection {
        void onSelected(int position, int selection, Object any);
    }

    private final List<Date> dates;
    private final DateSelection listener;
    /**
     * Starts at 0, so the first date is highlighted before any tap.
     */
    private int selected = 0;

    public DateAdapter(List<Date> dates, DateSelection listener) {
        this.dates = dates;
        this.listener = listener;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        Date date = dates.get(position);
        // This pattern puts the abbreviated weekday above the day of the month, for example "Mon"
        // over "07", in the default locale.
        holder.textView.setText(new SimpleDateFormat("EEE\ndd").format(date));
        holder.textView.setBackgroundResource(position == selected ? R.drawable.back_time_button : R.drawable.border_slot);
        holder.textView.setOnClickListener(view -> {
            int previous = selected;
            // Reads the holder's position at tap time rather than the position it was bound with,
            // which may be stale after items move.
            selected = holder.getAdapterPosition();
            // Both rows are rebound, so the old one gets the border and the new one the filled
            // background; tapping the already selected date rebinds that one row twice.
            notifyItemChanged(previous);
            notifyItemChanged(selected);
            // The arguments arrive as the new position, then the previous position, then the
            // tapped date.
            listener.onSelected(selected, previous, dates.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        DateViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.bt_slot);
        }
    }
}
