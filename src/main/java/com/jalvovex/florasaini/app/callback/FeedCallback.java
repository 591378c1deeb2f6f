/*
 * Feed callback where only retry must be implemented; each default action, including dismiss, just
 * calls retry.
 */
package com.jalvovex.florasaini.app.callback;

public interface FeedCallback {
    void retry();

    default void onLoadMoreErrorClicked() {
        retry();
    }

    default void onArtistChatClicked() {
        retry();
    }

    default void onActionClick() {
        retry();
    }

    default void dismiss() {
        retry();
    }
}
