/*
 * Builds, only when invoke runs, an onStop log message that names the stopped activity. It
 * concatenates the tracker's tag, fixed text and the activity's fully qualified class name.
 */
package e.k.a.i.lifecycle;

import android.app.Activity;

import n.v.c.a;
import n.v.d.m_2;

public final class OnStopActivityLog extends m_2 implements a<String> {
    public final Activity activity;
    public final ActivityTracker tracker;

    public OnStopActivityLog(ActivityTracker activityTracker, Activity activity) {
        super(0);
        this.tracker = activityTracker;
        this.activity = activity;
    }

    @Override // n.v.c.a
    public final String invoke() {
        return ActivityTracker.getTag(this.tracker) + " onStop() : Activity Stopped: " + this.activity.getClass().getName();
    }
}
