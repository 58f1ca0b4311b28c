/*
 * Supplies the chat feature's dependencies to Dagger: the repository comes from ChatManager's
 * static accessor, and the API service is assembled from the ChatApi that NetworkModule builds and
 * the AppObject, AppSetupManager and EncryptionUtil bindings available in the graph. Neither
 * provider carries a scope annotation.
 */
package com.renbera.di.modules

import android.content.Context
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.chat.ChatManager
import com.renbera.modules.chat.ChatRepository
import com.renbera.modules.chat.api.ChatApi
import com.renbera.modules.chat.api.ChatApiService
import dagger.Module
import dagger.Provides

@Module
class ChatModule {

    //region Providers
    /**
     * Provides the Chat Repository backed by the ChatManager instance
     */
    @Provides
    fun getChatRepository(context: Context?): ChatRepository {
        return ChatManager.getInstance()
    }

    /**
     * Provides [ChatApiService]
     */
    @Provides
    fun provideChatService(
        chatApi: ChatApi,
        appObject: AppObject,
        appSetupManager: AppSetupManager,
        encryptionUtil: EncryptionUtil
    ): ChatApiService {
        // With no scope on this method, Dagger calls it for every injection point, so each
        // consumer gets its own ChatApiService.
        return ChatApiService(chatApi, appObject, appSetupManager, encryptionUtil)
    }
    //endregion
}
