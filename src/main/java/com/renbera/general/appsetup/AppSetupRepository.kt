package com.renbera.general.appsetup

import com.renbera.general.appsetup.models.AppFeature

/**
 * What the app's setup offers to the rest of the app.
 */
interface AppSetupRepository {
    fun hasUnreadNotifications(): Boolean
    /**
     * Null is allowed and is distinct from an empty list.
     */
    fun getFeatures(): List<AppFeature>?
    fun getSingleFeature(id: String): AppFeature?
}
