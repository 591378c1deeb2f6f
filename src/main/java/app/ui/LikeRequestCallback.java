/*
 * Logs like failures to analytics; on success it notifies an optional completion callback.
 */
package app.ui;

import com.jalvovex.florasaini.models.Likes;

import api.ApiCallback;

/***
 * Callback for like event
 */
public class LikeRequestCallback extends ApiCallback<Likes> {
    public final AppUtils.Callback2 callback;
    public final String tag;
    public final String description;

    public LikeRequestCallback(AppUtils.Callback2 callback2, String str, String str2) {
        this.callback = callback2;
        this.tag = str;
        this.description = str2;
    }

    @Override
    public void onError(int value, String message) {
        AppUtils.sendAnalyticsEvent(this.tag, "Like : " + this.description, "Failed : " + message);
    }

    @Override
    public void onSuccess(retrofit2.Response<Likes> response) {
        // The callback may be null. Success does not inspect the response body.
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }
}
