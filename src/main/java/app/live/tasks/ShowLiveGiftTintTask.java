/*
 * Tints the second heart layout white via applyColor, only while
 * ActivityGoLiveAgora.isInForeground holds for the host activity, so a run after the screen goes
 * to the background does nothing.
 */
package app.live.tasks;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.GiftHost;
import com.fans.shivangiverma.R;

public class ShowLiveGiftTintTask implements Runnable {

    public final GiftHost host;

    public ShowLiveGiftTintTask(GiftHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (ActivityGoLiveAgora.isInForeground(host.activity))
            ActivityGoLiveAgora.getHeartLayoutTwo(host.activity)
                    .applyColor(host.activity.getResources().getColor(R.color.white));

    }
}
