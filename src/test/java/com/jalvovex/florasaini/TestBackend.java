package com.jalvovex.florasaini;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import api.ApiClientCdn;
import api.ApiClientDirect;
import app.AppConfig;
import app.common.PrefsManager;
import app.common.UserSession;
import app.ui.AppUtils;
import com.jalvovex.florasaini.models.MobileVerify;
import com.jalvovex.florasaini.models.ResponseData;
import backend.BackendServer;

/** The backend stand-in for the tests, one per JVM, the app's API clients pointed at it, and the device id a phone has. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer start() {
        answerOnMainThread();
        // Android creates the manifest's content providers when the app starts; Robolectric leaves that to the test
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (server == null) server = BackendServer.start(0);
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
        app.ui.AgoraRestRequest.baseUrl = server.baseUrl() + "agora/"; // Agora's REST API: the backend stand-in answers it
        app.AppConfig.pubnubOrigin = server.pubnubOrigin(); // PubNub's cloud: the backend stand-in answers it
        app.billing.BillingManager.clientFactory = playstore.PlayStoreBilling::new; // Google Play's billing: its stand-in
        return server;
    }

    /**
     * On a phone Retrofit hands answers to the main thread (its Android platform, chosen when the VM is Dalvik); on the
     * JVM it would call back on OkHttp's threads. Retrofit picks its platform once, when its Platform class initializes:
     * let it see Dalvik then, so callbacks arrive on the main looper as on the device (TestBackend.waitFor runs it).
     */
    private static void answerOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, ApiClient.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Logs a customer in against the backend (customers/requestotp, then customers/login/verifyotp with the code it
     * issued) and saves the session the way the app's OTP screen does: auth_token, the customer, the wallet, the artist's config.
     */
    public static ResponseData login(String mobile) {
        try {
            HashMap<String, String> otp = new HashMap<>();
            otp.put("identity", "mobile");
            otp.put("mobile_code", "91");
            otp.put("mobile", mobile);
            otp.put("activity", "login");
            ApiClient.getApiService().mobileGetOtp("", otp).execute();
            int code = Integer.parseInt(server.lastOtp(mobile));
            ResponseData data = ApiClient.getApiService().mobileVerify("", new MobileVerify("mobile", "91", mobile, "login", code)).execute().body().data;
            PrefsManager.getInstance().getPreferences().edit().putString("auth_token", data.token).apply();
            UserSession.getInstance().saveUserData(data.customer);
            if (data.coinsxp != null) UserSession.getInstance().setWalletBalance("" + data.coinsxp.coins);
            ResponseData config = ApiClient.getApiService().getArtistConfig(AppUtils.ARTIST_ID, "android", "1.0.5").execute().body().data;
            UserSession.getInstance().saveArtistConfig(config.artistconfig);
            UserSession.getInstance().saveAppConfig(config.app_config);
            return data;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend out of reach, as when the network fails on the way (a closed port); start() points the app at it again. */
    public static void unreachable() {
        String closed;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ApiClient.stagingBaseUrl = closed;
        ApiClientDirect.stagingBaseUrl = closed;
        ApiClient.initRetrofit();
        ApiClientDirect.initRetrofit();
    }

    /** Lets a test's own requests come back before it ends: an answer that came later would land in the next test. */
    public static void settle() {
        long end = System.nanoTime() + Duration.ofSeconds(5).toNanos();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (busy() && System.nanoTime() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        for (retrofit2.Retrofit r : new retrofit2.Retrofit[]{ApiClient.retrofit, ApiClientCdn.retrofit, ApiClientDirect.retrofit}) {
            okhttp3.Dispatcher calls = r == null ? null : ((okhttp3.OkHttpClient) r.callFactory()).dispatcher();
            if (calls != null && calls.runningCallsCount() + calls.queuedCallsCount() > 0) return true;
        }
        return false;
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
