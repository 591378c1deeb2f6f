/*
 * Holds the bt_slot TextView of an item_time row for SlotAdapter. The view is looked up once per
 * holder, and getTextView() may return null if the row does not contain that id.
 */
package app.videocall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class SlotViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public SlotViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.bt_slot);
        this.textView = (TextView) findViewById;
    }

    public final TextView getTextView() {
        return this.textView;
    }
}
