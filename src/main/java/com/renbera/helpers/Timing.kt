package com.renbera.helpers

import android.util.Log

/**
 * Logs how long a step took.
 */
object Timing {

    /**
     * Logs the milliseconds elapsed since startNanos (a System.nanoTime() reading) with the label.
     */
    @JvmStatic
    fun Duration(startNanos: Long, label: String) {
        // Integer division truncates: 1,999,999 ns elapsed logs as 1 ms.
        Log.d("Timing", label + " in " + (System.nanoTime() - startNanos) / 1000000 + " ms")
    }
}
