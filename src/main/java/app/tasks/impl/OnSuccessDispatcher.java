/*
 * Queue entry that passes a successful task's result to an OnSuccessListener on the given executor
 * through SuccessNotifier; failed and canceled tasks are ignored. The listener may accept any
 * supertype of TResult.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class OnSuccessDispatcher<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public OnSuccessListener<? super TResult> listener;

    public OnSuccessDispatcher(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        if (task.isSuccessful()) {
            // A listener nulled by clear() stops the post here; SuccessNotifier checks again under
            // the same lock, since clear() can also run after posting.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessNotifier(this, task));
        }
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    public static OnSuccessListener getListener(OnSuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(OnSuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
