/*
 * When called, reads one long flag from SharedPreferences, falling back to the given default if
 * the key is absent.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class LongFlagLoader implements Callable {
    public final SharedPreferences prefs;
    public final String key;
    public final Long defaultValue;

    public LongFlagLoader(SharedPreferences prefs, String key, Long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // defaultValue must be non-null because it is unboxed here. A value of another type stored
        // under key makes getLong throw ClassCastException.
        return this.prefs.getLong(this.key, this.defaultValue.longValue());
    }
}
