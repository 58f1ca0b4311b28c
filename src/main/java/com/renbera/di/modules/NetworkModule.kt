/*
 * Builds three independent HTTP stacks, told apart by the @Aware3, @FactsFamily and @FactsAuth
 * qualifiers. Each stack runs the same way: the Gson and interceptor providers feed a qualified
 * OkHttpClient, that client and Gson feed a qualified Retrofit, and every API provider asks for
 * one qualified Retrofit and creates its interface from it. The Aware3 stack adds timeouts, a
 * JSON:API converter, a scalars converter and a custom call adapter, and takes its base URL from
 * the @Named("aware3URL") string. The two Facts stacks also run the AuthInterceptor built from
 * SharedPreferences. No provider here is scoped, so every injection rebuilds its whole chain, down
 * to a new client and Retrofit.
 */
package com.renbera.di.modules

import android.content.SharedPreferences
import com.renbera.di.scopes.Aware3
import com.renbera.di.scopes.FactsAuth
import com.renbera.di.scopes.FactsFamily
import com.renbera.general.BuildConfig
import com.renbera.general.appsetup.api.LaunchApi
import com.renbera.general.appsetup.models.AppFeature
import com.renbera.general.appsetup.models.AppIdentifiers
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.general.appsetup.models.ColorConfig
import com.renbera.general.appsetup.models.Image
import com.renbera.general.appsetup.models.Layout
import com.renbera.general.appsetup.models.VersionConfig
import com.renbera.helpers.BooleanTypeAdapter
import com.renbera.helpers.DateTimeAdapter
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.helpers.Retrofit.HeaderInterceptor
import com.renbera.helpers.Retrofit.ResourceCallAdapterFactory
import com.renbera.modules.calendarfeed.api.CalendarApi
import com.renbera.modules.chat.api.ChatApi
import com.renbera.modules.factsfamily.api.FFAuthApi
import com.renbera.modules.factsfamily.api.retrofit.AnnouncementsApi
import com.renbera.modules.factsfamily.api.retrofit.GradebookApi
import com.renbera.modules.groups.api.model.Group
import com.renbera.modules.groups.api.model.GroupMember
import com.renbera.modules.groups.api.model.GroupRequest
import com.renbera.modules.groups.api.model.JoinGroupRequest
import com.renbera.modules.groups.api.retrofit.GroupsApi
import com.renbera.modules.interactivevideo.api.model.InteractiveVideo
import com.renbera.modules.interactivevideo.api.retrofit.InteractiveVideoApi
import com.renbera.modules.notifications.api.model.Notification
import com.renbera.modules.notifications.api.retrofit.NotificationsApi
import com.renbera.modules.profile.api.ProfileApi
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Module that provides Gson / Retrofit / OkHttp objects
 */
@Module
class NetworkModule {

    //region Gson
    /**
     * Provides Gson configured to handle booleans and date-time properly
     */
    @Provides
    fun provideGson(): Gson {
        // All three Retrofit stacks share this configuration. serializeNulls writes null fields as
        // JSON null instead of dropping them. enableComplexMapKeySerialization writes maps whose
        // keys are objects as arrays of key/value pairs. setPrettyPrinting indents outgoing
        // request bodies. The date format covers java.util.Date fields, while Joda DateTime values
        // go through DateTimeAdapter.
        return GsonBuilder()
            .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
            .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ")
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .setPrettyPrinting()
            .create()
    }
    //endregion

