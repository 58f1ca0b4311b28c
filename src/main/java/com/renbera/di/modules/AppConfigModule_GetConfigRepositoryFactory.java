/*
 * Supplies the ConfigurationRepository through the module's getConfigRepository method. It needs
 * no other dependencies, so only the module is stored.
 */
package com.renbera.di.modules;

import com.renbera.configuration.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigModule_GetConfigRepositoryFactory implements Factory<ConfigurationRepository> {
  private final AppConfigModule module;

  public AppConfigModule_GetConfigRepositoryFactory(AppConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationRepository get() {
    return proxyGetConfigRepository(module);
  }

  public static AppConfigModule_GetConfigRepositoryFactory create(AppConfigModule module) {
    return new AppConfigModule_GetConfigRepositoryFactory(module);
  }

  public static ConfigurationRepository proxyGetConfigRepository(AppConfigModule instance) {
    // Each call asks the module again and fails with the quoted message if it returns null,
    // instead of handing null on.
    return Preconditions.checkNotNull(instance.getConfigRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
