/*
 * Retrofit interface for the launch flow: auth token, encrypted app search, app setup,
 * notifications, public IP lookup and the linked-app graph query. Every call is a suspend
 * function, so it must be called from a coroutine.
 */
package com.renbera.general.appsetup.api

import com.renbera.general.Constants
import com.renbera.general.api.Resource
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.calendarfeed.model.AppSearchResponse
import com.renbera.modules.calendarfeed.model.AuthTokenResponse
import com.renbera.modules.notifications.api.model.Notification
import com.github.jasminb.jsonapi.JSONAPIDocument

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface LaunchApi {
    @POST("api/v1/auth/token")
    suspend fun getAuthToken(@Body requestBody: String): Resource<AuthTokenResponse>

    @POST("api/v1/system/setup")
    suspend fun getAppList(@Body encryptedBody: String): Resource<AppSearchResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL. The other relative paths are resolved against the base URL.
     */
    @GET("/api/system/app/setup")
    suspend fun getAppSetup(@Query("app_id") appId: String, @HeaderMap map: Map<String, String>): JSONAPIDocument<AppSetup>

    @GET("api/push/retrieve/")
    suspend fun getNotifications(
        @Header(Constants.AUTH_TOKEN_HEADER_KEY) authToken: String?
    ) : JSONAPIDocument<List<Notification>>

    /**
     * A full URL here overrides the base URL, so this call goes to a separate host.
     */
    @GET("https://ip-lookup.example/ip/?json")
    suspend fun getIpAddress() : String

    @GET("api/v1/system/graph")
    suspend fun getLinkedApp(
        @Query("ip") ipAddress: String,
        @Query("os") operatingSystem: String,
        @Query("osv") buildVersion: String,
        @Query("offset") gmtOffset: String
    ) : AppObject?
}
