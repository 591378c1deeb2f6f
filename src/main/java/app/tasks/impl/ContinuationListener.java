/*
 * Queue entry for a plain continuation. When the earlier task finishes, dispatch hands a
 * ContinuationRunnable built from this listener and that task to the chosen executor. The
 * continuation and the completer for its outcome are read through the static getters.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationListener<TResult, TContinuationResult> implements TaskListener<TResult> {
    public final Executor dispatch;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final TaskCompleter<TContinuationResult> completer;

    public ContinuationListener(Executor dispatch, Continuation<TResult, TContinuationResult> continuation,TaskCompleter<TContinuationResult> completer) {
        this.dispatch = dispatch;
        this.continuation = continuation;
        this.completer = completer;
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        dispatch.execute(new ContinuationRunnable(this, task));
    }

    /**
     * Continuation entries cannot be cleared; any call throws UnsupportedOperationException.
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public static Continuation getContinuation(ContinuationListener listener) {
        return listener.continuation;
    }

    public static TaskCompleter getCompleter(ContinuationListener listener) {
        return listener.completer;
    }
}
