/*
 * Second half of ShowLiveViewTask, posted 500 ms after the connecting label appears: sets the
 * static liveActive flag, hides the label, starts the blink animation on the live image layout and
 * shows remote video in the wrapper's mode.
 */
package app.live.tasks;

import android.view.View;

import com.jalvovex.florasaini.activity.ActivityGoLiveAgora;

public class HideLiveViewTask implements Runnable {

    public final ShowLiveViewTask wrapper;

    public HideLiveViewTask(ShowLiveViewTask wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        ActivityGoLiveAgora.liveActive = true;
        ActivityGoLiveAgora.getConnectingLabel(wrapper.host.activity).setVisibility(View.GONE);
        ActivityGoLiveAgora.getImgLiveLayout(wrapper.host.activity)
                .startAnimation(ActivityGoLiveAgora.getBlinkAnimation(wrapper.host.activity));
        ActivityGoLiveAgora.showRemoteVideo(wrapper.host.activity, wrapper.mode);
    }
}
