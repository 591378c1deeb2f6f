/*
 * Callback that CoreLifecycleManager.notifyListeners calls with a Context for each registered
 * listener.
 */
package e.k.a.i.listener;

import android.content.Context;

public interface AppContextListener {
    void onContextAvailable(Context context);
}
