/*
 * Re-applies the activity's current tab through HomeScreen.setCurrentTab and then makes the menu
 * button clickable again, so clicks resume only after the tab is set.
 */
package app.live.tasks;

import com.jalvovex.florasaini.activity.HomeScreen;
import com.jalvovex.florasaini.activity.HomeScreen.ClickHost;

public class HomeEnableClickTask implements Runnable {

    public final ClickHost host;

    public HomeEnableClickTask(ClickHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        HomeScreen.setCurrentTab(host.activity, host.activity.getCurrentTab());
        HomeScreen.getMenuButton(host.activity).setClickable(true);
    }
}
