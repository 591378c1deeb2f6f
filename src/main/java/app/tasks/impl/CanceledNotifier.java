/*
 * Runnable that OnCanceledDispatcher posts to its executor; it calls the cancel listener only if
 * the dispatcher still holds one when the runnable takes the dispatcher's lock.
 */
package app.tasks.impl;

public final class CanceledNotifier implements Runnable {
    public final OnCanceledDispatcher<?> owner;

    public CanceledNotifier(OnCanceledDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized (OnCanceledDispatcher.getLock(owner)) {
            if (OnCanceledDispatcher.getListener(owner) != null) {
                OnCanceledDispatcher.getListener(owner).onCanceled();
            }
        }
    }
}
