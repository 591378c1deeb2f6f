/*
 * Shows the footer row of a paged list: a progress bar while a page load runs and an error layout
 * when it fails.
 */
package app.videocall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

import app.ui.PagingNetworkState;
import app.ui.ProgressState;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public LinearLayout errorLayout;

    public LoadMoreViewHolder(@NonNull View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.loadmore_progress);
        errorLayout = itemView.findViewById(R.id.loadmore_errorlayout);
    }

    /**
     * Sets both views on every call, so a recycled holder keeps no earlier state; a null state, or
     * any status other than RUNNING or FAILED, hides both views.
     */
    public final void bindState(PagingNetworkState state) {
        if (state != null && state.status == ProgressState.RUNNING) progressBar.setVisibility(View.VISIBLE);
        else progressBar.setVisibility(View.GONE);

        if (state != null && state.status == ProgressState.FAILED) errorLayout.setVisibility(View.VISIBLE);
        else errorLayout.setVisibility(View.GONE);

    }
}