    //region Interceptors
    /**
     * Provides HttpLoggingInterceptor
     */
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BASIC logs only the request line and the response code, timing and body size, never
            // headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }
    }

    /**
     * Provides HeaderInterceptor
     */
    @Provides
    fun provideHeaderInterceptor(): HeaderInterceptor {
        return HeaderInterceptor().apply {
            // Sends the build's version name under X-A3-Version. Every one of the three clients
            // adds this interceptor.
            addHeader("X-A3-Version", BuildConfig.VERSION_NAME)
        }
    }
    //endregion

    //region OkHttp Clients / Retrofit
    /**
     * Provides OkHttp configured with the HttpLoggingInterceptor for Aware3
     */
    @Aware3
    @Provides
    fun provideOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor?,
        headerInterceptor: HeaderInterceptor?
    ): OkHttpClient {
        return OkHttpClient.Builder().apply {
            // callTimeout limits the whole call, redirects and retries included, to 25 seconds.
            // The connect and read limits apply to each step separately. Only this client sets
            // timeouts; the Facts clients keep OkHttp's defaults.
            callTimeout(25, TimeUnit.SECONDS)
            readTimeout(25, TimeUnit.SECONDS)
            connectTimeout(25, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so the header interceptor
            // runs first and the logger sees the request after the header has been added.
            addInterceptor(headerInterceptor)
            addInterceptor(loggingInterceptor)
        }.build()
    }

    /**
     * Provides ObjectMapper
     */
    @Provides
    fun provideObjectMapper(): ObjectMapper {
        // The JSON:API converter below is the only user of this mapper in this module.
        return ObjectMapper()
    }

    /**
     * Provides Retrofit configured with Scalars, JSON:API and Gson converters, and the OkHttpClient for Aware3
     */
    @Aware3
    @Provides
    fun provideRetrofit(
        gson: Gson?,
        @Aware3 okHttpClient: OkHttpClient?,
        @Named("aware3URL") aware3Url: String?,
        objectMapper: ObjectMapper?
    ): Retrofit {
        // Only the classes registered here are decoded as JSON:API documents. Response types that
        // are not registered fall through to the next converter factory.
        val resourceConverter = ResourceConverter(
            objectMapper,
            Group::class.java,
            GroupMember::class.java,
            JoinGroupRequest::class.java,
            GroupRequest::class.java,
            AppSetup::class.java,
            Layout::class.java,
            ColorConfig::class.java,
            AppIdentifiers::class.java,
            AppFeature::class.java,
            VersionConfig::class.java,
            Image::class.java,
            Notification::class.java,
            InteractiveVideo::class.java
        )
        // With this option off, resources with no "id" member are decoded instead of raising an
        // error.
        resourceConverter.disableDeserializationOption(DeserializationFeature.REQUIRE_RESOURCE_ID)
        // Retrofit tries factories in the order they were added. Scalars takes String and
        // primitive bodies, JSON:API takes the registered types, and Gson accepts everything else,
        // so Gson must stay last. The call adapters follow the same rule: RxJava2 types first,
        // then ResourceCallAdapterFactory. The base URL must end with a slash for relative
        // endpoint paths to resolve.
        return Retrofit.Builder()
            .baseUrl(aware3Url)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JSONAPIConverterFactory(resourceConverter))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addCallAdapterFactory(ResourceCallAdapterFactory())
            .client(okHttpClient)
            .build()
    }

    /**
     * Provides HttpInterceptor
     */
    @Provides
    fun provideHttpInterceptor(sharedPreferences: SharedPreferences?): AuthInterceptor {
        // Built from SharedPreferences, and used only by the two Facts clients. The Aware3 client
        // does not include it.
        return AuthInterceptor(sharedPreferences)
    }
    //endregion

    //region APIs
    /**
     * Provides [GroupsApi]
     */
    @Provides
    fun provideGroupsApi(
        @Aware3 retrofit: Retrofit
    ): GroupsApi {
        // Retrofit.create returns a proxy whose calls go through the qualified Retrofit's
        // converters, call adapters and client. The Retrofit is unscoped, so each API provided
        // this way gets its own client.
        return retrofit.create(GroupsApi::class.java)
    }

    /**
     * Provides [ProfileApi]
     */
    @Provides
    fun provideEndUserApi(
        @Aware3 retrofit: Retrofit
    ): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    /**
     * Provides [InteractiveVideoApi]
     */
    @Provides
    fun provideInteractiveVideoApi(
        @Aware3 retrofit: Retrofit
    ): InteractiveVideoApi {
        return retrofit.create(InteractiveVideoApi::class.java)
    }

    /**
     * Provides [CalendarApi]
     */
    @Provides
    fun provideCalendarApi(
        @Aware3 retrofit: Retrofit
    ): CalendarApi {
        return retrofit.create(CalendarApi::class.java)
    }

    /**
     * Provides [LaunchApi]
     */
    @Provides
    fun provideLaunchApi(
        @Aware3 retrofit: Retrofit
    ): LaunchApi {
        return retrofit.create(LaunchApi::class.java)
    }

    /**
     * Provides [NotificationsApi]
     */
    @Provides
    fun provideNotificationsApi(
        @Aware3 retrofit: Retrofit
    ): NotificationsApi {
        return retrofit.create(NotificationsApi::class.java)
    }

    /**
     * Provides [ChatApi]
     */
    @Provides
    fun provideChatApi(
        @Aware3 retrofit: Retrofit
    ): ChatApi {
        // ChatModule's provideChatService uses this interface to build ChatApiService.
        return retrofit.create(ChatApi::class.java)
    }
    //endregion

    //region Facts Provides
    /**
     * Provides OkHttp configured with the HttpLoggingInterceptor and AuthInterceptor for Facts Family
     */
    @FactsFamily
    @Provides
    fun provideFactsOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor?,
        authInterceptor: AuthInterceptor?,
        headerInterceptor: HeaderInterceptor?
    ): OkHttpClient {
        // Auth runs first, then the headers, then logging, so the log reflects the request after
        // both have changed it. No timeouts are set here.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Provides Retrofit configured with Gson, GsonConverterFactory, and the OkHttpClient for Facts Family
     */
    @FactsFamily
    @Provides
    fun provideFactsRetrofit(
        gson: Gson?,
        @FactsFamily okHttpClient: OkHttpClient?
    ): Retrofit {
        // This stack has only the Gson converter and the RxJava2 adapter. Facts Family interfaces
        // therefore need plain JSON bodies and either RxJava return types or Call. Unlike Aware3,
        // the base URL is fixed here rather than injected.
        return Retrofit.Builder()
            .baseUrl("https://school-api.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Provides [AnnouncementsApi]
     */
    @Provides
    fun provideAnnouncementsApi(
        @FactsFamily retrofit: Retrofit
    ): AnnouncementsApi {
        // Resolves through the @FactsFamily Retrofit, so it uses the AuthInterceptor and the Facts
        // Family base URL.
        return retrofit.create(AnnouncementsApi::class.java)
    }

    /**
     * Provides [GradebookApi]
     */
    @Provides
    fun provideGradebookApi(
        @FactsFamily retrofit: Retrofit
    ): GradebookApi {
        return retrofit.create(GradebookApi::class.java)
    }
    //endregion

    //region Facts Auth Provides
    /**
     * Provides OkHttp configured with the HttpLoggingInterceptor and AuthInterceptor for Facts Auth
     */
    @FactsAuth
    @Provides
    fun provideFactsAuthOkHttpClient(
        loggingInterceptor: HttpLoggingInterceptor?,
        authInterceptor: AuthInterceptor?,
        headerInterceptor: HeaderInterceptor?
    ): OkHttpClient {
        // Same interceptor chain as the Facts Family client, but bound under its own qualifier, so
        // the auth endpoints can be configured apart from the rest.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * Provides Retrofit configured with Gson, GsonConverterFactory, and the OkHttpClient for Facts Auth
     */
    @FactsAuth
    @Provides
    fun provideFactsAuthRetrofit(
        gson: Gson?,
        @FactsAuth okHttpClient: OkHttpClient?
    ): Retrofit {
        // Has the same converter and adapter setup as the Facts Family Retrofit. Only the base URL
        // and the client qualifier differ.
        return Retrofit.Builder()
            .baseUrl("https://school-accounts.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Provides [FFAuthApi] for Facts
     */
    @Provides
    fun provideFactsAuthApi(
        @FactsAuth retrofit: Retrofit
    ): FFAuthApi {
        return retrofit.create(FFAuthApi::class.java)
    }
    //endregion

    //region other Provides
    @Provides
    @Named("aware3URL")
    fun aware3Url(): String {
        // provideRetrofit consumes this under @Named("aware3URL"); the two names must match
        // exactly or Dagger cannot build the graph. The trailing slash is needed because Retrofit
        // rejects a base URL that lacks one when it has a path.
        return "https://api.example/"
    }
    //endregion
}
