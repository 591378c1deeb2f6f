/*
 * Feeds the earlier task's result to a success continuation and chains the task it returns. Errors
 * go to the listener's callbacks rather than straight to the completer, so failure and cancel take
 * the same path as an inner task's outcome.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.CancellationException;

public final class SuccessContinuationRunnable implements Runnable {
    public final SuccessContinuationListener listener;
    public final Task task;

    public SuccessContinuationRunnable(SuccessContinuationListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            // getResult throws when the earlier task did not succeed. A failure comes as
            // RuntimeExecutionException and is unwrapped to its cause. A cancellation comes as
            // CancellationException and cancels the result task.
            then = SuccessContinuationListener.getContinuation(listener).then(task.getResult());
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                listener.onFailure((Exception) e.getCause());
            } else {
                listener.onFailure(e);
            }
            return;
        } catch (CancellationException e2) {
            listener.onCanceled();
            return;
        } catch (Exception e3) {
            listener.onFailure(e3);
            return;
        }
        if (then == null) {
            listener.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            then.addOnSuccessListener(TaskExecutors.zza, listener);
            then.addOnFailureListener(TaskExecutors.zza, listener);
            then.addOnCanceledListener(TaskExecutors.zza, listener);
        }
    }
}
