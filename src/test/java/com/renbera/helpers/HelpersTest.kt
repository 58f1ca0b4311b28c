/*
 * Checks small helpers: the boolean and date-time JSON adapters, date formatting and the current
 * time, and lookup of navigation constants by ordinal.
 */
package com.renbera.helpers

import com.renbera.general.Constants.FactsDestination
import com.renbera.general.Constants.NavDestination
import com.renbera.stub.AppTestRunner
import java.util.GregorianCalendar
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HelpersTest {

    @Test
    fun booleanAdapterReadsEachFormTheServerSends() {
        val adapter = BooleanTypeAdapter()
        // The server may send a boolean bare, as 1/0, or quoted, including upper-case "TRUE"; null
        // reads as null.
        mapOf("true" to true, "1" to true, "\"1\"" to true, "\"TRUE\"" to true, "false" to false, "0" to false,
            "\"false\"" to false, "\"0\"" to false, "null" to null).forEach { (json, value) ->
            assertEquals(json, value, adapter.fromJson(json))
        }
        // Writing gives the bare JSON literal, not a quoted string.
        assertEquals("true", adapter.toJson(true))
    }

    @Test
    fun dateTimeAdapterKeepsIsoTextAndOffset() {
        val adapter = DateTimeAdapter()
        val read = adapter.fromJson("\"2021-03-04T05:06:07.000-05:00\"")
        // 05:06 at -05:00 is 10:06 UTC, so the instant is read with its offset applied.
        assertEquals(DateTime(2021, 3, 4, 10, 6, 7, DateTimeZone.UTC).millis, read!!.millis)
        // Writing back keeps the original -05:00 offset instead of converting to UTC.
        assertEquals("\"2021-03-04T05:06:07.000-05:00\"", adapter.toJson(read))
    }

    @Test
    fun dateUtilsFormatsAndGivesTheCurrentTime() {
        // GregorianCalendar months start at 0, so 2 is March.
        val date = GregorianCalendar(2021, 2, 4, 5, 6).time
        assertEquals("2021-03-04 05:06", with(DateUtils()) { date.toString("yyyy-MM-dd HH:mm", Locale.US) })
        val before = System.currentTimeMillis()
        // The current time must fall between two clock reads taken around the call.
        val now = DateUtils.getCurrentDateTime().time
        assertTrue(now >= before && now <= System.currentTimeMillis())
    }

    @Test
    fun fromOrdinalGivesTheConstantOrThrows() {
        assertEquals(FactsDestination.GradeBook, FactsDestination.fromOrdinal(1))
        assertEquals(NavDestination.AppSearch, NavDestination.fromOrdinal(4))
        // fromOrdinal indexes the constants directly, so an ordinal out of range throws rather
        // than giving null.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { FactsDestination.fromOrdinal(4) }
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { NavDestination.fromOrdinal(-1) }
    }
}
