/*
 * Builds an AppSetupManager by pulling a Context, a LaunchApiService and a SharedPrefsHelper from
 * their providers and handing them to the module's getAppSetupManager method. The constructor, or
 * the static create method, stores the module and the three providers once. Each get call then
 * resolves the three dependencies anew and passes the module's result through a null check.
 */
package com.renbera.di.modules;

import android.content.Context;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.general.appsetup.api.LaunchApiService;
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_GetAppSetupManagerFactory implements Factory<AppSetupManager> {
  private final AppConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LaunchApiService> launchApiServiceProvider;

  private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;

  public AppConfigModule_GetAppSetupManagerFactory(AppConfigModule module,
      Provider<Context> contextProvider, Provider<LaunchApiService> launchApiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.launchApiServiceProvider = launchApiServiceProvider;
    this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
  }

  @Override
  public AppSetupManager get() {
    // Each call to get asks the providers in argument order. Whether that yields fresh or shared
    // objects depends on how each provider was bound.
    return proxyGetAppSetupManager(module, contextProvider.get(), launchApiServiceProvider.get(), sharedPrefsHelperProvider.get());
  }

  public static AppConfigModule_GetAppSetupManagerFactory create(AppConfigModule module,
      Provider<Context> contextProvider, Provider<LaunchApiService> launchApiServiceProvider,
      Provider<SharedPrefsHelper> sharedPrefsHelperProvider) {
    return new AppConfigModule_GetAppSetupManagerFactory(module, contextProvider, launchApiServiceProvider, sharedPrefsHelperProvider);
  }

  public static AppSetupManager proxyGetAppSetupManager(AppConfigModule instance, Context context,
      LaunchApiService launchApiService, SharedPrefsHelper sharedPrefsHelper) {
    // A null return from the module is rejected here with the quoted message, so callers of get
    // never receive null.
    return Preconditions.checkNotNull(instance.getAppSetupManager(context, launchApiService, sharedPrefsHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
