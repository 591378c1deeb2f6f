/*
 * Handles the answer to a live event's feedback. Each outcome first dismisses the dialog's
 * progress dialog. An error body shows its first error message. A good body logs the rating to
 * analytics, toasts the server's message and calls the dialog's feedback callback. A failed call
 * toasts the failure message.
 */
package app.ui;

import android.widget.Toast;

import com.jalvovex.florasaini.models.HomePageResponse;

import java.util.HashMap;

import api.ApiCallback;
import retrofit2.Response;

/** The answer to a live event's feedback (support/customer/feedback/live): thanked, and the dialog is done. */
public class FeedbackCallback extends ApiCallback<HomePageResponse> {
    public final LiveEventFeedbackDialog dialog;
    public final HashMap<String, String> params;

    public FeedbackCallback(LiveEventFeedbackDialog dialog, HashMap<String, String> params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onSuccess(Response<HomePageResponse> response) {
        LiveEventFeedbackDialog.getProgressDialog(dialog).dismiss();
        HomePageResponse body = response.body();
        // A null body passes null messages to showFirstMessage; the feedback callback is reached
        // only on success.
        if (body == null || Boolean.TRUE.equals(body.error)) {
            AppUtils.showFirstMessage(LiveEventFeedbackDialog.getContext(dialog), body == null ? null : body.errorMessages, Toast.LENGTH_SHORT);
            return;
        }
        // The event action carries the "ratings" value from the params that were sent.
        AppUtils.sendAnalyticsEvent(LiveEventFeedbackDialog.getScreenName(dialog), "Feedback : " + params.get("ratings"), "Success");
        AppUtils.showMessageToast(LiveEventFeedbackDialog.getContext(dialog), body.message, Toast.LENGTH_SHORT);
        LiveEventFeedbackDialog.getFeedbackCallback(dialog).onComplete();
    }

    @Override
    public void onFailure(int code, String message) {
        LiveEventFeedbackDialog.getProgressDialog(dialog).dismiss();
        AppUtils.showMessageToast(LiveEventFeedbackDialog.getContext(dialog), message, Toast.LENGTH_SHORT);
    }
}
