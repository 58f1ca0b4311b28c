/*
 * Builds a view model by finding the requested class in the injected map and asking that class's
 * provider. Only classes present in the map can be created.
 */
package com.renbera.di.builder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Builds each ViewModel from the providers bound in ViewModelFactoryModule.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup is by exact class, so a subclass of a registered view model finds no entry
        // and throws.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        return creator.get() as T
    }
}
