/*
 * Queue entry that sends a canceled task to an OnCanceledListener through an executor and ignores
 * any other outcome. The listener is checked under the lock before a CanceledNotifier is posted,
 * and the notifier checks it again.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class OnCanceledDispatcher<TResult> implements TaskListener<TResult>{
    public final Executor executor;
    /**
     * Guards listener; CanceledNotifier takes the same lock through getLock.
     */
    public final Object lock = new Object();
    public OnCanceledListener listener;

    public OnCanceledDispatcher(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        if (task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CanceledNotifier(this));
        }
    }

    /**
     * Once this returns, no later callback reaches the listener, because the notifier reads it
     * under the same lock.
     */
    @Override
    public final void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    public static OnCanceledListener getListener(OnCanceledDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public static Object getLock(OnCanceledDispatcher dispatcher) {
        return dispatcher.lock;
    }
}
