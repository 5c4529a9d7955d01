/*
 * Creates a Retrofit service on each call, each with its own new OkHttpClient built from the
 * interceptors given, in that order. The singleton holds no state between calls.
 */
package com.valriro.library.network;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services: Gson for bodies, RxJava2 Observables for calls, and the given
 * interceptors in order.
 */
public class RetrofitManager {

    private static final RetrofitManager instance = new RetrofitManager();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        return instance;
    }

    public <T> T getService(String baseUrl, Class<T> service, Interceptor... interceptors) {
        // Nothing is cached, so two calls with the same base URL still build two separate clients.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        // Retrofit rejects a base URL whose path does not end with a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
