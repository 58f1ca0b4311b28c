/*
 * Wraps LaunchApi for the launch flow. It builds JSON request bodies, encrypts the search payload
 * and turns some responses into Resource values. Auth token requests send plain JSON, while
 * searchApps encrypts its body with the injected EncryptionUtil, whose public key must be set
 * beforehand. Notifications use the auth token of the injected current app.
 */
package com.renbera.general.appsetup.api

import com.renbera.general.CommonUtilities
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.calendarfeed.model.AppSearchResponse
import com.renbera.modules.notifications.api.model.Notification
import com.github.jasminb.jsonapi.JSONAPIDocument

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.json.JSONObject

class LaunchApiService @Inject constructor(
    private var launchApi: LaunchApi,
    private var currentApp: AppObject?,
    private var encryptionUtil: EncryptionUtil
) : CoroutineScope by MainScope() {
    suspend fun getAppSetup(appId: String, headers: Map<String, String>): JSONAPIDocument<AppSetup> = launchApi.getAppSetup(appId, headers)

    suspend fun getAuthToken(endUserId: String?, appId: String, deviceId: String): Resource<String> {
        val requestBody = JSONObject().apply {
            put("app_id", appId)
            // JSONObject.put with a null value removes the key, so a null endUserId is left out of
            // the body.
            put("end_user_id", endUserId)
            put( "device_identifier", deviceId)
        }

        val response = launchApi.getAuthToken(requestBody.toString())

        // On success only the token string is kept, and it is null when the response data has
        // none. Any other status becomes an error carrying the API's message.
        return if (response.status == Status.SUCCESS) Resource.success(response.data?.authToken) else Resource.error(response.message!!, null)
    }

    suspend fun searchApps(query: String, packageName: String): Resource<AppSearchResponse> {
        val jsonBody = JSONObject().apply {
            put("query", query)
            put("package_name", packageName)
        }

        // If encryption fails, encryptData returns an empty string, and that empty body is still
        // posted.
        val encryptedData = encryptionUtil.encryptData(jsonBody.toString())
        return launchApi.getAppList(encryptedData)
    }

    /**
     * When the current app or its token is null, the header value is null and Retrofit leaves the
     * header out.
     */
    suspend fun getNotifications(): JSONAPIDocument<List<Notification>> = launchApi.getNotifications(currentApp?.authToken)

    suspend fun getIpAddress() = launchApi.getIpAddress()

    suspend fun getLinkedApp(ipAddress: String): Resource<AppObject>? {
        return try {
            val buildVersion = android.os.Build.VERSION.RELEASE
            val gmtOffset = CommonUtilities.getTimeZoneOffset()
            // A null API result makes let return null, so the method returns null rather than a
            // Resource. Exceptions become Resource.error built from the exception message.
            launchApi.getLinkedApp(ipAddress, "android", buildVersion, gmtOffset)?.let {
                Resource.success(it)
            }
        } catch (e: Exception) {
            Resource.error("${e.localizedMessage}", null)
        }
    }
}
