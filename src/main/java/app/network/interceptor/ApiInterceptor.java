package app.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.jalvovex.florasaini.RazrApplication;

import com.jalvovex.florasaini.app.ui.AppUtils;
import app.ui.ErrorHandler;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import p.g1;
import p.k1;
import p.q1;
import p.u1;
import p.w0;
import p.z0;

public class ApiInterceptor implements w0 {

    @Override
    public q1 intercept(w0.a chain) {
        TextUtils.isEmpty(chain.request().k().p());
        k1.a builder = chain.request().i();
        builder.a("ApiKey", "YOUR_API_KEY");
        builder.a("ArtistId", "YOUR_ARTIST_ID");
        builder.a("Platform", "android");
        builder.a("V", "1.0.5");
        builder.a("Product", "apm");
        builder.a("DeviceId", AppUtils.getAndroidId());
        builder.a("DeviceOsVersion", Build.VERSION.RELEASE); //android version
        builder.a("DeviceModel", Build.MODEL); // mobile model
        builder.a("device_name", Build.PRODUCT + " - " + Build.MANUFACTURER);
        builder.a("DeviceIp", AppUtils.getUserEmail(RazrApplication.a()));

        k1 request = builder.b();
        try {
            q1 response = chain.d(request);

            //Got error from API in Success Response
            if (response.J0()) {
                int apiErrorCode;
                //If there is no error-code, consider it as success
                try {
                    String apiErrorCodeStr = response.I0().a("X-API-ErrorCode");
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
                String errorMessage = response.I0().a("X-API-ErrorMessage");

                //Error from API, convert it to error with code and message
                if (apiErrorCode != 200) {
                    q1.a responseBuilder = response.M0();
                    responseBuilder.g(apiErrorCode);

                    responseBuilder.b(response.b());

                    responseBuilder.m(errorMessage != null ? errorMessage : "failure");
                    response = responseBuilder.c();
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

    public final q1 createErrorResponse(k1 request, int code) {
        String errorMessage = "";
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
        q1.a builder = new q1.a();
        builder.r(request);
        builder.p(g1.HTTP_1_0);
        builder.g(code);
        builder.m(errorMessage);
        builder.b(u1.u(z0.f("application/json"), ""));
        return builder.c();
    }
}
