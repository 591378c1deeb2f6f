/*
 * Runnable that OnSuccessDispatcher posts to give the task's result to the success listener.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

public final class SuccessNotifier implements Runnable {
    public final OnSuccessDispatcher<?> owner;
    public final Task task;

    public SuccessNotifier(OnSuccessDispatcher<?> owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Holding the dispatcher lock keeps clear() from interleaving with the call; getResult is
        // read here, on the executor's thread.
        synchronized (OnSuccessDispatcher.getLock(owner)) {
            if (OnSuccessDispatcher.getListener(owner) != null) {
                OnSuccessDispatcher.getListener(owner).onSuccess(task.getResult());
            }
        }
    }
}
