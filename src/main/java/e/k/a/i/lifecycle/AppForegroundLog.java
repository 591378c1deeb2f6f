/*
 * Supplies, through the shared INSTANCE, the fixed message that CoreLifecycleManager.onSdkEnabled
 * logs when it marks the application as being in the foreground.
 */
package e.k.a.i.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppForegroundLog extends Lambda<String> implements Function0<String> {
    public static final AppForegroundLog INSTANCE = new AppForegroundLog();

    public AppForegroundLog() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        return "Core_LifecycleManager onAppForeground() : Application in foreground.";
    }
}
