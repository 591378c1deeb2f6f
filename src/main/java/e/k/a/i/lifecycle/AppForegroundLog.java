package e.k.a.i.lifecycle;

import n.v.c.a;
import n.v.d.m_2;

public final class AppForegroundLog extends m_2 implements a<String> {
    public static final AppForegroundLog INSTANCE = new AppForegroundLog();

    public AppForegroundLog() {
        super(0);
    }

    @Override // n.v.c.a
    public final String invoke() {
        return "Core_LifecycleManager onAppForeground() : Application in foreground.";
    }
}
