package com.renbera.general

import java.util.TimeZone

/**
 * Small helpers shared by the app.
 */
object CommonUtilities {

    @JvmStatic
    fun logException(e: Throwable) {
        android.util.Log.e("CommonUtilities", e.toString(), e)
    }

    /**
     * The default time zone's current offset from GMT, for example "+05:30" or "-08:00".
     */
    @JvmStatic
    fun getTimeZoneOffset(): String {
        // Offset at this instant, so daylight saving is included. Integer division drops seconds,
        // for example 19800000 ms gives 330 minutes.
        val minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
        val sign = if (minutes < 0) "-" else "+"
        // Taking the absolute value of both parts gives "-03:30" for -210 minutes, not "-03:-30".
        return String.format("%s%02d:%02d", sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }
}
