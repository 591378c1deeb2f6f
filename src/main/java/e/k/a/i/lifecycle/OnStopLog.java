/*
 * Builds, only when invoke runs, the onStop log message by passing the ActivityTracker's tag and a
 * fixed suffix to l_2.k.
 */
package e.k.a.i.lifecycle;

import n.v.c.a;
import n.v.d.l_2;
import n.v.d.m_2;

public final class OnStopLog extends m_2 implements a<String> {
    public final ActivityTracker tracker;

    public OnStopLog(ActivityTracker activityTracker) {
        super(0);
        this.tracker = activityTracker;
    }

    @Override // n.v.c.a
    public final String invoke() {
        return l_2.k(ActivityTracker.getTag(this.tracker), " onStop() : ");
    }
}
