/*
 * Keeps one Retrofit-built QXApi, using OkHttp with 15-second connect and read timeouts, a Gson
 * converter and an RxJava 2 call adapter. It builds the API again whenever the base URL read at
 * call time differs from the one it was last built for.
 */
package com.qx.qx_android.http;

import com.qx.qx_android.BaseNet;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's API, on the base URL of the system property qx.api.url, else BaseNet.BASE_URL.
 */
public class NET {
    private static QXApi api;
    private static String apiBaseUrl;

    public static synchronized QXApi getApi() {
        String baseUrl = System.getProperty("qx.api.url", BaseNet.BASE_URL);
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            // Retrofit needs a base URL that ends in a slash, so a base ending in /v1 gets /v1/.
            // apiBaseUrl keeps the unslashed form for the next comparison.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(QXApi.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }
}
