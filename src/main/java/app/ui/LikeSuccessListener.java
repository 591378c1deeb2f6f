/*
 * On like completion, logs a success event tagged with the host dialog's screen name and content
 * id.
 */
package app.ui;

/***
 * Analytics callback for like operation
 */
public class LikeSuccessListener implements AppUtils.Callback2 {
    public final NotificationPreviewDialog host;

    public LikeSuccessListener(NotificationPreviewDialog host) {
        this.host = host;
    }

    @Override
    public void onComplete() {
        AppUtils.sendAnalyticsEvent(NotificationPreviewDialog.getScreenName(host), "Like : " + NotificationPreviewDialog.getContent(host)._id, "Success");
    }
}
