/*
 * Contract for a deferred lifecycle step: perform runs the step and getStage reports its stage
 * number.
 */
package e.j.a.e.lifecycle;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface LifecycleAction {
    void perform(LifecycleDelegate lifecycleDelegate);

    int getStage();
}
