/*
 * A Runnable whose run does nothing, for use wherever a task is required but no work is wanted.
 */
package app.ui;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // Do nothing
    }
}
