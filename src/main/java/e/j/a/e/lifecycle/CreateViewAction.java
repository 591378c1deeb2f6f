/*
 * Deferred onCreateView step with stage 2. It asks the helper's delegate for a view built from the
 * stored inflater, parent and saved state, then makes that view the container's only child.
 */
package e.j.a.e.lifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class CreateViewAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final FrameLayout container;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;

    public CreateViewAction(DeferredLifecycleHelper deferredLifecycleHelper, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.helper = deferredLifecycleHelper;
        this.container = frameLayout;
        this.inflater = layoutInflater;
        this.parent = viewGroup;
        this.savedState = bundle;
    }

    @Override
    public final void perform(LifecycleDelegate lifecycleDelegate) {
        // Clearing first means the container ends with exactly one child, the view just returned
        // by the delegate.
        this.container.removeAllViews();
        // The delegate comes from the helper rather than from the argument, and whatever
        // onCreateView returns is added as-is.
        this.container.addView(this.helper.getDelegate().onCreateView(this.inflater, this.parent, this.savedState));
    }

    @Override
    public final int getStage() {
        return 2;
    }
}
