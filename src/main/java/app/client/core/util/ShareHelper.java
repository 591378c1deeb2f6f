package app.client.core.util;

import android.app.Activity;
import android.content.Intent;

/** Shares a media link (a greeting video) with its title through the system share sheet. */
public final class ShareHelper {
    private static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, String type, String url, String imageUrl, String title, String channel) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
