/*
 * Deferred onCreate step with stage 1 that passes the saved Bundle to whichever delegate the
 * helper holds at the time perform runs.
 */
package e.j.a.e.lifecycle;

import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class CreateAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final Bundle savedState;

    public CreateAction(DeferredLifecycleHelper deferredLifecycleHelper, Bundle bundle) {
        this.helper = deferredLifecycleHelper;
        this.savedState = bundle;
    }

    @Override
    public final void perform(LifecycleDelegate lifecycleDelegate) {
        // The argument is ignored and the delegate is fetched from the helper instead, so the
        // helper must already hold one.
        this.helper.getDelegate().onCreate(this.savedState);
    }

    @Override
    public final int getStage() {
        // The stages across these actions are inflate 0, create 1, create view 2, start 4 and
        // resume 5.
        return 1;
    }
}
