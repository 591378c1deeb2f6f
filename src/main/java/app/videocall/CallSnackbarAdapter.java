/*
 * Lists video calls, one row per ContentDetailsPojo, each showing a day label, a line with the
 * call time and artist name, and a join button. Binding picks the label by comparing the item's
 * date string with today's, then hands the holder and item to updateJoinVisibility. That method
 * shows the join button at once, starts a JoinButtonTimer that shows it when the start time
 * arrives, or hides it when a parseable end time has already passed. Taps on the button go to the
 * ItemClickListener given at construction.
 */
package app.videocall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.ContentDetailsPojo;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ItemClickListener;
import app.ui.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CallSnackbarAdapter extends RecyclerView.Adapter<JoinViewHolder> {
    /**
     * The caller's list itself, not a copy; binding and getItemCount read it directly, so changes
     * made through it show only after the adapter is notified.
     */
    public ArrayList<ContentDetailsPojo> itemList;
    public ItemClickListener clickListener;


    /**
     * The Context argument is not kept; only the list and the listener are stored.
     */
    public CallSnackbarAdapter(Context mContext,
                        ArrayList<ContentDetailsPojo> itemList,
                        ItemClickListener clickOnItem) {
        this.itemList = itemList;
        clickListener = clickOnItem;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the position it was made for; onCreateViewHolder ignores the type because every row
     * inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public JoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_call_snackbar, parent, false);
        return new JoinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JoinViewHolder holder, int position) {
        ContentDetailsPojo contentDetailsPojo = itemList.get(holder.getAdapterPosition());
        String time = "Video call @ " + contentDetailsPojo.time + " (IST)" + " with " + contentDetailsPojo.artist.name;
        String date;
        // Today's date in the same yyyy-MM-dd form as the item's date string, so an equal string
        // means the call is today; any other value is reformatted by AppUtils.convertDateString
        // into dd MMM yyyy.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dt12 = dt1.format(cal.getTime());


        if (dt12.equals(contentDetailsPojo.date)) {
            date = "Today";
        } else {
            date = AppUtils.convertDateString(contentDetailsPojo.date,
                    "yyyy-MM-dd", "dd MMM yyyy");
            time = "Video call @ " + contentDetailsPojo.time + " (IST)" + " with " + contentDetailsPojo.artist.name;
        }
        // Runs before the texts are set and may start a JoinButtonTimer that later makes this
        // holder's button visible.
        updateJoinVisibility(holder, contentDetailsPojo);

        holder.getTimeView().setText(date);
        holder.getInfoView().setText(time);
        // The listener captures this bind's item but reads the adapter position at tap time, and
        // AppUtils.isDoubleTap drops a repeat tap before the listener is reached.
        holder.getJoinButton().setOnClickListener(view -> {
            if (AppUtils.isDoubleTap())
                return;
            clickListener.onItemClick(0, holder.getAdapterPosition(), contentDetailsPojo);

        });
    }

    /**
     * The start comes from date plus a 12-hour time such as 10:30 PM. Example: with now at 10:20
     * PM the difference is 600000 ms, above the 300000 ms threshold, so a 600000 ms timer shows
     * the button at 10:30 PM; at 10:27 PM the difference is 180000 ms and the button shows at
     * once, as it does for a start already past.
     */
    public final void updateJoinVisibility(@NonNull JoinViewHolder holder, ContentDetailsPojo contentDetailsPojo) {

        Date currentDate;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        // Formatting the current time and parsing it back drops seconds and milliseconds, so both
        // times compare at minute precision.
        String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
        try {
            currentDate = dateFormat.parse(formattedDate);
            Date startDate = dateFormat.parse(contentDetailsPojo.date + " " + contentDetailsPojo.time);

            long difference = startDate.getTime() - currentDate.getTime();
            // more than five minutes ahead: reveal the button once the countdown ends
            if (difference > (5 * 60 * 1000)) {
                new JoinButtonTimer(difference, 1000, holder.getJoinButton()).start();
            } else {
                holder.getJoinButton().setVisibility(View.VISIBLE);
            }
            // Runs after the start check, so a past end hides the button even when the lines above
            // just made it visible; a future end changes nothing.
            if (!TextUtils.isEmpty(contentDetailsPojo.scheduled_end_at)) {
                try {
                    // strip ordinal suffixes (1st, 2nd, 3rd, 4th) so the end time can be parsed
                    contentDetailsPojo.scheduled_end_at =
                            contentDetailsPojo.scheduled_end_at.replaceAll("st", "");
                    contentDetailsPojo.scheduled_end_at =
                            contentDetailsPojo.scheduled_end_at.replaceAll("nd", "");
                    contentDetailsPojo.scheduled_end_at =
                            contentDetailsPojo.scheduled_end_at.replaceAll("rd", "");
                    contentDetailsPojo.scheduled_end_at =
                            contentDetailsPojo.scheduled_end_at.replaceAll("th", "");
                    // Expects day, short month name, year, a comma and 12-hour time, so a day
                    // written 21st must reach this parse as 21; the stripped string is written
                    // back into the item, and later binds reparse the already stripped value.
                    SimpleDateFormat dateFormatEnd = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
                    startDate = dateFormatEnd.parse(contentDetailsPojo.scheduled_end_at);

                    // startDate and difference are reused for the end time; a negative value means
                    // the end lies before the current minute.
                    difference = startDate.getTime() - currentDate.getTime();
                    if (difference < 0) {
                        holder.getJoinButton().setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // an unparseable end time leaves the button as it is
                }
            }
        } catch (ParseException e) {
            // an unparseable start time leaves the button as it is
        } catch (Throwable th) {
            // Any throwable other than a ParseException, unchecked ones included, reaches the
            // caller instead of being swallowed.
            throw sneakyThrow(th);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    // rethrows checked exceptions such as ParseException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
