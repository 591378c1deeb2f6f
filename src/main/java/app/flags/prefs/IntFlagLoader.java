/*
 * When called, reads one int flag from SharedPreferences, falling back to the given default if the
 * key is absent.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntFlagLoader implements Callable {
    public final SharedPreferences prefs;
    public final String key;
    public final Integer defaultValue;

    public IntFlagLoader(SharedPreferences prefs, String key, Integer defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // defaultValue must be non-null because it is unboxed here. A value of another type stored
        // under key makes getInt throw ClassCastException.
        return this.prefs.getInt(this.key, this.defaultValue.intValue());
    }
}
