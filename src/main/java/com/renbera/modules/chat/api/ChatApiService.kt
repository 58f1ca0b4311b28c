/*
 * Builds a JSON payload naming the current app, device and end user, then encrypts it, URL-encodes
 * it and sends it through ChatApi to fetch chat channels. The Resource that comes back is
 * remapped, so callers get either the channel data or an error with a message. A null
 * currentApp.appId throws at the call.
 */
package com.renbera.modules.chat.api

import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.chat.model.ChatChannelResponse

import java.net.URLEncoder

import javax.inject.Inject

import org.json.JSONObject

class ChatApiService @Inject constructor(
        internal val chatApi: ChatApi,
        internal val currentApp: AppObject,
        internal val appSetupManager: AppSetupManager,
        internal val encryptionUtil: EncryptionUtil
) {

    suspend fun getChatChannels(): Resource<ChatChannelResponse> {
        val currentUser = appSetupManager.currentUser

        val json = JSONObject()
        json.put("app_id", currentApp.appId)
        // With no current user, both values are null; JSONObject.put drops a null value, so the
        // identifier and end_user_id keys are left out.
        json.put("identifier", currentUser?.deviceId)
        json.put("end_user_id", currentUser?.endUserId)

        // The query is declared with encoded = true, so Retrofit adds no escaping of its own; this
        // call is the only URL-encoding the encrypted text gets.
        val encryptedPayload = URLEncoder.encode(encryptionUtil.encryptData(json.toString()), "utf-8")
        val res = chatApi.getChannels(currentApp.appId!!, encryptedPayload)
        // A null response or an unexpected status falls back to a generic error message. An ERROR
        // status forwards the server's message, which must be non-null.
        when {
            res == null -> return Resource.error("Error attempting to retrieve chat channels", null)
            res.status === Status.SUCCESS -> return Resource.success(res.data)
            res.status === Status.ERROR -> return Resource.error(res.message!!, null)
            else -> return Resource.error("Error attempting to retrieve chat channels", null)
        }
    }
}
