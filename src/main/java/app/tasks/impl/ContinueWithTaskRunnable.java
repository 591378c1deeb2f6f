/*
 * Runs a task-returning continuation on the earlier task and chains the result. An exception from
 * the continuation settles the completer directly. A returned task gets the listener attached, so
 * its outcome reaches the completer later.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

public final class ContinueWithTaskRunnable implements Runnable {
    public final ContinueWithTaskListener listener;
    public final Task task;

    public ContinueWithTaskRunnable(ContinueWithTaskListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = (Task) ContinueWithTaskListener.getContinuation(listener).then(task);
        } catch (RuntimeExecutionException e) {
            // RuntimeExecutionException is unwrapped so the completer sees the underlying error;
            // for example, a continuation calling getResult on a task that failed with an
            // IOException stores that IOException. A cause that is not an Exception keeps the
            // wrapper.
            if (e.getCause() instanceof Exception) {
                ContinueWithTaskListener.getCompleter(listener).setException((Exception) e.getCause());
            } else {
                ContinueWithTaskListener.getCompleter(listener).setException(e);
            }
            return;
        } catch (Exception e2) {
            ContinueWithTaskListener.getCompleter(listener).setException(e2);
            return;
        }
        // A null return cannot be chained, so it is reported as a failure through the listener.
        if (then == null) {
            listener.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            then.addOnSuccessListener(TaskExecutors.zza, listener);
            then.addOnFailureListener(TaskExecutors.zza, listener);
            then.addOnCanceledListener(TaskExecutors.zza, listener);
        }
    }
}
