// Stand-in for DMAudioStreamer's Logger (dm.audiostreamer, an app-specific fork, not published): debug log lines.
package dm.audiostreamer;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
