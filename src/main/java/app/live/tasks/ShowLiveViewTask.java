/*
 * Shows the connecting label, then posts HideLiveViewTask 500 ms later; that task reads this
 * object's host and mode.
 */
package app.live.tasks;

import android.os.Handler;
import android.view.View;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.LiveStatusHandler;

public class ShowLiveViewTask implements Runnable {

    public final LiveStatusHandler host;
    public final int mode;

    public ShowLiveViewTask(LiveStatusHandler host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void run() {

        ActivityGoLiveAgora.getConnectingLabel(host.activity).setVisibility(View.VISIBLE);
        // new Handler() uses the current thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new HideLiveViewTask(this), 500L);
    }
}
