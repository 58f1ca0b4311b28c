/*
 * Checks the shared-preferences helper: typed values with defaults of null, -1 and false, values
 * seen by a new instance, removal, and a device identifier fixed at first read.
 */
package com.renbera.helpers.SharedPreferences

import android.provider.Settings
import com.renbera.stub.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class SharedPrefsHelperImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = SharedPrefsHelperImpl(app)

    @Test
    fun valuesByKeyWithTheirDefaults() {
        assertEquals(listOf(null, -1, false), listOf(helper.getStringValue("s"), helper.getIntValue("i"), helper.getBooleanValue("b")))
        helper.putString("s", "text")
        helper.putInt("i", 7)
        // New instances read the same values, so they live in preferences and not in the helper.
        assertEquals(listOf("text", 7), listOf(SharedPrefsHelperImpl(app).getStringValue("s"), SharedPrefsHelperImpl(app).getIntValue("i")))
        helper.remove("s")
        assertNull(helper.getStringValue("s"))
    }

    @Test
    fun deviceIdentifierIsAndroidIdStoredOnce() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "id-1")
        assertEquals("id-1", helper.deviceIdentifier)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "id-2")
        // The first ANDROID_ID stays after the setting changes, even for a new helper.
        assertEquals("id-1", SharedPrefsHelperImpl(app).deviceIdentifier)
    }
}
