package com.zaltalio.bazarkb_.apiclient;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's backend. The base URL is the system property "bazarkb.api.url",
 * so a run points it at its own server; callbacks run on the main thread, as on a device.
 */
public class APIClient {
    private static Retrofit retrofit;

    /**
     * The client is cached and rebuilt only when the property differs from the text of the cached
     * base URL. Give it in normalized form ending in "/", or Retrofit rejects it.
     */
    public static Retrofit getClient() {
        String url = System.getProperty("bazarkb.api.url", "http://127.0.0.1:8080/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
