package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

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
        callback.onLinkCreated(appLink(activity, type, id));
    }

    private static String appLink(Context context, String type, String id) {
        return Uri.parse("https://play.google.com/store/apps/details").buildUpon()
                .appendQueryParameter("id", context.getPackageName()).appendQueryParameter("referrer_id", id)
                .appendQueryParameter("type", type).build().toString();
    }

    /**
     * Shares a link to the app that carries the sharer as referrer through a channel (whatsapp, facebook, twitter, sms,
     * email, copy_link); the callback hears whether it went out (false: no app for the channel).
     */
    public void shareLinkToApp(Activity activity, String type, String id, String title, String description, String iconUrl,
                               kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback, String channel) {
        if (id == null || id.isEmpty()) {
            callback.invoke(false);
            return;
        }
        String link = appLink(activity, type, id), text = description + "\n" + link;
        Intent intent;
        switch (channel) {
            case "copy_link":
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(title, link));
                Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show();
                callback.invoke(true);
                return;
            case "sms":
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text);
                break;
            case "email":
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
                break;
            default:
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
                if (channel.equals("whatsapp")) intent.setPackage("com.whatsapp");
                if (channel.equals("facebook")) intent.setPackage("com.facebook.katana");
                if (channel.equals("twitter")) intent.setPackage("com.twitter.android");
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "No app found to share with", Toast.LENGTH_SHORT).show();
            callback.invoke(false);
            return;
        }
        activity.startActivity(intent);
        callback.invoke(true);
    }
}
