/*
 * Forwards SDK log lines to the system log through LogUtils.print, filtered by a LogConfig. A line
 * passes when release logging is allowed or the build is a debug build, the configured level is at
 * least the line's level, and the SDK is enabled. Print failures are swallowed, so logging never
 * throws to the caller.
 */
package sdk.logging;

import kotlin.jvm.internal.Intrinsics;
import sdk.config.LogConfig;
import sdk.global.GlobalState;

public final class ConfigLogAdapter implements LogAdapter {
    public final LogConfig logConfig;

    public ConfigLogAdapter(LogConfig logConfig) {
        Intrinsics.checkNotNullParameter(logConfig, "logConfig");
        this.logConfig = logConfig;
    }

    @Override
    public void log(int level, String tag, String subTag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        try {
            LogUtils.print(level, tag, subTag, message, throwable);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isLoggable(int level) {
        if (this.logConfig.isEnabledForReleaseBuild() || GlobalState.INSTANCE.isDebugBuild()) {
            // Higher numbers mean more detail, so a configured level of 3 admits levels 1 to 3 and
            // rejects 4 (debug) and 5 (verbose).
            return this.logConfig.getLevel() >= level && GlobalState.INSTANCE.isSdkEnabled();
        }
        return false;
    }
}
