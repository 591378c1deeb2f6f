/*
 * Hides the live screen's connecting label unless isComboAnimating reports a running combo
 * animation, in which case nothing changes.
 */
package app.live.tasks;

import android.view.View;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.LiveStatusHandler;

public class HideLiveOverlayTask implements Runnable {

    public final LiveStatusHandler host;

    public HideLiveOverlayTask(LiveStatusHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!ActivityGoLiveAgora.isComboAnimating(host.activity)) {
            // Both branches set GONE, so any non-null label ends up hidden whether or not it was
            // visible; a null label is left alone.
            if (ActivityGoLiveAgora.getConnectingLabel(host.activity) != null
                    && (ActivityGoLiveAgora.getConnectingLabel(host.activity).getVisibility() == View.VISIBLE)) {
                ActivityGoLiveAgora.getConnectingLabel(host.activity).setVisibility(View.GONE);
            } else if (ActivityGoLiveAgora.getConnectingLabel(host.activity) != null)
                ActivityGoLiveAgora.getConnectingLabel(host.activity).setVisibility(View.GONE);
        }
    }
}
