package com.jalvovex.florasaini.app.callback;

/**
 * Reports an open state. The boxed Boolean lets callers pass null.
 */
public interface ResultCallback2 {
    void onValue(Boolean isOpen);
}
