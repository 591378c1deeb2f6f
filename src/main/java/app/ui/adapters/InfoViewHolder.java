/*
 * Holds an info row's message text and its container layout, both found by id once when the holder
 * is built, so binding code can reach them cheaply. The casts throw ClassCastException if those
 * ids point at views of other types.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class InfoViewHolder extends RecyclerView.ViewHolder {

    public TextView messageView;
    public LinearLayout layout;

    public InfoViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.txt_info_message);
        this.messageView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.lly_info);
        this.layout = (LinearLayout) findViewById2;
    }

    public final LinearLayout getLayout() {
        return this.layout;
    }

    public final TextView getMessageView() {
        return this.messageView;
    }
}
