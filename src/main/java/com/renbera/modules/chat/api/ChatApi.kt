/*
 * Declares a Retrofit endpoint that fetches an app's chat channels by app id. The encrypted
 * payload is sent as a query parameter that is already URL-encoded.
 */
package com.renbera.modules.chat.api

import com.renbera.general.api.Resource
import com.renbera.modules.chat.model.ChatChannelResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {
    @GET("api/v1/chat/{appId}/channels")
    suspend fun getChannels(@Path("appId") appId: String, @Query("encrypted_payload", encoded = true) encryptedBody: String): Resource<ChatChannelResponse>
}
