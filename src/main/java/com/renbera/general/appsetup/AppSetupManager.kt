/*
 * Holds the app-level launch state as one shared instance: the current app and user, the fetched
 * setup, a feature lookup map, notifications and an unread flag. A setup request builds
 * identifying headers, calls the launch service on the IO dispatcher, and passes a returned setup
 * to processSetupResult, which fills the cache that getFeatures, getSingleFeature and getAppStatus
 * read. Those readers return null until a fetch has succeeded. getNotifications feeds fetched
 * notifications into updateReadUnreadNotifications, which compares them with read and deleted ids
 * kept in shared preferences. getAuthToken needs currentUser set and a current app with an id.
 */
package com.renbera.general.appsetup

import android.content.Context

import com.renbera.general.Aware3Application
import com.renbera.general.BuildConfig
import com.renbera.general.LogUtils
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.api.model.EndUser
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.general.appsetup.models.AppFeature
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper
import com.renbera.helpers.Timing
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.notifications.api.model.Notification
import com.github.jasminb.jsonapi.JSONAPIDocument

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

import org.apache.commons.lang3.StringUtils

@Singleton
class AppSetupManager @Inject constructor(
        internal val context: Context?,
        internal val launchApiService: LaunchApiService,
        internal val sharedPrefs: SharedPrefsHelper
) : AppSetupRepository, CoroutineScope by MainScope() {

    /**
     * Taken from the application context when this instance is built, so it is null if that
     * context is null then. After that it changes only through setLinkedAppAsCurrent.
     */
    var currentApp: AppObject ? = Aware3Application.getAppContext()?.currentApp
        private set
    var currentUser: EndUser ? = null
    private var notifications: List<Notification> ? = null
    /**
     * Only processSetupResult sets this, and only to true, so once set it stays set even if a
     * later setup has no such features.
     */
    private var hasFACTSFeaturesEnabled: Boolean = false
    private var appSetupResult: Resource<AppSetup> ? = null
    private var currentAppSetup: AppSetup ? = null
    /**
     * Keyed by feature id. Entries are added or overwritten but never removed, so features from an
     * earlier setup stay reachable through getSingleFeature.
     */
    private var allFeatures: MutableMap<String, AppFeature> = hashMapOf()
    /**
     * updateReadUnreadNotifications only ever raises this flag; only the setter can clear it.
     */
    private var hasUnreadNotifications: Boolean = false

    override fun hasUnreadNotifications(): Boolean {
        return hasUnreadNotifications
    }

    suspend fun fetchAppSetup() : Resource<AppSetup> ? {
        // With no app or app id this returns null and nothing is cached, so getAppSetup then
        // reports success with null data.
        if (currentApp == null || currentApp!!.appId == null) return null
        return fetchAppSetupForId(currentApp!!.appId!!)
    }

    suspend fun fetchAppSetupForId(appId: String): Resource<AppSetup> ? {
        // If the document comes back but holds no setup, this stays null and no state changes;
        // only a null document yields an error resource.
        var resource: Resource<AppSetup> ? = null
        // The request runs on the IO dispatcher; the caller suspends, rather than blocks, until it
        // returns, so the result is ready to be returned directly afterwards.
        withContext(Dispatchers.IO)  {
            val headers: MutableMap<String, String> = HashMap()
            headers["X-A3-Platform"] = "Android"
            headers["X-A3-Version"] = BuildConfig.VERSION_NAME
            // The !! throws if this manager was built without a context.
            headers["X-A3-PackageName"] = context?.getPackageName()!!
            val result: JSONAPIDocument<AppSetup> ? = launchApiService.getAppSetup(appId, headers)
            if (result != null) {
                val setup = result.get()
                if (setup != null) {
                    // The cache is filled before the success resource is built, so the caller's
                    // follow-up reads already see the new setup.
                    processSetupResult(setup)
                    resource = Resource.success(setup)
                }
            } else {
                val error = RuntimeException("There was an error retrieving app setup")
                LogUtils.logException(error, AppSetupManager::class.java.simpleName, "com.renbera.configuration.rest", "fetchAppSetup")
                resource = Resource.error("There was an error retrieving app setup", null)
            }
        }
        return resource
    }

    fun setHasUnreadNotifications(hasUnreadNotifications: Boolean) {
        this.hasUnreadNotifications = hasUnreadNotifications
    }

    /**
     * After the first successful fetch, later calls return the cache without a request. A failed
     * fetch still yields success wrapping null, and the next call retries. Callers arriving before
     * the first fetch finishes each start their own request.
     */
    suspend fun getAppSetup(): Resource<AppSetup> {
        if (currentAppSetup == null) {
            val timer = System.nanoTime()
            logFetchActivity()
            // Suspends until the setup has been fetched and processed
            fetchAppSetup()
            Timing.Duration(timer, "fetchSetupData() complete")
        }
        return Resource.success(currentAppSetup)
    }


    fun logFetchActivity() {
    }

    suspend fun getAuthToken(): Resource<String> ? {
        return withContext(Dispatchers.IO) {
            // A missing user gives null rather than an error. A missing current app or app id
            // throws on the !! below instead.
            if (currentUser == null) return@withContext null
            val result = launchApiService.getAuthToken(
                    currentUser?.endUserId!!,
                    currentApp?.appId!!,
                    sharedPrefs.getDeviceIdentifier())
            if (result.status === Status.SUCCESS) {
                // The token is written onto the shared current app, so later readers of currentApp
                // see it.
                currentApp?.authToken = result.data
                return@withContext Resource.success(result.data)
            } else {
                val error = RuntimeException(result.message)
                LogUtils.logException(error, AppSetupManager::class.java.simpleName, "com.renbera.configuration.rest", "getAuthToken")
                return@withContext Resource.error(result.message
                        ?: "Unknown Error occurred fetching Auth Token", null)
            }
        }
    }

    private fun processSetupResult(appSetup:AppSetup) {
        currentAppSetup = appSetup
        appSetup.features?.forEach {
            // A feature without an id throws here, and later features in the list are then not
            // processed.
            allFeatures[it.id!!] = it
            it.featureType?.let {
                // FACTS (SIS) feature types carry the "sis-" marker
                if (it.contains("sis-"))
                    hasFACTSFeaturesEnabled = true
            }
        }
    }

    override fun getFeatures(): List<AppFeature> ? {
        // Reads the cached setup's list, not allFeatures, so only the latest setup's features
        // appear here.
        return currentAppSetup?.features
    }

    suspend fun getNotifications(): Resource<List<Notification>> ? {
        // Unlike the setup and token calls, this request runs on the caller's dispatcher.
        val result = launchApiService.getNotifications()
        if (result != null) {
            if (result.get() != null) {
                notifications = result.get()
                updateReadUnreadNotifications(notifications)
                return Resource.success(notifications)
            }
            // A document with no data clears the cache, while a null document leaves the previous
            // list in place. Both return null.
            notifications = null
        }
        return null
    }

    override fun getSingleFeature(id: String): AppFeature? {
        return allFeatures[id]
    }

    fun updateReadUnreadNotifications(retrievedNotifications: List<Notification> ?) {
        val notificationPrefs = context?.getSharedPreferences(Aware3Application.NOTIFICATION_SHARED_PREF, Context.MODE_PRIVATE)!!
        val readMessageIds= notificationPrefs.getStringSet(Aware3Application.NOTIFICATION_READ_MESSAGES, null)
        val notificationDeletedPrefs = context?.getSharedPreferences(Aware3Application.NOTIFICATION_DELETED_PREF, Context.MODE_PRIVATE)!!
        val deletedIds = notificationDeletedPrefs.getStringSet(Aware3Application.NOTIFICATION_DELETED_MESSAGES, null)

        // A null list changes nothing. With a read set, deleted ids are skipped and any remaining
        // id missing from the read set marks unread. With only a deleted set, counts are compared,
        // e.g. 3 notifications and 2 deleted ids gives 3 > 2, so unread. With neither set, any
        // notification marks unread.
        retrievedNotifications?.let {
            if (readMessageIds != null) {
                for (note in it) {
                    if ((deletedIds != null && deletedIds.contains(note.notificationId))) continue
                    if(!readMessageIds.contains(note.notificationId)) {
                        hasUnreadNotifications = true
                        break
                    }
                }
            } else if (deletedIds != null) {
                if (it.size > 0 && it.size > deletedIds.size) {
                    hasUnreadNotifications = true
                }
            } else {
                if (it.size > 0) hasUnreadNotifications = true
            }
        }
    }

    suspend fun getIpAddress(): String ? {
        val ip = launchApiService.getIpAddress()
        // isNotEmpty rejects null and "", but a whitespace-only address is still returned.
        return if (StringUtils.isNotEmpty(ip)) ip else null
    }

    suspend fun getLinkedApp(ipAddress: String): Resource<AppObject> ? {
        return launchApiService.getLinkedApp(ipAddress)
    }

    fun getAppStatus(): String ? {
        return currentAppSetup?.appStatus
    }

    /**
     * The API services keep the one current app object they were given, so the linked app's values
     * are copied into it; only with no current app does the linked object itself become current.
     */
    fun setLinkedAppAsCurrent(linkedApp: AppObject) {
        // Only the fields listed here are overwritten. Any other field keeps the old app's value.
        currentApp = currentApp?.apply {
            appImage = linkedApp.appImage
            authToken = linkedApp.authToken
            appName = linkedApp.appName
            appId = linkedApp.appId
            apiKey = linkedApp.apiKey
            packageId = linkedApp.packageId
            appSubtitle = linkedApp.appSubtitle
            standalone = linkedApp.standalone
            distance = linkedApp.distance
            isListingOnly = linkedApp.isListingOnly
        } ?: linkedApp
        // The result is pushed back to the application context so it matches this manager's
        // currentApp.
        Aware3Application.getAppContext()?.currentApp = currentApp
    }

    /**
     * Returns null without a context, whereas fetchAppSetupForId throws in that case.
     */
    fun getPackageName(): String ? {
        return context?.packageName
    }
}
