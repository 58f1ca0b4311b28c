/*
 * Formats a Date with a pattern and locale, and gives the current time.
 */
package com.renbera.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils {
    /**
     * Member extension, so it is callable only with a DateUtils receiver in scope, e.g. inside
     * with(DateUtils()).
     */
    fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
        val formatter = SimpleDateFormat(format, locale)
        return formatter.format(this)
    }

    companion object {
        @JvmStatic
        fun getCurrentDateTime(): Date {
            return Calendar.getInstance().time
        }

    }
}
