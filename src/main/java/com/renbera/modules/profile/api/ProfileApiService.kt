/*
 * Loads end-user profiles for the current app through ProfileApi, either by subscribing a caller's
 * Observer (request on an IO thread, results on the main thread) or by suspending for a Resource
 * result. Both paths take appId and apiKey from the injected AppObject, and a lazily created
 * companion singleton keeps one shared instance.
 */
package com.renbera.modules.profile.api

import com.renbera.general.api.Resource
import com.renbera.general.api.model.EndUser
import com.renbera.helpers.Retrofit.HeaderInterceptor
import com.renbera.modules.appsearch.AppObject

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import okhttp3.OkHttpClient

class ProfileApiService @Inject constructor(private val profileApi: ProfileApi, private val currentApp: AppObject?) : CoroutineScope by MainScope() {

    private fun getHttpClient(): OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            addInterceptor(HeaderInterceptor())
        }
    }

    fun getProfile(profileId: String?, observer: Observer<EndUser>?) {
        // With no current app the request is never made, so the observer gets no callbacks at all.
        currentApp ?: return

        profileApi.getEndUser(profileId, currentApp.appId, currentApp.apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer!!)
    }

    suspend fun getProfileAsResource(profileId: String?): Resource<EndUser> {
        // Unlike getProfile, a null currentApp still sends the request, with null appId and
        // apiKey.
        return profileApi.getEndUserAsync(profileId, currentApp?.appId, currentApp?.apiKey)
    }

    fun saveProfile(profile: EndUser?) {

    }

    companion object {
        /**
         * Shared by all callers, and null until the first getInstance call.
         */
        private var instance: ProfileApiService? = null

        // Created once; later calls return the first instance regardless of arguments.
        fun getInstance(profileApi: ProfileApi, currentApp: AppObject?): ProfileApiService? {
            if (instance == null) {
                instance = ProfileApiService(profileApi, currentApp)
            }

            return instance
        }
    }
}
