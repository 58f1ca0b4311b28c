package com.renbera.modules.interactivevideo.api

import android.util.Log

import com.renbera.modules.interactivevideo.api.model.InteractiveVideo
import com.renbera.modules.interactivevideo.viewmodel.InteractiveVideoViewModel

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Fills [interactiveVideo] with the fetched page's URL and HTML and posts it to the view model;
 * a failed call is logged and posts nothing.
 */
class InteractiveVideoUrlCallback(
        private val interactiveVideo: InteractiveVideo,
        private val viewModel: InteractiveVideoViewModel) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e(TAG, "Interactive video request failed: ${call.request().url()}", e)
    }

    override fun onResponse(call: Call, response: Response) {
        // response.request() is the final request, so after redirects this can differ from the URL
        // asked for.
        interactiveVideo.url = response.request().url().toString()
        // string() reads the whole body and closes it; a missing body leaves html null.
        interactiveVideo.html = response.body()?.string()
        // postValue, since OkHttp runs this callback on a background thread; the same object is
        // posted again on each call.
        viewModel.interactiveVideo.postValue(interactiveVideo)
    }

    companion object {
        private val TAG = InteractiveVideoUrlCallback::class.java.simpleName
    }
}
