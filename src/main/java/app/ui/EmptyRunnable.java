/*
 * Runnable that does nothing when run, used as a placeholder action.
 */
package app.ui;

public class EmptyRunnable implements Runnable {

    @Override
    public void run() {
    }
}
