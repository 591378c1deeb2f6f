/*
 * Runs the wrapped task after resetting the calling thread to default priority 0; the int
 * constructor argument is not kept.
 */
package e.j.a.e.threading;

public final class PriorityRunnable implements Runnable {
    public final Runnable task;
    
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(0);
        this.task.run();
    }

    public PriorityRunnable(Runnable runnable, int i) {
        this.task = runnable;
    }
}
