package com.jalvovex.florasaini;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import api.ApiClientCdn;
import api.ApiClientDirect;
import app.AppConfig;
import backend.BackendServer;

/** The backend stand-in for the tests, one per JVM, the app's API clients pointed at it, and the device id a phone has. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) server = BackendServer.start(0);
        answerOnTheMainThread();
        // each test is a fresh start of the app; Robolectric resets the clock but not the app's statics (the last tap's time)
        ReflectionHelpers.setStaticField(app.ui.AppUtils.class, "lastTapTime", -1L);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppConfig.isProduction = false;
        ApiClient.stagingBaseUrl = server.baseUrl();
        ApiClientCdn.stagingBaseUrl = server.baseUrl();
        ApiClientDirect.stagingBaseUrl = server.baseUrl();
        ApiClient.initRetrofit();
        ApiClientCdn.initRetrofit();
        ApiClientDirect.initRetrofit();
        return server;
    }

    /** On a phone Retrofit hands answers to the main thread (its Android platform, chosen by java.vm.name "Dalvik"):
     *  the JVM host is taken for one while Retrofit picks its platform, once per sandbox. */
    private static void answerOnTheMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
