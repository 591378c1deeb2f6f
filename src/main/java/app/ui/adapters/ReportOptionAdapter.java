/*
 * Shows report reasons as a single-choice list, each row with a title, a radio button and an info
 * icon. The adapter keeps the choice in selectedPosition, and choosing a row rebinds every row so
 * only that one stays checked. The choice is then reported to the listener, and the info icon
 * shows the reason's description in a Snackbar.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.florasaini.models.ReportOptionModel;
import com.fans.shivangiverma.R;
import com.google.android.material.snackbar.Snackbar;

import com.jalvovex.florasaini.app.callback.ItemClickListener;

import java.util.ArrayList;

public class ReportOptionAdapter extends RecyclerView.Adapter<ReportOptionAdapter.ReportViewHolder> {
    public ArrayList<ReportOptionModel> items;

    public ItemClickListener listener;
    /**
     * A value of -1 means nothing is chosen yet, so no radio button is checked until the user taps
     * one.
     */
    public int selectedPosition = -1;

    public ReportOptionAdapter(Context context, ArrayList<ReportOptionModel> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void showDescription(final ReportOptionAdapter.ReportViewHolder holder, View view) {
        // The description is read for the holder's position at tap time, not the position from
        // bind time.
        Snackbar snackbar = Snackbar.make(view, items.get(holder.getAdapterPosition()).description + "", Snackbar.LENGTH_LONG).setDuration(0);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // Lets a longer description wrap over up to three lines.
        textView.setMaxLines(3);
        snackbar.show();
    }

    @Override
    public void onBindViewHolder(final ReportOptionAdapter.ReportViewHolder holder, int position) {
        final ReportOptionModel model = items.get(position);
        holder.title.setText(model.label);
        // The checked state comes only from selectedPosition, so a recycled row never keeps a
        // stale check.
        holder.radio.setChecked(selectedPosition == position);
        // Listeners are attached only while the holder has a valid position; RecyclerView uses -1
        // when there is none.
        if (holder.getAdapterPosition() > -1) {
            holder.description.setOnClickListener(view -> showDescription(holder, view));
        }
        if (holder.getAdapterPosition()  > -1) {
            holder.radio.setOnClickListener(view -> {
                // For example, tapping the third row sets selectedPosition to 2.
                // notifyDataSetChanged then rebinds all rows so row 2 is the only one checked, and
                // the listener gets action 0, position 2 and the model captured at bind.
                selectedPosition = holder.getAdapterPosition();
                ReportOptionAdapter.this.notifyDataSetChanged();
                listener.onItemClick(0, selectedPosition, model);
            });
        }

    }

    @Override
    public ReportOptionAdapter.ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reporting_items, parent, false);
        ReportOptionAdapter.ReportViewHolder storyViewHolder = new ReportOptionAdapter.ReportViewHolder(view);
        return storyViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView description;
        public RadioButton radio;

        public ReportViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_report_title);
            description = itemView.findViewById(R.id.tv_report_desc);
            radio = itemView.findViewById(R.id.rb_report_option);
        }
    }
}
