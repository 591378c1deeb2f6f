/*
 * Reports an item's status, payload and state string by its list position.
 */
package com.jalvovex.florasaini.app.callback;

public interface ActionListener {
    void onStatus(int position, int status, Object object, String state);
}
