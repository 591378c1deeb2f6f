/*
 * Item click callback where implementers supply only onItemClick; onItemAction and onItemClicked
 * both pass their position, status and object to it unchanged.
 */
package com.jalvovex.florasaini.app.callback;

public interface ItemClickListener {
    void onItemClick(int position, int status, Object object);

    default void onItemAction(int position, int status, Object object) {
        onItemClick(position, status, object);
    }

    default void onItemClicked(int position, int status, Object object) {
        onItemClick(position, status, object);
    }
}
