package com.renbera.modules.interactivevideo.api.retrofit

import com.renbera.general.Constants
import com.renbera.modules.interactivevideo.api.model.InteractiveVideo
import com.github.jasminb.jsonapi.JSONAPIDocument

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface InteractiveVideoApi {
    /**
     * The path is [com.renbera.general.Constants.REST_INTERACTIVE_VIDEO_PATH] followed by the
     * feature id, written out because that constant is not const and cannot appear here.
     */
    @GET("api/v2/interactive-video/{featureId}")
    fun getInteractiveVideoURL(
        @Header(Constants.AUTH_TOKEN_HEADER_KEY) authToken: String,
        @Path("featureId") featureId: String
    ): Observable<JSONAPIDocument<InteractiveVideo>>
}
