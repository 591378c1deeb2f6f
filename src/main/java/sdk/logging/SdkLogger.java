/*
 * Front end of the global logger. log passes the level, throwable and lazy message straight to the
 * static LogDispatcher held by TaggedLogger. createLogger instead builds a TaggedLogger that
 * writes to its own adapter set.
 */
package sdk.logging;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SdkLogger {
    public SdkLogger() {}

    // Default-argument bridge: bit 0 of the mask selects level 5, bit 1 drops the throwable.
    public static void logDefault(SdkLogger sdkLogger, int level, Throwable throwable, Function0 message, int mask, Object marker) {
        // For example, mask 3 sets both bits, so the level becomes 5 and the throwable null
        // whatever was passed; mask 0 keeps both arguments.
        sdkLogger.log((mask & 1) != 0 ? 5 : level, (mask & 2) != 0 ? null : throwable, message);
    }

    public final void log(int level, Throwable throwable, Function0<String> message) {
        Intrinsics.checkNotNullParameter(message, "message");
        TaggedLogger.getDispatcher().log(level, throwable, message);
    }

    public final TaggedLogger createLogger(String tag, String subTag, Set<? extends LogAdapter> adapters) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(adapters, "adapters");
        return new TaggedLogger(tag, subTag, adapters, null);
    }

    public SdkLogger(DefaultConstructorMarker marker) {
        this();
    }

    public final void logUnleveled(Function0<String> message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Mask 3 makes this a verbose line with no throwable; the level 0 passed here is never
        // used.
        logDefault(this, 0, null, message, 3, null);
    }
}
