package app;

// Build settings read by the API clients: production uses the CDN/direct hosts, otherwise the staging host.
public final class AppConfig {
    public static boolean isProduction = false;

    private AppConfig() {
    }
}
