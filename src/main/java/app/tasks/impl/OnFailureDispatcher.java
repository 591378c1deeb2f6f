/*
 * Queue entry that reports a failed task to an OnFailureListener on the given executor through
 * FailureNotifier. clear() drops the listener under the lock, and the notifier takes that lock
 * before calling the listener.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class OnFailureDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor executor;//Executor for posting task
    public final Object lock = new Object();
    public OnFailureListener listener;//listener that should be called

    public OnFailureDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        // Failure means neither success nor cancellation: a canceled task has isSuccessful false
        // but is skipped here, so a cancellation is never reported as a failure.
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureNotifier(this, task));
        }
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    public static OnFailureListener getListener(OnFailureDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(OnFailureDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
