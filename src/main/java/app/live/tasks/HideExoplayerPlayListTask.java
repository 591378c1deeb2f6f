/*
 * Hides ExoplayerPlayListView's loading view, then calls setPlayWhenReady(true) on its player so
 * playback starts as soon as the player is ready.
 */
package app.live.tasks;

import android.view.View;

import com.jalvovex.florasaini.activity.ExoplayerPlayListView;
import com.jalvovex.florasaini.activity.ExoplayerPlayListView.HideHost;

public class HideExoplayerPlayListTask implements Runnable {

    public final HideHost host;

    public HideExoplayerPlayListTask(HideHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        ExoplayerPlayListView.getLoadingView(host.activity).setVisibility(View.GONE);
        ExoplayerPlayListView.getPlayer(host.activity).setPlayWhenReady(true);
    }
}
