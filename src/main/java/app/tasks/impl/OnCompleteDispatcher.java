/*
 * Queue entry that posts every finished task, whatever its outcome, to an OnCompleteListener on
 * the given executor by way of CompletionNotifier.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class OnCompleteDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnCompleteListener<TResult> listener;

    public OnCompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }


    @Override
    public final void dispatch(Task<TResult> task) {
        // Checked under the lock so a cleared dispatcher posts nothing; the notifier repeats the
        // check because clear() may still run before the notifier executes.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new CompletionNotifier(this, task));
    }


    @Override
    public final void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    public static OnCompleteListener getListener(OnCompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(OnCompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
