package com.jalvovex.florasaini.app.callback;

public interface ClickCallback {
    void onData(Object data);
}
