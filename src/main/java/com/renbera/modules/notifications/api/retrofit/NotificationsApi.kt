/*
 * Retrofit endpoint that GETs the pushed notifications as a JSON:API list of Notification objects,
 * sending the auth token in a header that Retrofit leaves out when the token is null.
 */
package com.renbera.modules.notifications.api.retrofit

import com.renbera.general.Constants
import com.renbera.modules.notifications.api.model.Notification
import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface NotificationsApi {
    @GET("api/push/retrieve/")
    fun getNotifications(
        @Header(Constants.AUTH_TOKEN_HEADER_KEY) authToken: String?
    ): Observable<JSONAPIDocument<List<Notification>>>
}
