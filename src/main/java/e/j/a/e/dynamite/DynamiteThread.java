/*
 * Runs a thread that lowers itself to the lowest priority and then waits on its own monitor until
 * it is interrupted.
 */
package e.j.a.e.dynamite;

public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup threadGroup, String str) {
        // The passed name is ignored; every instance is named GmsDynamite.
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            // Parks the thread until it is interrupted
            try {
                // Looping re-waits after any wakeup; only an interrupt exits.
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
