/*
 * Fetches the notification list for the current app's auth token through the injected
 * NotificationsApi, running the request on an IO thread and handing the JSON:API document to the
 * caller's Observer on the Android main thread.
 */
package com.renbera.modules.notifications.api

import android.content.SharedPreferences

import com.renbera.general.appsetup.AppSetupManager
import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.notifications.api.model.Notification
import com.renbera.modules.notifications.api.retrofit.NotificationsApi
import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class NotificationsApiService @Inject constructor(
    sharedPreferences: SharedPreferences,
    private var appObject: AppObject?,
    private var notificationsApi: NotificationsApi,
    private var appSetupManager: AppSetupManager
) {

    suspend fun fetchNotificationsAsync() {}

    fun fetchNotifications(observer: Observer<JSONAPIDocument<List<Notification>>>) {
        // When appObject is null the request is still made, with a null token, rather than being
        // skipped.
        notificationsApi.getNotifications(appObject?.authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

}
