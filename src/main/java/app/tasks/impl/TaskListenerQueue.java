/*
 * Holds TaskListener entries until notifyListeners drains them, dispatching each to the task once
 * and removing it. The running flag lets only one caller drain at a time. A concurrent call
 * returns at once, and entries added during a drain are picked up by the loop already running.
 */
package app.tasks.impl;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskListenerQueue<TResult> {
    public final Object lock = new Object();//Lock for listeners queue
    public Queue<TaskListener<TResult>> listeners;//Queue of all listeners waiting for dispatch
    public boolean running;//Is TaskListeners currently running?

    public final void addListener(TaskListener<TResult> taskListener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayDeque<>();
            }
            listeners.add(taskListener);
        }
    }

    public final void notifyListeners(Task<TResult> task) {
        synchronized (lock) {
            if (listeners == null || running) {
                return;
            }
            running = true;
        }
        while (true) {
            final TaskListener<TResult> taskListener;
            synchronized (lock) {
                taskListener = listeners.poll();
                if (taskListener == null) {
                    running = false;
                    return;
                }
            }
            // Dispatched outside the lock so other threads can add entries while a dispatch runs.
            taskListener.dispatch(task);
        }
    }
}
