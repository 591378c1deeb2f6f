/*
 * Builds the third static Retrofit client and ApiService at class load, with the same timeouts and
 * ApiInterceptor as its siblings. In production it targets apiBaseUrl rather than the cdnBaseUrl
 * hosts used by ApiClient and ApiClientCdn, and it falls back to the shared staging URL otherwise.
 */
package api;

import com.jalvovex.florasaini.RazrApplication;

import app.AppConfig;
import app.network.interceptor.ApiInterceptor;
import app.ui.AppUtils;
import app.ui.GsonHolder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClientDirect {
  public static String stagingBaseUrl = "https://staging.api.example/api/1.0/";
  public static String apiBaseUrl = "https://api.example/api/1.0/";


  public static ApiService apiService;
  public static Retrofit retrofit;

  public static ApiService getApiService() {
    return apiService;
  }
  public static String getBaseUrl() {
    if (AppConfig.isProduction) {
      return apiBaseUrl;
    }
    else {
      return stagingBaseUrl;
    }
  }
  static {
    initRetrofit();
  }

  public static void initRetrofit() {
    OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
    okHttpClientBuilder.connectTimeout(300, TimeUnit.SECONDS);
    okHttpClientBuilder.readTimeout(300, TimeUnit.SECONDS);
    Cache cache = null;
    File cacheDirectory = AppUtils.getCacheDirectory(RazrApplication.getContext());
    if (cacheDirectory != null) {
      // If building the cache throws, cache stays null and the client below is built without one,
      // so requests still go out uncached.
      try {
        // It uses a sibling folder named http_direct, which keeps this 10 MB cache apart from the
        // http_cdn one and from the cache directory itself.
        cache = new Cache(new File(cacheDirectory.getParentFile(), "http_direct"), 10 * 1024 * 1024); // 10 MB
      } catch (Throwable e) {
      }
    }
    if (cache != null) {
      okHttpClientBuilder.cache(cache);
    }
    okHttpClientBuilder.interceptors().add(new ApiInterceptor());
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(getBaseUrl());
    builder.addConverterFactory(GsonConverterFactory.create(GsonHolder.getGson()));
    builder.client(okHttpClientBuilder.build());
    retrofit = builder.build();
    apiService = retrofit.create(ApiService.class);
  }
}
