/*
 * When called, reads one string flag from SharedPreferences, returning defaultValue if the key is
 * absent.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class StringFlagLoader implements Callable {
    public final SharedPreferences prefs;
    public final String key;
    public final String defaultValue;

    public StringFlagLoader(SharedPreferences prefs, String key, String defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // Nothing is unboxed here, so a null default is allowed and comes back as null when the
        // key is missing.
        return this.prefs.getString(this.key, this.defaultValue);
    }
}
