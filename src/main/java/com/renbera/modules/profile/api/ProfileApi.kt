/*
 * Declares the Retrofit endpoint that loads one end user by identifier, sending app_id and api_key
 * as query parameters.
 */
package com.renbera.modules.profile.api

import com.renbera.general.api.Resource
import com.renbera.general.api.model.EndUser

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {

    @GET("api/user/identifier/{identifier}")
    fun getEndUser(
        @Path("identifier") identifier: String?,
        @Query("app_id") appId: String?,
        @Query("api_key") apiKey: String?
    ): Observable<EndUser>

    /**
     * Same GET as getEndUser, but it suspends and is declared to return the result wrapped in
     * Resource for coroutine callers.
     */
    @GET("api/user/identifier/{identifier}")
    suspend fun getEndUserAsync(
        @Path("identifier") identifier: String?,
        @Query("app_id") appId: String?,
        @Query("api_key") apiKey: String?
    ): Resource<EndUser>
}
