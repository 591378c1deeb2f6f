package app.ui;

import android.content.Context;

public final class PackageUtils {

    private PackageUtils() {
    }

    /** An installed app that has no launcher screen can't be opened: the caller then skips starting it. */
    public static boolean shouldSkipLaunch(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) == null;
    }
}
