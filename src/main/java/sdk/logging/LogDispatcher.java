/*
 * Fans a lazily built message out to a set of adapters, under a fixed tag and an empty subTag. The
 * message function runs only for adapters whose isLoggable accepts the level, once per such
 * adapter. Any adapter failure ends the loop for the remaining adapters and is swallowed.
 */
package sdk.logging;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LogDispatcher {
    public final Set<LogAdapter> adapters = new HashSet<>();

    public final void addAdapter(LogAdapter logAdapter) {
        Intrinsics.checkNotNullParameter(logAdapter, "logAdapter");
        try {
            adapters.add(logAdapter);
        } catch (Exception e) {

        }
    }

    public final void log(int level, Throwable throwable, Function0<String> message) {
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            for (LogAdapter logAdapter : adapters) {
                if (logAdapter.isLoggable(level)) {
                    logAdapter.log(level, "MoEngage_v12203", "", message.invoke(), throwable);
                }
            }
        } catch (Exception e) {

        }
    }
}
