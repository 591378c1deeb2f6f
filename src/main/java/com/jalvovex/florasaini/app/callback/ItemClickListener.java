package com.jalvovex.florasaini.app.callback;

public interface ItemClickListener {
    void onItemClick(int position, int status, Object object);
}
