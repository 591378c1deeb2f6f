/*
 * When called, reads one boolean flag from SharedPreferences, falling back to the given default if
 * the key is absent.
 */
package app.flags.prefs;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanFlagLoader implements Callable {
    public final SharedPreferences prefs;
    public final String key;
    public final Boolean defaultValue;

    public BooleanFlagLoader(SharedPreferences prefs, String key, Boolean defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object call() {
        // defaultValue must be non-null because it is unboxed here. A value of another type stored
        // under key makes getBoolean throw ClassCastException.
        return this.prefs.getBoolean(this.key, this.defaultValue.booleanValue());
    }
}
