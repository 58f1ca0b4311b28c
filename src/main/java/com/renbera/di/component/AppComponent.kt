/*
 * Declares the objects the rest of the app pulls from one shared graph: the Application as a
 * Context, preferences, the current app record, the view model factory, the configuration and
 * setup services, and the whole network stack. The only input is the Application, given through
 * the builder. The network accessors form three qualified families (@Aware3, @FactsFamily,
 * @FactsAuth); each family is an OkHttpClient paired with the Retrofit built on it. In
 * DaggerAppComponent every Api accessor is made from one of those three Retrofits. Objects scoped
 * @Singleton are shared for as long as the component lives.
 */
package com.renbera.di.component

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.renbera.configuration.ConfigurationRepository
import com.renbera.di.modules.AppConfigModule
import com.renbera.di.modules.ChatModule
import com.renbera.di.modules.NetworkModule
import com.renbera.di.modules.ViewModelFactoryModule
import com.renbera.di.scopes.Aware3
import com.renbera.di.scopes.FactsAuth
import com.renbera.di.scopes.FactsFamily
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.general.appsetup.api.LaunchApi
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.helpers.Retrofit.HeaderInterceptor
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.calendarfeed.api.CalendarApi
import com.renbera.modules.chat.ChatRepository
import com.renbera.modules.chat.api.ChatApi
import com.renbera.modules.chat.api.ChatApiService
import com.renbera.modules.factsfamily.api.FFAuthApi
import com.renbera.modules.factsfamily.api.retrofit.AnnouncementsApi
import com.renbera.modules.factsfamily.api.retrofit.GradebookApi
import com.renbera.modules.groups.api.retrofit.GroupsApi
import com.renbera.modules.interactivevideo.api.InteractiveVideoApiService
import com.renbera.modules.interactivevideo.api.retrofit.InteractiveVideoApi
import com.renbera.modules.notifications.api.NotificationsApiService
import com.renbera.modules.notifications.api.retrofit.NotificationsApi
import com.renbera.modules.profile.api.ProfileApi
import com.renbera.modules.profile.api.ProfileApiService
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The application's object graph, built from the four modules; [DaggerAppComponent] implements it.
 */
@Singleton
@Component(modules = [AppConfigModule::class, ChatModule::class, NetworkModule::class, ViewModelFactoryModule::class])
interface AppComponent {

    /**
     * This is the Application passed to the builder, exposed as a Context.
     */
    fun context(): Context
    fun sharedPreferences(): SharedPreferences
    fun sharedPrefsHelper(): SharedPrefsHelper
    /**
     * The app record is read from the application on every call, so callers see a replacement as
     * soon as the application's current app changes.
     */
    fun currentApp(): AppObject
    /**
     * BaseActivity takes this factory in onCreate and builds every screen's view model through it.
     */
    fun viewModelFactory(): ViewModelProvider.Factory

    fun configRepository(): ConfigurationRepository
    fun appSetupManager(): AppSetupManager
    fun encryptionUtil(): EncryptionUtil

    fun chatRepository(): ChatRepository
    fun chatApiService(): ChatApiService
    fun launchApiService(): LaunchApiService
    fun profileApiService(): ProfileApiService
    fun notificationsApiService(): NotificationsApiService
    fun interactiveVideoApiService(): InteractiveVideoApiService

    fun gson(): Gson
    fun httpLoggingInterceptor(): HttpLoggingInterceptor
    fun headerInterceptor(): HeaderInterceptor
    fun authInterceptor(): AuthInterceptor
    fun objectMapper(): ObjectMapper
    @Named("aware3URL") fun aware3Url(): String
    /**
     * A qualifier picks which of the three client and Retrofit pairs is returned, since their
     * types are identical.
     */
    @Aware3 fun okHttpClient(): OkHttpClient
    @Aware3 fun retrofit(): Retrofit
    @FactsFamily fun factsOkHttpClient(): OkHttpClient
    @FactsFamily fun factsRetrofit(): Retrofit
    @FactsAuth fun factsAuthOkHttpClient(): OkHttpClient
    @FactsAuth fun factsAuthRetrofit(): Retrofit

    fun groupsApi(): GroupsApi
    fun profileApi(): ProfileApi
    fun interactiveVideoApi(): InteractiveVideoApi
    fun calendarApi(): CalendarApi
    fun launchApi(): LaunchApi
    fun notificationsApi(): NotificationsApi
    fun chatApi(): ChatApi
    fun announcementsApi(): AnnouncementsApi
    fun gradebookApi(): GradebookApi
    fun factsAuthApi(): FFAuthApi

    /**
     * build() requires application() to have been called first. The Application is the only
     * runtime value the graph receives.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
