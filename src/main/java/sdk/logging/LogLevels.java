/*
 * Maps level names to the numbers 0 to 5 and back, where a higher number means more detail.
 * Adapters admit a line when their configured number is at least the line's, and
 * DatabaseLogAdapter uses nameByLevel to label stored entries.
 */
package sdk.logging;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class LogLevels {
    public static final HashMap<String, Integer> levelByName = MapsKt.hashMapOf(TuplesKt.to("no_log", 0), TuplesKt.to("error", 1), TuplesKt.to("warn", 2), TuplesKt.to("info", 3), TuplesKt.to("debug", 4), TuplesKt.to("verbose", 5));
    public static final HashMap<Integer, String> nameByLevel = MapsKt.hashMapOf(TuplesKt.to(0, "no_log"), TuplesKt.to(1, "error"), TuplesKt.to(2, "warn"), TuplesKt.to(3, "info"), TuplesKt.to(4, "debug"), TuplesKt.to(5, "verbose"));

    public static final HashMap<Integer, String> getNameByLevel() {
        return nameByLevel;
    }

    public static final HashMap<String, Integer> getLevelByName() {
        return levelByName;
    }
}
