/*
 * Starts the asynchronous home-page request, whose outcome reaches the given DialogHelper through
 * HomePageCallback.
 */
package app.ui;

import android.content.Context;

import app.contracts.DialogHelper;
import api.ApiClientCdn;

import java.util.HashMap;

/***
 * Static class responsible for fetching home page api
 */
public abstract class HomePageApi {
    public static void fetchHomePage(Context context, HashMap<String, String> params, DialogHelper resultHandler) {
        // enqueue returns at once; the handler is called later, from the callback.
        ApiClientCdn
                .getApiService()
                .getUpcomingLives("635cebc76fa33774044a30a2",params).enqueue(new HomePageCallback(resultHandler,context));
    }
}
