package com.jalvovex.florasaini.app.callback;

public interface ItemClickListener2 {
    void onToggle(boolean status, int check);
}
