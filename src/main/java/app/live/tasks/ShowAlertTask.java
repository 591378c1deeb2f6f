/*
 * When run, calls AppUtils.showAlertAndFinish with the live screen's app context, the title
 * "Alert", the txt_something_wrong resource text and false as its last argument.
 */
package app.live.tasks;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;
import com.jalvovex.florasaini.activity.ActivityGoLiveAgora.LiveStatusHandler;
import com.fans.shivangiverma.R;

import app.ui.AppUtils;

public class ShowAlertTask implements Runnable {

    public final LiveStatusHandler host;

    public ShowAlertTask(LiveStatusHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        AppUtils.showAlertAndFinish(ActivityGoLiveAgora.getAppContext(host.activity),
                "Alert",
                ActivityGoLiveAgora.getAppContext(host.activity).getResources().getString(R.string.txt_something_wrong),
                false);
    }
}
