/*
 * Queue entry for a continuation that runs only on success and returns a Task. dispatch runs
 * SuccessContinuationRunnable on the executor. That runnable either settles the completer through
 * this object's callbacks or registers this object on the continuation's task. The three callbacks
 * map success, failure and cancel onto the completer, so the result task follows the inner one.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class SuccessContinuationListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, TaskListener {
    public final Executor dispatch;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final TaskCompleter<TContinuationResult> completer;

    public SuccessContinuationListener(Executor dispatch, SuccessContinuation<TResult, TContinuationResult> continuation, TaskCompleter<TContinuationResult> completer) {
        this.dispatch = dispatch;
        this.continuation = continuation;
        this.completer = completer;
    }

    @Override
    public final void dispatch(Task task) {
        dispatch.execute(new SuccessContinuationRunnable(this, task));
    }

    @Override
    public final void onCanceled() {
        completer.cancel();
    }

    @Override
    public final void onFailure(Exception e) {
        completer.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult tContinuationResult) {
        completer.setResult(tContinuationResult);
    }

    /**
     * Clearing is unsupported and always throws UnsupportedOperationException.
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Only the continuation has a static getter; the completer is reached through the callbacks.
     */
    public static SuccessContinuation getContinuation(SuccessContinuationListener listener) {
        return listener.continuation;
    }
}
