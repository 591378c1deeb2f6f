/*
 * Exposes a static logError entry point that accepts any Throwable.
 */
package app.ui;

public abstract class ErrorHandler {
    public static void logError(Throwable error) {
    }
}
