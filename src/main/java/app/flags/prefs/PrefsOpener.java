/*
 * When called, opens the preferences file named google_sdk_flags from the stored context.
 */
package app.flags.prefs;

import android.content.Context;

import java.util.concurrent.Callable;

public final class PrefsOpener implements Callable {
    public final Context context;

    public PrefsOpener(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() {
        // Mode 0 is Context.MODE_PRIVATE.
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
