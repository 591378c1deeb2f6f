/*
 * Applies white with the heart drawable, passed twice, to the first heart layout through
 * applyColorRgb, and only while the host activity is in the foreground, so a run after the screen
 * has left it does nothing.
 */
package app.live.tasks;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.HeartHost;
import com.fans.shivangiverma.R;

public class ShowLiveHeartTintTask implements Runnable {

    public final HeartHost host;

    public ShowLiveHeartTintTask(HeartHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (ActivityGoLiveAgora.isInForeground(host.activity))
            ActivityGoLiveAgora.getHeartLayout(host.activity)
                    .applyColorRgb(host.activity.getResources()
                                    .getColor(R.color.white),
                            R.drawable.heart,
                            R.drawable.heart);
    }
}
