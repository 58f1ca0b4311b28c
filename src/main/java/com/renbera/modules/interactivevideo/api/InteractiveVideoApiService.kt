/*
 * Fetches interactive video data in two ways. The first is an RxJava request through
 * InteractiveVideoApi, authorised with the app's auth token and delivered to a caller-supplied
 * Observer. The second is a plain OkHttp GET of a given URL, whose response is handled by
 * InteractiveVideoUrlCallback together with the view model.
 */
package com.renbera.modules.interactivevideo.api

import android.content.SharedPreferences

import com.renbera.modules.appsearch.AppObject
import com.renbera.modules.interactivevideo.api.model.InteractiveVideo
import com.renbera.modules.interactivevideo.api.retrofit.InteractiveVideoApi
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel
import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request

class InteractiveVideoApiService @Inject constructor(
        sharedPreferences: SharedPreferences,
        private var appObject: AppObject?,
        private var videoApi: InteractiveVideoApi) {

    fun getInteractiveVideoHTML(featureId: String, observer: Observer<JSONAPIDocument<InteractiveVideo>>) {
        // The request runs on the IO scheduler and the observer gets its results on the main
        // thread, so it can update views. A null appObject or auth token throws here.
        videoApi.getInteractiveVideoURL(appObject?.authToken!!, featureId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    fun getInteractiveVideoURL(urlString: String, viewModel: InteractiveVideoViewModel) {
        val request = Request.Builder()
                .url(urlString)
                .build()

        val client = OkHttpClient()

        val interactiveVideo = InteractiveVideo()

        // enqueue returns at once; the response only reaches the view model through
        // InteractiveVideoUrlCallback, which is given a new InteractiveVideo along with it.
        client.newCall(request).enqueue(InteractiveVideoUrlCallback(interactiveVideo, viewModel))
    }

}
