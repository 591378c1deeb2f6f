package com.jalvovex.florasaini.app.callback;

public interface FeedCallback {
    void onCancel();
}
