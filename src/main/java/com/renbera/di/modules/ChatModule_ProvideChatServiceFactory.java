/*
 * Produces a ChatApiService by asking four providers for a ChatApi, an AppObject, an
 * AppSetupManager and an EncryptionUtil, and passing them in that order to the module's
 * provideChatService method. An instance holds the module and the providers, and get repeats the
 * lookup on every call. The static proxy method lets callers supply the four values directly.
 */
package com.renbera.di.modules;

import com.renbera.general.appsetup.AppSetupManager;
import com.renbera.general.appsetup.EncryptionUtil;
import com.renbera.modules.appsearch.AppObject;
import com.renbera.modules.chat.api.ChatApi;
import com.renbera.modules.chat.api.ChatApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvideChatServiceFactory implements Factory<ChatApiService> {
  private final ChatModule module;

  private final Provider<ChatApi> chatApiProvider;

  private final Provider<AppObject> appObjectProvider;

  private final Provider<AppSetupManager> appSetupManagerProvider;

  private final Provider<EncryptionUtil> encryptionUtilProvider;

  public ChatModule_ProvideChatServiceFactory(ChatModule module, Provider<ChatApi> chatApiProvider,
      Provider<AppObject> appObjectProvider, Provider<AppSetupManager> appSetupManagerProvider,
      Provider<EncryptionUtil> encryptionUtilProvider) {
    this.module = module;
    this.chatApiProvider = chatApiProvider;
    this.appObjectProvider = appObjectProvider;
    this.appSetupManagerProvider = appSetupManagerProvider;
    this.encryptionUtilProvider = encryptionUtilProvider;
  }

  @Override
  public ChatApiService get() {
    // All four provider lookups happen on every get, so a dependency that cannot be supplied
    // surfaces here rather than at construction.
    return proxyProvideChatService(module, chatApiProvider.get(), appObjectProvider.get(), appSetupManagerProvider.get(), encryptionUtilProvider.get());
  }

  public static ChatModule_ProvideChatServiceFactory create(ChatModule module,
      Provider<ChatApi> chatApiProvider, Provider<AppObject> appObjectProvider,
      Provider<AppSetupManager> appSetupManagerProvider,
      Provider<EncryptionUtil> encryptionUtilProvider) {
    return new ChatModule_ProvideChatServiceFactory(module, chatApiProvider, appObjectProvider, appSetupManagerProvider, encryptionUtilProvider);
  }

  public static ChatApiService proxyProvideChatService(ChatModule instance, ChatApi chatApi,
      AppObject appObject, AppSetupManager appSetupManager, EncryptionUtil encryptionUtil) {
    // The module's result is checked so that a null ChatApiService fails with the quoted message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideChatService(chatApi, appObject, appSetupManager, encryptionUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
