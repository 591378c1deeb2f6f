/*
 * Adds a fixed set of client and device headers to each outgoing OkHttp request, then reshapes the
 * outcome so callers see failures as response codes rather than exceptions. A successful HTTP
 * reply that carries an X-API-ErrorCode header is rebuilt with that code and the
 * X-API-ErrorMessage text, keeping the original body. Network exceptions are caught and turned
 * into synthetic responses by createErrorResponse, which pairs each code with a user-facing
 * message.
 */
package app.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.jalvovex.florasaini.RazrApplication;

import app.ui.AppUtils;
import app.ui.ErrorHandler;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) {
        TextUtils.isEmpty(chain.request().url().encodedPath());
        // Headers are added to a copy of the original request; addHeader appends, so a same-named
        // header already present is kept alongside the new one.
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("ApiKey", "YOUR_API_KEY");
        builder.addHeader("ArtistId", AppUtils.ARTIST_ID);
        builder.addHeader("Platform", "android");
        builder.addHeader("V", "1.0.5");
        builder.addHeader("Product", "apm");
        builder.addHeader("DeviceId", AppUtils.getAndroidId());
        builder.addHeader("DeviceOsVersion", Build.VERSION.RELEASE); //android version
        builder.addHeader("DeviceModel", Build.MODEL); // mobile model
        builder.addHeader("device_name", Build.PRODUCT + " - " + Build.MANUFACTURER);
        builder.addHeader("DeviceIp", AppUtils.getUserEmail(RazrApplication.getAppContext()));

        Request request = builder.build();
        try {
            Response response = chain.proceed(request);

            //Got error from API in Success Response
            if (response.isSuccessful()) {
                // A missing header counts as 200, so such responses pass through unchanged; a
                // non-numeric value is logged and becomes 63000, which is then treated as an
                // error.
                int apiErrorCode;
                //If there is no error-code, consider it as success
                try {
                    String apiErrorCodeStr = response.headers().get("X-API-ErrorCode");
                    if (apiErrorCodeStr == null) {
                        apiErrorCode = 200;
                    } else {
                        apiErrorCode = Integer.parseInt(apiErrorCodeStr);
                    }
                } catch (NumberFormatException ex) {
                    ErrorHandler.logError(ex);
                    // error code header could not be parsed
                    apiErrorCode = 63000;
                }
                String errorMessage = response.headers().get("X-API-ErrorMessage");

                //Error from API, convert it to error with code and message
                if (apiErrorCode != 200) {
                    // For example, HTTP 200 with header value 401 and message Unauthorized becomes
                    // a response with code 401 and message Unauthorized; with no message header
                    // the text is failure.
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.code(apiErrorCode);

                    // The original body is reused so the caller can still read the server payload.
                    responseBuilder.body(response.body());

                    responseBuilder.message(errorMessage != null ? errorMessage : "failure");
                    response = responseBuilder.build();
                }
            }
            return response;
        } catch (UnknownHostException ex) {
            return createErrorResponse(request, 65535);
        } catch (SocketTimeoutException ex) {
            return createErrorResponse(request, 65534);
        } catch (Exception ex) {
            return createErrorResponse(request, 503);
        }
    }

    public final Response createErrorResponse(Request request, int code) {
        String errorMessage = "";
        // Any code not listed here leaves the message empty.
        switch (code) {
            case 65535:
                errorMessage = "Please check your internet connection";
                break;
            case 65534:
                errorMessage = "Request Timeout. Please try again";
                break;
            case 503:
                errorMessage = "Server error!";
                break;
        }
        // The response is built without a network exchange; the empty JSON-typed body means
        // callers get an empty body rather than none.
        Response.Builder builder = new Response.Builder();
        builder.request(request);
        builder.protocol(Protocol.HTTP_1_0);
        builder.code(code);
        builder.message(errorMessage);
        builder.body(ResponseBody.create(MediaType.parse("application/json"), ""));
        return builder.build();
    }
}
