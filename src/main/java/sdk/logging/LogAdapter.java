/*
 * Contract for a log sink: callers check isLoggable for a level before calling log with the line.
 */
package sdk.logging;

public interface LogAdapter {
    void log(int level, String tag, String subTag, String message, Throwable throwable);

    boolean isLoggable(int level);
}
