/*
 * Sends one JSON request through HttpURLConnection and parses a 2xx answer as a JSONObject,
 * retrying after a non-2xx status or any exception; request never reads baseUrl, a settable
 * static.
 */
package app.ui;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A plain JSON request outside the app's API clients (Agora's REST API); its answer, or null when it fails. */
public class AgoraRestRequest {
    /** Where Agora's REST API is; the start program and the tests point it at the backend stand-in. */
    public static String baseUrl = "https://api.agora.io/";

    public JSONObject request(String url, String method, JSONObject body, int attempts) {
        // At least one attempt always runs: attempts of 0 or less still give one, and 3 allows up
        // to three fresh connections.
        for (int attempt = 0; attempt < Math.max(1, attempts); attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                connection.setRequestProperty("Accept", "application/json");
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                // Integer division keeps the status class: 204/100 = 2 goes on, while 404/100 = 4
                // starts the next attempt without reading the body.
                if (connection.getResponseCode() / 100 != 2) continue;
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
                    // A body that is not a JSON object throws here and, caught below, counts as a
                    // failed attempt.
                    return new JSONObject(text.toString("UTF-8"));
                }
            } catch (Exception e) {
                Log.e("AgoraRestRequest", url + ": " + e);
            }
        }
        // Reached only after every attempt failed.
        return null;
    }
}
