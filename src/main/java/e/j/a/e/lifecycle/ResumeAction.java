/*
 * Deferred onResume step with stage 5, the highest stage among these actions, forwarded to
 * whichever delegate the helper holds when perform runs.
 */
package e.j.a.e.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class ResumeAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;

    public ResumeAction(DeferredLifecycleHelper deferredLifecycleHelper) {
        this.helper = deferredLifecycleHelper;
    }

    @Override
    public final void perform(LifecycleDelegate lifecycleDelegate) {
        // The argument is ignored; the delegate is read from the helper.
        this.helper.getDelegate().onResume();
    }

    @Override
    public final int getStage() {
        return 5;
    }
}
