package app.ui;

import android.content.Context;

import com.jalvovex.florasaini.models.Login;

import api.ApiCallback;
import api.ApiClient;
import api.ApiClientDirect;

// Shared API calls made from several screens.
public final class ApiHelper {
    private ApiHelper() {
    }

    public static String getTag() {
        return "ApiHelper";
    }

    // The signed-in customer's meta ids (purchased content, accepted terms version).
    public static void fetchStatus(Context context, String authToken) {
        ApiClientDirect.getApiService().getMetaIds(authToken, AppUtils.ARTIST_ID, "android", "1.0.5")
                .enqueue(new UserStatsCallback(context));
    }

    // The artist's configuration (links, policy version, calls), fetched after log-in.
    public static void fetchConfig(Context context, String authToken, ApiCallback<Login> callback) {
        ApiClient.getApiService().getArtistConfig(AppUtils.ARTIST_ID, "android", "1.0.5").enqueue(callback);
    }

    // A profile change sent as a form (the date of birth), with the device headers; the answer goes to the listener.
    public static void submitWithHeaders(Context context, String deviceId, String deviceIp, String authToken,
                                         java.util.HashMap<String, String> params, com.jalvovex.florasaini.app.callback.MessageListener listener) {
        ApiClientDirect.getApiService().updateProfileWithForm(authToken, deviceId, deviceIp, params)
                .enqueue(new LoginResponseHandler(listener));
    }

    // The customer's acceptance of a policy version; the answer goes to the listener.
    public static void submitForm(Context context, String deviceIp, String authToken,
                                  java.util.HashMap<String, String> params, com.jalvovex.florasaini.app.callback.MessageListener listener) {
        ApiClientDirect.getApiService().acceptActivity(authToken, deviceIp, params)
                .enqueue(new LoginModelResponseHandler(context, listener));
    }
}
