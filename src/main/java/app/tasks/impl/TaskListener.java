package app.tasks.impl;

import com.google.android.gms.tasks.Task;

public interface TaskListener<TResult> {
    void dispatch(Task<TResult> task);//Called with the task when listeners are notified

    /**
     * Detaches the callback so later dispatches do nothing; continuation listeners throw instead.
     */
    void clear();
}
