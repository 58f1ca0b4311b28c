/*
 * Checks the app's injection component. Every exposed binding must resolve, and the three Retrofit
 * instances must each have their own base URL. The scoped bindings must give back one object per
 * call, and the view-model factory must build each registered class and refuse any other.
 * RetrofitProviderImpl must reuse one Retrofit whose client logs at BASIC level. Linking an app
 * must rewrite the single current AppObject that the application, the component and the setup
 * manager share, rather than replace it.
 */
package com.renbera.di

import androidx.lifecycle.ViewModel
import com.renbera.general.Aware3Application
import com.renbera.general.appsetup.LaunchActivityViewModel
import com.renbera.general.viewmodels.FeatureViewModel
import com.renbera.helpers.Retrofit.RetrofitProviderImpl
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.calendarfeed.viewmodel.CalendarEventViewModel
import com.renbera.modules.factsfamily.announcements.viewmodel.AnnouncementsViewModel
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel
import com.renbera.modules.factsfamily.gradebook.viewmodel.GradebookViewModel
import com.renbera.modules.factsfamily.responsiveweb.viewmodel.ResponsiveWebViewModel
import com.renbera.modules.groups.viewmodel.GroupsViewModel
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel
import com.renbera.modules.notifications.viewmodel.NotificationsViewModel
import com.renbera.modules.profile.viewmodel.ProfileViewModel
import com.renbera.stub.AppTestRunner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AppComponentTest {
    /**
     * The application made by AppTestRunner; its component is the graph under test.
     */
    private val app = RuntimeEnvironment.getApplication() as Aware3Application
    private val component = app.component

    @Test
    fun givesEveryBindingOfTheModules() = with(component) {
        // assertNotNull on each call only proves that every binding resolves without throwing, not
        // what it is wired to.
        listOf(context(), sharedPreferences(), sharedPrefsHelper(), configRepository(), appSetupManager(), encryptionUtil(),
            chatRepository(), chatApiService(), launchApiService(), profileApiService(), notificationsApiService(),
            interactiveVideoApiService(), gson(), httpLoggingInterceptor(), headerInterceptor(), authInterceptor(),
            objectMapper(), okHttpClient(), factsOkHttpClient(), factsAuthOkHttpClient(), groupsApi(), profileApi(),
            interactiveVideoApi(), calendarApi(), launchApi(), notificationsApi(), chatApi(), announcementsApi(),
            gradebookApi(), factsAuthApi()).forEach { assertNotNull(it) }
        // retrofit, factsRetrofit and factsAuthRetrofit are separate instances, each with its own
        // base URL.
        assertEquals("https://api.example/", retrofit().baseUrl().toString())
        assertEquals("https://school-api.example/", factsRetrofit().baseUrl().toString())
        assertEquals("https://school-accounts.example/", factsAuthRetrofit().baseUrl().toString())
        // The component's currentApp has the same id as the application's current app.
        assertEquals(app.currentApp!!.appId, currentApp().appId)
    }

    @Test
    fun singletonsAreMadeOnce() = with(component) {
        // Two calls giving the same object show these bindings are scoped; an unscoped binding
        // would build a new one each time.
        assertSame(appSetupManager(), appSetupManager())
        assertSame(encryptionUtil(), encryptionUtil())
        assertSame(configRepository(), configRepository())
        assertSame(sharedPrefsHelper(), sharedPrefsHelper())
        assertSame(viewModelFactory(), viewModelFactory())
    }

    @Test
    fun factoryMakesEachViewModelAndRefusesOthers() {
        val factory = component.viewModelFactory()
        listOf(GroupsViewModel::class.java, ProfileViewModel::class.java, InteractiveVideoViewModel::class.java,
            CalendarEventViewModel::class.java, LaunchActivityViewModel::class.java, NotificationsViewModel::class.java,
            FeatureViewModel::class.java, AnnouncementsViewModel::class.java, GradebookViewModel::class.java,
            FactsAuthViewModel::class.java, ResponsiveWebViewModel::class.java).forEach {
            // create must return exactly the requested class, not some other view model.
            assertEquals(it, factory.create(it).javaClass)
        }
        // A class with no registered creator, here the ViewModel base itself, makes create throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { factory.create(ViewModel::class.java) }
    }

    @Test
    fun retrofitProviderHandsOutOneRetrofitThatLogsNoBodiesInARelease() {
        // The provider is built directly rather than taken from the component, so the check covers
        // its own caching.
        val provider = RetrofitProviderImpl(app)
        assertSame(provider.retrofit, provider.retrofit)
        // The OkHttpClient is read back from Retrofit's call factory. Exactly one logging
        // interceptor at BASIC means request and response lines are logged, but no headers or
        // bodies.
        val logging = (provider.retrofit.callFactory() as OkHttpClient).interceptors().filterIsInstance<HttpLoggingInterceptor>()
        assertEquals(listOf(HttpLoggingInterceptor.Level.BASIC), logging.map { it.level })
    }

    @Test
    fun linkedAppBecomesCurrentForAllHolders() {
        val manager = component.appSetupManager()
        val current = app.currentApp
        // The linked app's id and key are copied into the existing current AppObject. The
        // application, the component and the manager all still hold that same object, now carrying
        // 20002.
        manager.setLinkedAppAsCurrent(AppObject().apply { appId = "20002"; apiKey = "k-20002" })
        listOf(app.currentApp, component.currentApp(), manager.currentApp).forEach { assertSame(current, it) }
        assertEquals(listOf("20002", "k-20002"), listOf(current!!.appId, current.apiKey))
    }
}
