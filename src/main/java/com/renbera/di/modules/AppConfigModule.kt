package com.renbera.di.modules

import android.content.Context
import com.renbera.configuration.ConfigurationManager
import com.renbera.configuration.ConfigurationRepository
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppConfigModule {


    //region Providers
    /**
     * Provides the Configuration Repository after initializing the ConfigurationManager
     * Repository will be used as a Singleton
     */
    @Provides
    @Singleton
    fun getConfigRepository(): ConfigurationRepository {
        // Returns the ConfigurationManager's own shared instance rather than building one, so
        // @Singleton here only caches that reference.
        return ConfigurationManager.getInstance()
    }

    /**
     * Provides the AppSetupManager
     * Manager will be used as a Singleton
     */
    @Provides
    @Singleton
    fun getAppSetupManager(
        context: Context?,
        launchApiService: LaunchApiService,
        sharedPrefsHelper: SharedPrefsHelper
    ): AppSetupManager {
        // Context may be null because the parameter is declared nullable; AppSetupManager receives
        // it as is.
        return AppSetupManager(context, launchApiService, sharedPrefsHelper)
    }

    /**
     * Provides the EncryptionUtil
     * Util will be used as a Singleton
     */
    @Provides
    @Singleton
    fun getEncryptionUtil(): EncryptionUtil {
        // Built with no arguments, so every consumer in the component shares this single
        // EncryptionUtil.
        return EncryptionUtil()
    }
    //endregion
}
