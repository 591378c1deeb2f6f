/*
 * Debounces Enter key-downs and touch-downs, returning true when the event arrives within 500 ms
 * of the last accepted one and should be ignored. Both methods share the static lastEventTime, so
 * a key press followed closely by a touch is also blocked. SystemClock.elapsedRealtime is
 * monotonic, so changes to the wall clock don't affect the window.
 */
package app.ui.guard;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ClickGuard {
    public static final Logger LOG = LoggerFactory.getLogger(ClickGuard.class);
    /**
     * -1 means nothing has been accepted yet, so the first qualifying event always passes.
     */
    public static long lastEventTime = -1;

    public static final boolean isKeyDebounced(KeyEvent ev, View v) {
        if (ev.getAction() == KeyEvent.ACTION_DOWN && ev.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // A blocked event does not update the timestamp, so the window runs from the last
            // accepted event. With an accept at 1000, an event at 1300 is blocked (300 < 500) and
            // one at 1600 passes (600).
            if (lastEventTime != -1 && SystemClock.elapsedRealtime() - lastEventTime < 500) {
                LOG.warn("too many key events " + v + " " + ev.getAction());
                return true;
            } else {
                lastEventTime = SystemClock.elapsedRealtime();
            }
        }
        return false;
    }

    /**
     * Events other than ACTION_DOWN return false without touching the timestamp.
     */
    public static final boolean isTouchDebounced(MotionEvent ev, View v) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (lastEventTime != -1 && SystemClock.elapsedRealtime() - lastEventTime < 500) {
                LOG.warn("too many touch events " + v + " " + ev.getAction());
                return true;
            } else {
                lastEventTime = SystemClock.elapsedRealtime();
            }
        }
        return false;
    }
}
