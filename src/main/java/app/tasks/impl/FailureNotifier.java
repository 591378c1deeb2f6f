/*
 * Runnable that OnFailureDispatcher posts to give the failed task's exception to the failure
 * listener. It runs under the dispatcher's lock, so a concurrent clear() cannot interleave.
 */
package app.tasks.impl;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

public final class FailureNotifier implements Runnable {
    public final Task task;
    public final OnFailureDispatcher<?> owner;

    public FailureNotifier(OnFailureDispatcher<?> owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (OnFailureDispatcher.getLock(owner)) {
            if (OnFailureDispatcher.getListener(owner) != null) {
                // checkNotNull requires the failed task to carry an exception.
                OnFailureDispatcher.getListener(owner).onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
