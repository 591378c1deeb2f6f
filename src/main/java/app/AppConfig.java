package app;

// Build settings read by the API clients: production uses the CDN/direct hosts, otherwise the staging host.
public final class AppConfig {
    public static boolean isProduction = false;
    /** PubNub's host (host:port, plain HTTP) when it is not PubNub's own cloud; the start program and the tests set it. */
    public static String pubnubOrigin = null;

    private AppConfig() {
    }
}
