package api;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's Retrofit callback. A successful HTTP answer goes to onSuccess, anything else to onError
 * (the HTTP code and the server's message). Callers override one of each pair the names they use:
 * onSuccess / onResponse / onResponseSuccess and onError / onFailure / onResponseFailure.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
        } else {
            onError(response.code(), errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(0, t.getMessage() != null ? t.getMessage() : "Please check your internet connection");
    }

    public void onSuccess(Response<T> response) {
        onResponse(response);
    }

    public void onResponse(Response<T> response) {
        onResponseSuccess(response);
    }

    public void onResponseSuccess(Response<T> response) {
    }

    public void onError(int code, String message) {
        onFailure(code, message);
    }

    public void onFailure(int code, String message) {
        onResponseFailure(code, message);
    }

    public void onResponseFailure(int code, String message) {
    }

    private static String errorMessage(Response<?> response) {
        try {
            JSONObject body = new JSONObject(response.errorBody().string());
            if (body.optJSONArray("error_messages") != null && body.optJSONArray("error_messages").length() > 0) {
                return body.optJSONArray("error_messages").optString(0);
            }
            if (body.optString("message").length() > 0) return body.optString("message");
        } catch (Exception ignored) {
        }
        return response.message();
    }
}
