/*
 * Delivers a selected GoLiveGiftsItem to the listener.
 */
package com.jalvovex.florasaini.app.callback;

import com.jalvovex.florasaini.models.sqlite.GoLiveGiftsItem;

public interface GiftSelectListener {
    void onGiftSelected(GoLiveGiftsItem item);
}
