package com.jalvovex.florasaini.app.callback;

/**
 * Signals that an operation has finished, with no result.
 */
public interface VoidCallback {
    void onDone();
}
