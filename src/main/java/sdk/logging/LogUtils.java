/*
 * Android logging helpers: print sends a message, prefixed with any non-blank sub-tag, to the Log
 * call for a numeric level. Debug and verbose text is split into 4000-character pieces by two
 * recursive helpers. stackTraceToString renders a throwable's trace as text, giving an empty
 * string for null or for a cause chain holding an UnknownHostException.
 */
package sdk.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class LogUtils {
    public static final String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // Network lookup failures are reported without a stack trace.
        Throwable cause = throwable;
        // The throwable itself is tested first, then each getCause() link until null, so an
        // UnknownHostException wrapped at any depth also yields an empty string.
        do {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        } while (cause != null);
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String trace = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(trace, "sw.toString()");
        return trace;
    }

    // Walks the message in chunks of 4000 characters.
    public static final void logDebugChunked(String tag, String message) {
        // A 9000-character message logs characters 0 to 3999, recurses on the remaining 5000, logs
        // the next 4000, and then the last 1000 in the else branch, so recursion depth grows with
        // length divided by 4000.
        if (message.length() > 4000) {
            String chunk = message.substring(0, 4000);
            Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String…ing(startIndex, endIndex)");
            String rest = message.substring(4000);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            Log.d(tag, chunk);
            logDebugChunked(tag, rest);
        } else {
            Log.d(tag, message);
        }
    }

    /**
     * Levels map as 1 error, 2 warn, 3 info, 4 chunked debug and 5 chunked verbose; any other
     * value logs nothing, and the throwable is used only at level 1.
     */
    public static final void print(int level, String tag, String subTag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(subTag, "subTag");
        Intrinsics.checkNotNullParameter(message, "message");
        String text = message;
        // With subTag "net" and message "timeout" the logged text is "net timeout".
        if (!StringsKt.isBlank(subTag)) {
            text = subTag + ' ' + message;
        }
        // Only the message is tested, so a blank message logs nothing even when a sub-tag is
        // present.
        if (StringsKt.isBlank(message)) {
            return;
        }
        if (level == 1) {
            if (throwable != null) {
                Log.e(tag, text, throwable);
            } else {
                Log.e(tag, text);
            }
        } else if (level == 2) {
            Log.w(tag, text);
        } else if (level == 4) {
            logDebugChunked(tag, text);
        } else if (level == 3) {
            Log.i(tag, text);
        } else if (level == 5) {
            logVerboseChunked(tag, text);
        }
    }

    // Walks the message in chunks of 4000 characters.
    public static final void logVerboseChunked(String tag, String message) {
        // Splits text exactly as logDebugChunked does, but at verbose level.
        if (message.length() > 4000) {
            String chunk = message.substring(0, 4000);
            Intrinsics.checkNotNullExpressionValue(chunk, "this as java.lang.String…ing(startIndex, endIndex)");
            String rest = message.substring(4000);
            Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
            Log.v(tag, chunk);
            logVerboseChunked(tag, rest);
        } else {
            Log.v(tag, message);
        }
    }
}
