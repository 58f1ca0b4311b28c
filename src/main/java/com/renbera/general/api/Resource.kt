package com.renbera.general.api

/**
 * A value together with the status of the call that produced it.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        /**
         * Error always carries a message; success always has message null.
         */
        @JvmStatic
        fun <T> error(msg: String, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)
    }
}
