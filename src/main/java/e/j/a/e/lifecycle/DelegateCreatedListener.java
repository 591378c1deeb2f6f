/*
 * Reacts to a newly created delegate. It hands the delegate to the helper, runs each queued
 * lifecycle action against it in list order, then empties the queue and passes null to zad.
 */
package e.j.a.e.lifecycle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

import java.util.LinkedList;

public final class DelegateCreatedListener implements OnDelegateCreatedListener {
    public final DeferredLifecycleHelper helper;

    public DelegateCreatedListener(DeferredLifecycleHelper deferredLifecycleHelper) {
        this.helper = deferredLifecycleHelper;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate lifecycleDelegate) {
        // zac receives the delegate before any queued action runs, because the queued actions
        // fetch the delegate from the helper when they perform.
        DeferredLifecycleHelper.zac(this.helper, lifecycleDelegate);
        // Replay the actions queued before the delegate existed
        for (LifecycleAction action : (LinkedList<LifecycleAction>) DeferredLifecycleHelper.zab(this.helper)) {
            action.perform(DeferredLifecycleHelper.zaa(this.helper));
        }
        // Clearing after the loop rather than inside it avoids modifying the LinkedList while
        // iterating over it.
        DeferredLifecycleHelper.zab(this.helper).clear();
        DeferredLifecycleHelper.zad(this.helper, null);
    }
}
