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
}
