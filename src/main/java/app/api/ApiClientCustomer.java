package app.api;

import api.ApiClient;
import api.ApiService;

/** The client of the customer endpoints (customers/bucket …): the app's API client. */
public final class ApiClientCustomer {
    private ApiClientCustomer() {
    }

    public static ApiService getApiService() {
        return ApiClient.getApiService();
    }
}
