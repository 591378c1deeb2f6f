/*
 * Deferred onInflate step with stage 0, the lowest stage here. It passes the stored activity and
 * two Bundles to the delegate the helper holds when perform runs.
 */
package e.j.a.e.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class InflateAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final Activity activity;
    public final Bundle attrs;
    public final Bundle savedInstanceState;

    public InflateAction(DeferredLifecycleHelper deferredLifecycleHelper, Activity activity, Bundle bundle, Bundle bundle2) {
        this.helper = deferredLifecycleHelper;
        this.activity = activity;
        this.attrs = bundle;
        this.savedInstanceState = bundle2;
    }

    @Override
    public final void perform(LifecycleDelegate lifecycleDelegate) {
        // The argument is unused. The first constructor Bundle goes to onInflate before the
        // second, so swapping them at construction would swap them here.
        this.helper.getDelegate().onInflate(this.activity, this.attrs, this.savedInstanceState);
    }

    @Override
    public final int getStage() {
        return 0;
    }
}
