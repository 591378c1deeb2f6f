/*
 * Builds, only when invoke runs, the notifyOnAppBackground log message by passing the
 * BackgroundTracker's tag and a fixed suffix to l_2.k.
 */
package e.k.a.i.lifecycle;

import n.v.c.a;
import n.v.d.l_2;
import n.v.d.m_2;

public final class NotifyBackgroundLog extends m_2 implements a<String> {
    public final BackgroundTracker tracker;

    public NotifyBackgroundLog(BackgroundTracker backgroundTracker) {
        super(0);
        this.tracker = backgroundTracker;
    }

    @Override // n.v.c.a
    public final String invoke() {
        return l_2.k(BackgroundTracker.getTag(this.tracker), " notifyOnAppBackground() : ");
    }
}
