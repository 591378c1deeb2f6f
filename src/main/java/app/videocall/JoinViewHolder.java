/*
 * Holds the three views of one call row, the day label, the info text and the join button, looked
 * up by id once at construction. CallSnackbarAdapter then sets texts and click handling through
 * the getters, which return these same instances.
 */
package app.videocall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;

public final class JoinViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeView;
    public final TextView infoView;
    public final AppCompatButton joinButton;
    public JoinViewHolder(@NonNull View itemView) {
        super(itemView);
        timeView = itemView.findViewById(R.id.tv_time);
        infoView = itemView.findViewById(R.id.tv_info);
        joinButton = itemView.findViewById(R.id.bt_join);
    }

    public final AppCompatButton getJoinButton() {
        return joinButton;
    }

    public final TextView getTimeView() {
        return timeView;
    }

    public final TextView getInfoView() {
        return infoView;
    }
}
