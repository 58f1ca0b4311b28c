/*
 * Retrofit asks get about each API return type; it accepts only Call<Resource<T>>, reports T as
 * the type the converter must build, and wraps the raw call in ResourceCall. ResourceCall hands
 * the work to the delegate and turns each response, error body or failure into a successful
 * Response holding a Resource, so callers read the outcome from the Resource and not from an
 * exception or an onFailure callback.
 */
package com.renbera.helpers.Retrofit

import com.renbera.general.api.Resource

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets suspending API methods return [Resource]: a 2xx body becomes a success, an HTTP error or a
 * failed call an error with a message. Retrofit asks for `Call<Resource<T>>` for such a method.
 */
class ResourceCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any other return type gives null, which lets Retrofit try the next registered factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resourceType = getParameterUpperBound(0, returnType)
        if (getRawType(resourceType) != Resource::class.java || resourceType !is ParameterizedType) return null
        // For Call<Resource<List<Item>>> this is List<Item>, the type built from the response
        // body.
        val bodyType = getParameterUpperBound(0, resourceType)
        return object : CallAdapter<Any, Call<Resource<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<Resource<Any>> = ResourceCall(call)
        }
    }

    /**
     * A call that always succeeds, carrying the outcome of [delegate] as a [Resource].
     */
    private class ResourceCall<T>(private val delegate: Call<T>) : Call<Resource<T>> {

        override fun enqueue(callback: Callback<Resource<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResourceCall, Response.success(toResource(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // A failed call is delivered through onResponse as well, so this class never
                    // calls callback.onFailure.
                    callback.onResponse(this@ResourceCall, Response.success(failed(t)))
                }
            })
        }

        /**
         * Only an IOException is turned into an error Resource; any other exception thrown by the
         * delegate's execute propagates to the caller.
         */
        override fun execute(): Response<Resource<T>> = Response.success(
            try {
                toResource(delegate.execute())
            } catch (e: IOException) {
                failed(e)
            }
        )

        private fun toResource(response: Response<T>): Resource<T> {
            if (response.isSuccessful) return Resource.success(response.body())
            val error = response.errorBody()?.string()
            // A missing, empty or blank error body falls back to the status line, for example "404
            // Not Found".
            return Resource.error(if (error.isNullOrBlank()) "${response.code()} ${response.message()}" else error, null)
        }

        private fun failed(t: Throwable): Resource<T> = Resource.error(t.message ?: t.toString(), null)

        /**
         * The clone wraps a clone of the delegate, so it can be run again with the same request.
         */
        override fun clone(): Call<Resource<T>> = ResourceCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
