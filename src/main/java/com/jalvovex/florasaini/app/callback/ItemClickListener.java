package com.jalvovex.florasaini.app.callback;

public interface ItemClickListener {
    void onResult(int position, int status, Object object);
}
