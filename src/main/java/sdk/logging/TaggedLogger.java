/*
 * Logger bound to one tag and subTag that writes to its own adapter set; it also holds the
 * SDK-wide dispatcher and SdkLogger. Static setup adds a ConsoleLogAdapter to the dispatcher, so
 * global lines reach the console in debug builds. Instance log iterates a synchronized copy of the
 * adapters while holding its lock, building the message only for adapters that accept the level.
 * logGlobal and logGlobalUnleveled route through SdkLogger to the dispatcher instead.
 */
package sdk.logging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaggedLogger {
    public static final SdkLogger sdkLogger = new SdkLogger(null);
    public static final LogDispatcher dispatcher = new LogDispatcher();
    /**
     * The set as passed in; later addAdapter calls do not change it, and logging reads only
     * syncAdapters.
     */
    public final Set<LogAdapter> adapters;
    public final Set<LogAdapter> syncAdapters;
    public final String subTag;
    public final String tag;

    static {
        dispatcher.addAdapter(new ConsoleLogAdapter());
    }

    public TaggedLogger(String tag, String subTag, Set<? extends LogAdapter> adapters) {
        this.tag = tag;
        this.subTag = subTag;
        this.adapters = (Set<LogAdapter>) adapters;
        // Copy of the given adapters that addAdapter extends and log iterates.
        this.syncAdapters = Collections.synchronizedSet(new LinkedHashSet<>());
        this.syncAdapters.addAll(this.adapters);
    }

    public static final LogDispatcher getDispatcher() {
        return dispatcher;
    }

    // Default-argument bridge: bit 0 of the mask selects level 5, bit 1 drops the throwable.
    public static void logDefault(TaggedLogger taggedLogger, int level, Throwable throwable, Function0 message, int mask, Object marker) {
        // Same mask rules as SdkLogger.logDefault: bit 0 forces level 5 and bit 1 drops the
        // throwable.
        taggedLogger.log((mask & 1) != 0 ? 5 : level, (mask & 2) != 0 ? null : throwable, message);
    }

    public final void addAdapter(LogAdapter logAdapter) {
        Intrinsics.checkNotNullParameter(logAdapter, "adapter");
        try {
            this.syncAdapters.add(logAdapter);
        } catch (Exception e) {

        }
    }

    public final void log(int level, Throwable throwable, Function0<String> message) {
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            Set<LogAdapter> set = this.syncAdapters;
            Intrinsics.checkNotNullExpressionValue(set, "adapters");
            // Iterating a synchronized set requires holding its lock, so a concurrent addAdapter
            // waits instead of disturbing the loop; a failing adapter ends the loop and the error
            // is swallowed.
            synchronized (set) {
                for (LogAdapter logAdapter : this.syncAdapters) {
                    if (logAdapter.isLoggable(level)) {
                        logAdapter.log(level, this.tag, this.subTag, message.invoke(), throwable);
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
        } catch (Exception e) {

        }
    }

    public TaggedLogger(String tag, String subTag, Set adapters, DefaultConstructorMarker marker) {
        this(tag, subTag, adapters);
    }

    public static final void logGlobal(int level, Throwable throwable, Function0<String> message) {
        sdkLogger.log(level, throwable, message);
    }

    public static final void logGlobalUnleveled(Function0<String> message) {
        sdkLogger.logUnleveled(message);
    }

    public final void logUnleveled(Function0<String> message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Logs at level 5 with no throwable, as mask 3 overrides both arguments.
        logDefault(this, 0, null, message, 3, null);
    }
}
