package app.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import app.common.PrefsManager;

// Deep links into the app: a link that carries a referrer keeps it for the next log-in.
public final class BranchLinks {
    private static final BranchLinks INSTANCE = new BranchLinks();

    public static BranchLinks getInstance() {
        return INSTANCE;
    }

    public void handleDeepLink(Activity activity) {
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        String referrer = data == null || data.isOpaque() ? null : data.getQueryParameter("referrer_id");
        if (referrer != null && referrer.length() > 0) {
            PrefsManager.getInstance().getPreferences().edit().putString("referrer_id", referrer).apply();
        }
    }

    // The signed-in customer that later link events are counted for.
    public void identifyUser(String customerId) {
        PrefsManager.getInstance().getPreferences().edit().putString("branch_identity", customerId).apply();
    }

    public void loginWithBranch(Context context, String event, String method) {
        Analytics.sendUiClickedWithLabel(event, method);
    }

    public interface ShareCallback {
        void onLinkCreated(String shortUrl);

        void onLinkFailed();
    }

    // A link to the app that carries the sharer as referrer (read back by handleDeepLink); type names what is shared.
    public void shareDeepLink(Activity activity, String type, String id, String title, String description, ShareCallback callback) {
        if (id == null || id.isEmpty()) {
            callback.onLinkFailed();
            return;
        }
        callback.onLinkCreated(Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", activity.getPackageName()).appendQueryParameter("referrer_id", id)
                .appendQueryParameter("type", type).build().toString());
    }
}
