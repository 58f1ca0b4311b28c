/*
 * Keeps headers in insertion order and copies each one onto every outgoing request, replacing any
 * header of that name the request already carries.
 */
package com.renbera.helpers.Retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds every header given to [addHeader] to each request.
 */
class HeaderInterceptor : Interceptor {

    private val headers = LinkedHashMap<String, String>()

    /**
     * A repeated name keeps its first position in the map but takes the new value.
     */
    fun addHeader(name: String, value: String) {
        headers[name] = value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        headers.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
