/*
 * Writes exceptions and messages to the Android log under one LogUtils tag. Both exception methods
 * log at error level with the stack trace, and logToInsightOps logs its message at info level.
 */
package com.renbera.general

/**
 * Logging of exceptions and events; everything goes to the device log.
 */
object LogUtils {

    private const val TAG = "LogUtils"

    @JvmStatic
    fun logException(e: Throwable, className: String, packageName: String, methodName: String) {
        android.util.Log.e(TAG, "$packageName.$className.$methodName: $e", e)
    }

    @JvmStatic
    fun logToInsightOps(message: String) {
        android.util.Log.i(TAG, message)
    }

    @JvmStatic
    fun logExceptionToLocalAndInsightOps(e: Throwable, packageName: String) {
        android.util.Log.e(TAG, "$packageName: $e", e)
    }
}
