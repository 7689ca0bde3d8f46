/*
 * Caches one Retrofit client in static fields and rebuilds it only when a caller asks for a
 * different base URL. Every built client delivers its callbacks on the main thread.
 */
package com.rentador.besc.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out one Retrofit instance with a Gson converter. It is built again when a different base
 * URL is asked for.
 */
public class APIClient {
    /**
     * Shared by all callers; getClient is synchronized, so both fields change together.
     */
    private static Retrofit retrofit;
    private static String currentBaseUrl;

    public static synchronized Retrofit getClient(String baseUrl) {
        // Example: getClient(A) builds a client, a second getClient(A) returns the same one,
        // getClient(B) replaces it, and a later getClient(A) builds again.
        if (retrofit == null || !baseUrl.equals(currentBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks touch views and toasts: run them on the main thread on any VM
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable r) {
                            // Each callback gets its own Handler on the main looper, so onResponse
                            // and onFailure run on the UI thread, in the order they are posted.
                            new Handler(Looper.getMainLooper()).post(r);
                        }
                    })
                    .build();
            // Recorded only after build() has returned, so the next call with the same URL finds a
            // match and reuses the client.
            currentBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
