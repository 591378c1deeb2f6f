/*
 * Holds the chip TextView with id bt_slot from an item_time row. The field stays null if the row
 * has no such view, which is why the adapters null-check getTextView() before every use.
 */
package app.videocall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class RatecardViewHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public RatecardViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.bt_slot);
        this.textView = (TextView) findViewById;
    }

    public final TextView getTextView() {
        return this.textView;
    }
}
