/*
 * Wires the application's graph as follows. The builder stores the Application, and the
 * constructor runs initialize() once to set the provider fields. After that, each accessor either
 * reads one of those providers or builds its result by calling other accessors in turn. For
 * example, launchApiService() calls launchApi(), which calls retrofit(), which calls
 * okHttpClient(), gson(), aware3Url() and objectMapper(), and okHttpClient() calls both
 * interceptor accessors. Several providers hold method references such as this::launchApiService
 * and this::chatApi, so those lookups run only when the provider's get() is called, not during
 * initialize().
 */
package com.renbera.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.renbera.configuration.ConfigurationRepository;
import com.renbera.di.builder.ViewModelFactory;
import com.renbera.di.modules.AppConfigModule;
import com.renbera.di.modules.AppConfigModule_GetAppSetupManagerFactory;
import com.renbera.di.modules.AppConfigModule_GetConfigRepositoryFactory;
import com.renbera.di.modules.ChatModule;
import com.renbera.di.modules.ChatModule_ProvideChatServiceFactory;
import com.renbera.di.modules.NetworkModule;
import com.renbera.general.Aware3Application;
import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.general.appsetup.EncryptionUtil;
import com.renbera.general.appsetup.LaunchActivityViewModel;
import com.renbera.general.appsetup.api.LaunchApi;
import com.renbera.general.appsetup.api.LaunchApiService;
import com.renbera.general.viewmodels.FeatureViewModel;
import com.renbera.helpers.Retrofit.AuthInterceptor;
import com.renbera.helpers.Retrofit.HeaderInterceptor;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelperImpl;
import com.renbera.modules.appsearch.AppObject;
import com.renbera.modules.calendarfeed.api.CalendarApi;
import com.renbera.modules.calendarfeed.viewmodel.CalendarEventViewModel;
import com.renbera.modules.chat.ChatRepository;
import com.renbera.modules.chat.api.ChatApi;
import com.renbera.modules.chat.api.ChatApiService;
import com.renbera.modules.factsfamily.announcements.viewmodel.AnnouncementsViewModel;
import com.renbera.modules.factsfamily.api.FFAuthApi;
import com.renbera.modules.factsfamily.api.retrofit.AnnouncementsApi;
import com.renbera.modules.factsfamily.api.retrofit.GradebookApi;
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel;
import com.renbera.modules.factsfamily.gradebook.viewmodel.GradebookViewModel;
import com.renbera.modules.factsfamily.responsiveweb.viewmodel.ResponsiveWebViewModel;
import com.renbera.modules.groups.api.retrofit.GroupsApi;
import com.renbera.modules.groups.viewmodel.GroupsViewModel;
import com.renbera.modules.interactivevideo.api.InteractiveVideoApiService;
import com.renbera.modules.interactivevideo.api.retrofit.InteractiveVideoApi;
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel;
import com.renbera.modules.notifications.api.NotificationsApiService;
import com.renbera.modules.notifications.api.retrofit.NotificationsApi;
import com.renbera.modules.notifications.viewmodel.NotificationsViewModel;
import com.renbera.modules.profile.api.ProfileApi;
import com.renbera.modules.profile.api.ProfileApiService;
import com.renbera.modules.profile.viewmodel.ProfileViewModel;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Written by hand in the form Dagger generates for {@link AppComponent} (no annotation processor runs in this build).
 * Unscoped bindings are built on every request; @Singleton ones once, through DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The cast in initialize() requires this Application to be an Aware3Application, and both the
   * context and current-app bindings read it.
   */
  private final Application application;

  /**
   * The three module instances live as long as the component. Every provides call goes through
   * these same objects, so any state a module keeps is shared by all callers.
   */
  private final AppConfigModule appConfigModule = new AppConfigModule();

  private final ChatModule chatModule = new ChatModule();

  private final NetworkModule networkModule = new NetworkModule();

  /**
   * Every provider field is assigned in initialize(), which the constructor calls before build()
   * returns. None of them is null when the component reaches a caller.
   */
  private Provider<Context> contextProvider;

  private Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  private Provider<AppObject> appObjectProvider;

  private Provider<EncryptionUtil> encryptionUtilProvider;

  private Provider<ConfigurationRepository> configRepositoryProvider;

  private Provider<AppSetupManager> appSetupManagerProvider;

  private Provider<ChatApiService> chatApiServiceProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The constructor is private, so components are created only through Builder.build().
   */
  private DaggerAppComponent(Application application) {
    this.application = application;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters for fields that later providers capture by value. contextProvider,
   * sharedPrefsHelperProvider, appObjectProvider, encryptionUtilProvider and
   * appSetupManagerProvider must already be assigned when the setup manager and chat service
   * providers are created below. If any of these lines were moved later, those factories would
   * receive null.
   */
  private void initialize() {
    this.contextProvider = () -> application;
    this.sharedPrefsHelperProvider = DoubleCheck.provider(() -> new SharedPrefsHelperImpl(application));
    // The current app is read on every get() rather than once. The cast throws ClassCastException
    // if the builder was given any other Application subclass.
    this.appObjectProvider = () -> ((Aware3Application) application).getCurrentApp();
    // A null from the module becomes a NullPointerException with this message at the first get(),
    // so a null is never cached as the singleton.
    this.encryptionUtilProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(appConfigModule.getEncryptionUtil(), "Cannot return null from a non-@Nullable @Provides method"));
    this.configRepositoryProvider = DoubleCheck.provider(AppConfigModule_GetConfigRepositoryFactory.create(appConfigModule));
    // launchApiService is passed as a provider, not an instance, so no LaunchApiService or
    // Retrofit chain is built while the component is initialized.
    this.appSetupManagerProvider = DoubleCheck.provider(AppConfigModule_GetAppSetupManagerFactory.create(appConfigModule, contextProvider, this::launchApiService, sharedPrefsHelperProvider));
    // This provider is not wrapped in DoubleCheck, so nothing here caches the chat service. The
    // setup manager and encryption util providers passed in are the scoped ones.
    this.chatApiServiceProvider = ChatModule_ProvideChatServiceFactory.create(chatModule, this::chatApi, appObjectProvider, appSetupManagerProvider, encryptionUtilProvider);
    // The map preserves insertion order, and its initial capacity of 11 matches the eleven view
    // models put below. The factory captures this map, so a class missing here makes
    // ViewModelFactory.create throw IllegalArgumentException.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = new LinkedHashMap<>(11);
    viewModels.put(GroupsViewModel.class, GroupsViewModel::new);
    viewModels.put(ProfileViewModel.class, ProfileViewModel::new);
    viewModels.put(InteractiveVideoViewModel.class, InteractiveVideoViewModel::new);
    viewModels.put(CalendarEventViewModel.class, CalendarEventViewModel::new);
    // Only this view model takes constructor arguments. They are fetched through this component
    // each time it is created, so it gets a new ProfileApiService but the shared setup manager,
    // encryption util and preferences helper.
    viewModels.put(LaunchActivityViewModel.class, () -> new LaunchActivityViewModel(profileApiService(), appSetupManager(), encryptionUtil(), sharedPrefsHelper()));
    viewModels.put(NotificationsViewModel.class, NotificationsViewModel::new);
    viewModels.put(FeatureViewModel.class, FeatureViewModel::new);
    viewModels.put(AnnouncementsViewModel.class, AnnouncementsViewModel::new);
    viewModels.put(GradebookViewModel.class, GradebookViewModel::new);
    viewModels.put(FactsAuthViewModel.class, FactsAuthViewModel::new);
    viewModels.put(ResponsiveWebViewModel.class, ResponsiveWebViewModel::new);
    // The map is complete before the factory captures it, and nothing adds entries afterwards.
    this.viewModelFactoryProvider = DoubleCheck.provider(() -> new ViewModelFactory(viewModels));
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    // Nothing is cached here: each call asks PreferenceManager again for the Application's default
    // preferences.
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  @Override
  public SharedPrefsHelper sharedPrefsHelper() {
    return sharedPrefsHelperProvider.get();
  }

  @Override
  public AppObject currentApp() {
    return appObjectProvider.get();
  }

  @Override
  public ViewModelProvider.Factory viewModelFactory() {
    return viewModelFactoryProvider.get();
  }

  @Override
  public ConfigurationRepository configRepository() {
    return configRepositoryProvider.get();
  }

  @Override
  public AppSetupManager appSetupManager() {
    return appSetupManagerProvider.get();
  }

  @Override
  public EncryptionUtil encryptionUtil() {
    return encryptionUtilProvider.get();
  }

  @Override
  public ChatRepository chatRepository() {
    // The chat repository is unscoped, and each call passes the Application through context(). A
    // null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(chatModule.getChatRepository(context()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatApiService chatApiService() {
    return chatApiServiceProvider.get();
  }

  @Override
  public LaunchApiService launchApiService() {
    // Each call asks the network module again for the LaunchApi, Retrofit, client and
    // interceptors. currentApp is read live, and encryptionUtil is the shared instance.
    return new LaunchApiService(launchApi(), currentApp(), encryptionUtil());
  }

  @Override
  public ProfileApiService profileApiService() {
    return new ProfileApiService(profileApi(), currentApp());
  }

  @Override
  public NotificationsApiService notificationsApiService() {
    return new NotificationsApiService(sharedPreferences(), currentApp(), notificationsApi(), appSetupManager());
  }

  @Override
  public InteractiveVideoApiService interactiveVideoApiService() {
    return new InteractiveVideoApiService(sharedPreferences(), currentApp(), interactiveVideoApi());
  }

  @Override
  public Gson gson() {
    return networkModule.provideGson();
  }

  @Override
  public HttpLoggingInterceptor httpLoggingInterceptor() {
    return networkModule.provideHttpLoggingInterceptor();
  }

  @Override
  public HeaderInterceptor headerInterceptor() {
    return networkModule.provideHeaderInterceptor();
  }

  @Override
  public AuthInterceptor authInterceptor() {
    return networkModule.provideHttpInterceptor(sharedPreferences());
  }

  @Override
  public ObjectMapper objectMapper() {
    return networkModule.provideObjectMapper();
  }

  @Override
  public String aware3Url() {
    return networkModule.aware3Url();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // The @Aware3 client gets only the logging and header interceptors. Both other clients also
    // get the AuthInterceptor, which is built from the default preferences.
    return networkModule.provideOkHttpClient(httpLoggingInterceptor(), headerInterceptor());
  }

  @Override
  public Retrofit retrofit() {
    // Only this Retrofit receives a base URL and the Jackson ObjectMapper from the component. The
    // other two Retrofits receive only Gson and their own client.
    return networkModule.provideRetrofit(gson(), okHttpClient(), aware3Url(), objectMapper());
  }

  @Override
  public OkHttpClient factsOkHttpClient() {
    // This method and factsAuthOkHttpClient pass identical interceptors; they differ only in which
    // module method builds the client.
    return networkModule.provideFactsOkHttpClient(httpLoggingInterceptor(), authInterceptor(), headerInterceptor());
  }

  @Override
  public Retrofit factsRetrofit() {
    return networkModule.provideFactsRetrofit(gson(), factsOkHttpClient());
  }

  @Override
  public OkHttpClient factsAuthOkHttpClient() {
    return networkModule.provideFactsAuthOkHttpClient(httpLoggingInterceptor(), authInterceptor(), headerInterceptor());
  }

  @Override
  public Retrofit factsAuthRetrofit() {
    return networkModule.provideFactsAuthRetrofit(gson(), factsAuthOkHttpClient());
  }

  @Override
  public GroupsApi groupsApi() {
    // Each Api accessor from here on walks the full chain of module calls, from interceptors
    // through client and Retrofit, before the module creates the Api.
    return networkModule.provideGroupsApi(retrofit());
  }

  @Override
  public ProfileApi profileApi() {
    return networkModule.provideEndUserApi(retrofit());
  }

  @Override
  public InteractiveVideoApi interactiveVideoApi() {
    return networkModule.provideInteractiveVideoApi(retrofit());
  }

  @Override
  public CalendarApi calendarApi() {
    return networkModule.provideCalendarApi(retrofit());
  }

  @Override
  public LaunchApi launchApi() {
    return networkModule.provideLaunchApi(retrofit());
  }

  @Override
  public NotificationsApi notificationsApi() {
    return networkModule.provideNotificationsApi(retrofit());
  }

  @Override
  public ChatApi chatApi() {
    return networkModule.provideChatApi(retrofit());
  }

  @Override
  public AnnouncementsApi announcementsApi() {
    // Announcements and gradebook share the @FactsFamily chain; factsAuthApi alone uses the
    // @FactsAuth one.
    return networkModule.provideAnnouncementsApi(factsRetrofit());
  }

  @Override
  public GradebookApi gradebookApi() {
    return networkModule.provideGradebookApi(factsRetrofit());
  }

  @Override
  public FFAuthApi factsAuthApi() {
    return networkModule.provideFactsAuthApi(factsAuthRetrofit());
  }

  public static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application is rejected here with NullPointerException, rather than later in
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // build() throws IllegalStateException when application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
