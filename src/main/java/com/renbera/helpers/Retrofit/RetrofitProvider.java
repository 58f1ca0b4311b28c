package com.renbera.helpers.Retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Hands out a configured Retrofit.
 */
public interface RetrofitProvider {

    Retrofit getRetrofit();

    /**
     * Takes an OkHttp builder for the client behind the Retrofit returned.
     */
    Retrofit getRetrofit(OkHttpClient.Builder okBuilder);
}
