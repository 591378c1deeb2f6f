/*
 * Reacts to a tap on a report option. It highlights the option view, stores the tapped item in
 * AppUtils as the selected option, which ReportIssueClickListener later reads, and reveals the
 * container if it is hidden.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvovex.florasaini.models.ReportOptionModel;
import com.fans.shivangiverma.R;

import com.jalvovex.florasaini.app.callback.ItemClickListener;

public class ReportOptionViewHolder implements ItemClickListener {

    public final TextView optionView;
    public final LinearLayout containerLayout;

    public ReportOptionViewHolder(TextView optionView, LinearLayout containerLayout, Context context) {
        this.optionView = optionView;
        this.containerLayout = containerLayout;
    }

    @Override
    public void onItemClick(int i, int i1, Object item) {

        optionView.setBackgroundResource(R.drawable.bg_tertiarycolor_solid_corner_8dp);
        AppUtils.setSelectedReportOption((ReportOptionModel) item);
        if (containerLayout.getVisibility() == View.GONE) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }
}
