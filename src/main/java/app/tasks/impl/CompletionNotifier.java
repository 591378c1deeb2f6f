/*
 * Runnable that OnCompleteDispatcher hands to its executor; it gives the finished task to the
 * complete listener whatever the task's outcome.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

public final class CompletionNotifier implements Runnable {
    public final OnCompleteDispatcher<?> owner;
    public final Task task;

    public CompletionNotifier(OnCompleteDispatcher<?> owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Holding the dispatcher lock keeps clear() from dropping the listener mid-call, and a
        // listener cleared after posting is skipped here.
        synchronized (OnCompleteDispatcher.getLock(owner)) {
            if (OnCompleteDispatcher.getListener(owner) != null) {
                OnCompleteDispatcher.getListener(owner).onComplete(task);
            }
        }
    }
}
