/*
 * Prints log lines to the system log, but only in a debug build with the SDK enabled. The level is
 * never checked, and the subTag is replaced by an empty string, so only the message is printed.
 * Print failures are swallowed.
 */
package sdk.logging;

import kotlin.jvm.internal.Intrinsics;
import sdk.global.GlobalState;

public final class ConsoleLogAdapter implements LogAdapter {
    @Override
    public void log(int level, String tag, String subTag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            LogUtils.print(level, tag, "", message, throwable);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isLoggable(int level) {
        GlobalState controller = GlobalState.INSTANCE;
        return controller.isDebugBuild() && controller.isSdkEnabled();
    }
}
