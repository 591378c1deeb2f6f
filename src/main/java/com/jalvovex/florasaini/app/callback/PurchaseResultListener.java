/*
 * Reports a purchase outcome as a success flag plus an integer check value.
 */
package com.jalvovex.florasaini.app.callback;

public interface PurchaseResultListener {
    void onResult(boolean status, int check);
}
