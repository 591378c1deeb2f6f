/*
 * Sets the third heart layout to white with applyColor when the host activity is in the
 * foreground, as ActivityGoLiveAgora.isInForeground reports; otherwise the run leaves the view as
 * it is.
 */
package app.live.tasks;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.TintHost;
import com.fans.shivangiverma.R;

public class TintLiveChatTask implements Runnable {

    public final TintHost host;

    public TintLiveChatTask(TintHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (ActivityGoLiveAgora.isInForeground(host.activity))
            ActivityGoLiveAgora.getHeartLayoutThree(host.activity)
                    .applyColor(host.activity.getResources().getColor(R.color.white));
    }
}
