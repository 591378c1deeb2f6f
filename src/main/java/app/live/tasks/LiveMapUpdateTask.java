/*
 * Captures a host and a raw params Map at construction and, when run, passes that same map to
 * ActivityGoLiveAgora.showIncomingGift for the host's activity.
 */
package app.live.tasks;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.MapHost;

import java.util.Map;

public class LiveMapUpdateTask implements Runnable {

    public final MapHost host;
    public final Map params;

    public LiveMapUpdateTask(MapHost host, Map params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public void run() {
        ActivityGoLiveAgora.showIncomingGift(host.activity, this.params);
    }
}
