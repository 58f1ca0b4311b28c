/*
 * Builds and caches one Retrofit client for the app's REST calls against a fixed base URL. The
 * first getRetrofit call, with or without an OkHttp builder, runs configureRetrofit, and every
 * later call returns that same instance, so a builder passed after the first build is never used.
 * Bodies go through a JSON:API converter for the app-setup models or a Gson converter for other
 * types, and service methods can return RxJava 2 types.
 */
package com.renbera.helpers.Retrofit;

import android.content.Context;

import com.renbera.general.BuildConfig;
import com.renbera.general.api.model.EndUser;
import com.renbera.general.api.model.EndUserDeserializer;
import com.renbera.general.appsetup.models.AppFeature;
import com.renbera.general.appsetup.models.AppIdentifiers;
import com.renbera.general.appsetup.models.AppSetup;
import com.renbera.general.appsetup.models.ColorConfig;
import com.renbera.general.appsetup.models.ConfigUrl;
import com.renbera.general.appsetup.models.Image;
import com.renbera.general.appsetup.models.Layout;
import com.renbera.general.appsetup.models.TagConfig;
import com.renbera.helpers.BooleanTypeAdapter;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProviderImpl implements RetrofitProvider {

    private Context context;

    /**
     * Null until the first getRetrofit call and never cleared afterwards, so the configuration is
     * fixed for this provider's lifetime.
     */
    private Retrofit retrofit;

    public RetrofitProviderImpl(Context context){
        this.context = context;
    }

    @Override
    public Retrofit getRetrofit() {
        if(retrofit==null){
            configureRetrofit(null);
        }
        return retrofit;
    }

    /**
     * The builder is used only if no client has been built yet; with a null builder this behaves
     * like getRetrofit().
     */
    @Override
    public Retrofit getRetrofit(OkHttpClient.Builder okBuilder) {
        if(retrofit==null){
            configureRetrofit(okBuilder);
        }
        return retrofit;
    }

    private void configureRetrofit(OkHttpClient.Builder builder){

        HttpLoggingInterceptor httpMessageInterceptor = new HttpLoggingInterceptor();
        // Headers and bodies carry auth tokens and device identifiers, so only a debug build logs
        // them; a release build logs the request line and the response status alone.
        httpMessageInterceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.BASIC);

        // The logging is added only to the default client; a caller-supplied builder keeps just
        // the interceptors it already has.
        if (builder == null){
            builder = new OkHttpClient.Builder();
            builder.addInterceptor(httpMessageInterceptor);
        }

        // Gson for bodies the JSON:API factory does not take: serializeNulls writes null fields
        // instead of dropping them, complex map keys are written as arrays of key-value pairs
        // rather than their toString form, and EndUser and Boolean values go through the
        // registered adapters.
        Gson aware3Gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(EndUser.class, new EndUserDeserializer())
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .setPrettyPrinting()
                .create();


        // Only the model classes listed here are registered with this JSON:API factory.
        JSONAPIConverterFactory factory = new JSONAPIConverterFactory(
                new ObjectMapper(), AppSetup.class, AppFeature.class, AppIdentifiers.class,
                ColorConfig.class, ConfigUrl.class, Image.class, Layout.class,
                TagConfig.class);

        // Retrofit asks converter factories in the order they are added, so the JSON:API factory
        // is consulted before Gson for each body type.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .addConverterFactory(factory)
                .addConverterFactory(GsonConverterFactory.create(aware3Gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();



    }
}
