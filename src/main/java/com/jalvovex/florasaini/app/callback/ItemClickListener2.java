package com.jalvovex.florasaini.app.callback;

public interface ItemClickListener2 {
    void onResult(boolean status, int check);
}
