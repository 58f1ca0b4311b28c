package com.renbera.general

/**
 * The app's log, written to the device log.
 */
object Log {

    /**
     * JvmStatic lets Java call it as a static method.
     */
    @JvmStatic
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}
