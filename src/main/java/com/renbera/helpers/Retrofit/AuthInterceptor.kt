package com.renbera.helpers.Retrofit

import android.content.SharedPreferences

import com.renbera.general.Constants

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored Facts access token as a bearer token, when there is one.
 */
class AuthInterceptor(private val sharedPreferences: SharedPreferences?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // No preferences or no stored token sends the request unchanged, without an Authorization
        // header.
        val token = sharedPreferences?.getString(Constants.ACCESS_TOKEN, null)
            ?: return chain.proceed(chain.request())
        // header() replaces any Authorization the request already had.
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
