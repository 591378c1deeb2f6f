/*
 * Converts the home-page API response into a single DialogHelper call carrying a MsgType, a
 * message and optional data.
 */
package app.ui;

import android.content.Context;

import com.jalvovex.florasaini.models.HomePageResponse;
import com.jalvovex.florasaini.models.MsgType;

import app.contracts.DialogHelper;
import api.ApiCallback;

public class HomePageCallback extends ApiCallback<HomePageResponse> {

    public final DialogHelper resultHandler;

    public HomePageCallback(DialogHelper resultHandler, Context context) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onError(int value, String message) {
        AppUtils.sendAnalyticsEvent("HomeScreen", "Upcoming Event API : ", "Api Response Failed : " + message);
        this.resultHandler.onResult(MsgType.ERROR, message + " - " + value, null);
    }

    @Override
    public void onSuccess(retrofit2.Response<HomePageResponse> response) {
        if (response.body() != null) {
            if (response.body().error) {
                // Only the first entry of errorMessages is used, so the list must not be empty
                // when error is true.
                AppUtils.sendAnalyticsEvent("HomeScreen", "Upcoming Event API : ", "Api Response Error : " + response.body().errorMessages.get(0));
                this.resultHandler.onResult(MsgType.ERROR, response.body().errorMessages.get(0), null);
            } else if (response.body().statusCode == 200) {
                this.resultHandler.onResult(MsgType.SUCCESS, response.body().message, response.body().data);
            } else {
                this.resultHandler.onResult(MsgType.ERROR, response.body().message, null);
            }
        } else {
            AppUtils.sendAnalyticsEvent("HomeScreen", "Upcoming Event API : ", "Api Response Failed : body null");
            this.resultHandler.onResult(MsgType.ERROR, "error", null);
        }
    }
}
