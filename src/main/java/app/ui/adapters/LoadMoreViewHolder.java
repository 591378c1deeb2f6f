/*
 * Holds a list footer's progress bar and error layout, both found by id once when the holder is
 * built. This lets whoever binds the row show either the loading state or the error state. The
 * casts throw ClassCastException if the ids point at views of other types.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar progressBar;
    public LinearLayout errorLayout;

    public LoadMoreViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.loadmore_progress);
        this.progressBar = (ProgressBar) findViewById;
        View findViewById2 = itemView.findViewById(R.id.loadmore_errorlayout);
        this.errorLayout = (LinearLayout) findViewById2;
    }

    public final LinearLayout getErrorLayout() {
        return this.errorLayout;
    }

    public final ProgressBar getProgressBar() {
        return this.progressBar;
    }
}
