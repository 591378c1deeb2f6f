/*
 * Single-method callback that hands a clicked item's data to the listener.
 */
package com.jalvovex.florasaini.app.callback;

public interface ClickCallback {
    void onItemClick(Object data);
}
