/*
 * Shows a horizontal list of rate card options as single-choice chips. Selection state lives in
 * each Ratecard's own selected flag. A click clears every flag, sets the tapped one and reports
 * that Ratecard through the ClickCallback. Binding then reads the flag back to choose the
 * highlighted or plain style. The Context used for drawables and colours is captured when the
 * first view holder is created.
 */
package app.videocall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.ArtistConfig;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ClickCallback;

import java.util.ArrayList;

public final class RatecardAdapter extends RecyclerView.Adapter<RatecardViewHolder> {
    private Context context;
    /**
     * The caller's list itself is stored, not a copy, so selected flags written here are visible
     * on the caller's Ratecard objects.
     */
    private final ArrayList<ArtistConfig.PrivateVideoCall.Ratecard> list;
    private final ClickCallback listner;

    public RatecardAdapter(ArrayList<ArtistConfig.PrivateVideoCall.Ratecard> list, ClickCallback listner) {
        this.list = list;
        this.listner = listner;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Clearing first keeps at most one Ratecard selected; the callback receives the model object,
     * not its position.
     */
    public static void onRatecardClicked(RatecardAdapter this$0, int i, View view) {
        this$0.clearSelect();
        this$0.list.get(i).selected = true;
        this$0.listner.onItemClick(this$0.list.get(i));
    }

    public final void clearSelect() {
        int size = this.list.size();
        for (int i = 0; i < size; i++) {
            this.list.get(i).selected = false;
        }
    }

    @Override
    public void onBindViewHolder(RatecardViewHolder holder, int i) {
        CharSequence str = this.list.get(i).label;
        boolean z;
        // A null or zero-length label counts as missing, so the chip falls back to a duration
        // text.
        if (str != null && str.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            TextView textView = holder.getTextView();
            if (textView != null) {
                textView.setText(this.list.get(i).label);
            }
        } else {
            TextView textView2 = holder.getTextView();
            if (textView2 != null) {
                // For example, a duration of 30 with no label shows "30 min".
                textView2.setText(this.list.get(i).duration + " min");
            }
        }
        if (this.list.get(i).selected) {
            TextView textView3 = holder.getTextView();
            if (textView3 != null) {
                // getContext() is set in onCreateViewHolder, which RecyclerView always runs before
                // any bind, so it is not null here.
                textView3.setBackground(getContext().getResources().getDrawable(R.drawable.back_time_button));
            }
            TextView textView4 = holder.getTextView();
            if (textView4 != null) {
                textView4.setTextColor(getContext().getColor(R.color.white));
            }
        } else {
            TextView textView5 = holder.getTextView();
            if (textView5 != null) {
                textView5.setBackground(getContext().getResources().getDrawable(R.drawable.border_slot));
            }
            TextView textView6 = holder.getTextView();
            if (textView6 != null) {
                textView6.setTextColor(getContext().getColor(R.color.color_chip_unselected));
            }
        }
        TextView textView7 = holder.getTextView();
        if (textView7 != null) {
            // The listener captures the position from this bind, so the click reports whichever
            // item sat at that index when the chip was last bound.
            textView7.setOnClickListener(view -> onRatecardClicked(this, i, view));
        }
    }

    @Override
    public RatecardViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        // Stores the parent's context so onBindViewHolder can resolve drawables and colours.
        setContext(context);
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        return new RatecardViewHolder(viewRoot);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
