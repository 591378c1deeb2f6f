/*
 * Passes a bucket content item with its position and status, plus an ItemRefreshCallback the
 * receiver can use.
 */
package com.jalvovex.florasaini.app.callback;

import com.jalvovex.florasaini.models.sqlite.BucketContentsData;

import app.dashboard.adapter.ItemRefreshCallback;

public interface ListCallback {
    void onBucketContents(int position, int status, BucketContentsData object, ItemRefreshCallback callback);
}
