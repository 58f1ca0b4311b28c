/*
 * Tests ConfigurationManager against the test server's data. A fetch should load the home info and
 * a module tree, log the setup action, register for messaging, and let a later fetch replace what
 * lookups return. A fetch for an app id the server lacks should never call back and should leave
 * everything empty. Sub-modules should attach to parents by id, ignoring case. Before each test
 * the singleton is cleared through reflection, so no manager carries over, and fetch() blocks
 * until the completion callback has run.
 */
package com.renbera.configuration

import android.os.Looper
import com.renbera.general.MyModulesContainer
import com.renbera.general.api.Home
import com.renbera.modules.StandInTest
import com.renbera.modules.appsearch.AppObject
import com.renbera.stub.AppTestRunner
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(AppTestRunner::class)
class ConfigurationManagerTest : StandInTest() {
    private lateinit var manager: ConfigurationManager

    @Before
    fun freshManager() {
        // The manager is a process-wide singleton; each test's application gets its own.
        ConfigurationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // getInstance must run after the reset, so each test gets a new manager and not one left
        // by an earlier test.
        manager = ConfigurationManager.getInstance()
    }

    private fun fetch() {
        var done = false
        manager.fetchConfiguration { done = true }
        // takeIf turns false into null, which await takes as not yet, so the wait lasts until the
        // callback sets done.
        await { done.takeIf { it } }
    }

    @Test
    fun fetchLoadsHomeAndModuleTreeAndRegistersForMessaging() {
        // The !! calls fail the test at once if the setup, its data or its encryption key is
        // missing, before any fetch starts.
        runBlocking { graph.encryptionUtil().setPublicKey(graph.appSetupManager().fetchAppSetup()!!.data!!.encryption!!) }
        fetch()
        // The setup must be reported as a LogAction call that carries both this app id and the
        // setup action.
        assertTrue(server.calls.any { it.contains("soap LogAction") && it.contains("app=10001") && it.contains("action=setup") })
        assertEquals("Riverside Academy", manager.homeInfo.info)
        // Only top-level modules are listed, in server order; sub-modules hang off their parent,
        // as index 1 shows below.
        assertEquals(listOf("1", "2", "3"), manager.modules.map { it.moduleId })
        assertEquals(listOf("Volcanoes", "The Water Cycle and the Weather"), manager.modules[1].subModules.map { it.moduleTitle })
        // getSingleModule takes the id as a string or a number, and gives null for an id that is
        // in no part of the tree.
        assertEquals("https://riverside.example/lessons/volcanoes", manager.getSingleModule("21").moduleURL)
        assertEquals("The Water Cycle and the Weather", manager.getSingleModule(22).moduleTitle)
        assertNull(manager.getSingleModule(99))
        assertTrue(manager.hasFACTSFeaturesEnabled())
        // Messaging registration happens in the background, so the test waits for the server to
        // hold one with this app id.
        await { server.registrations.values.firstOrNull { it["app_id"].asString == "10001" } }

        // A later fetch replaces the modules that earlier lookups loaded.
        val volcanoes = server.data.getAsJsonArray("apps")[0].asJsonObject.getAsJsonArray("modules")[1].asJsonObject
            .getAsJsonArray("modules")[0].asJsonObject
        // The server data is edited in place, so finally restores the title for later tests even
        // when an assertion fails.
        try {
            volcanoes.addProperty("title", "Lava")
            fetch()
            assertEquals("Lava", manager.getSingleModule(21).moduleTitle)
        } finally {
            volcanoes.addProperty("title", "Volcanoes")
        }
    }

    @Test
    fun aFailedFetchIsNotReportedAsSuccess() {
        // AsyncTask work runs on the calling thread, so the failing request has finished before
        // the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run)
        app.currentApp = AppObject().apply { appId = "999" }
        var done = false
        manager.fetchConfiguration { done = true }
        // Draining the main looper gives any posted callback its chance to run before done is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(done)
        // A failed fetch leaves no home info, no modules and the feature flag off.
        assertNull(manager.homeInfo)
        assertTrue(manager.modules.isEmpty())
        assertFalse(manager.hasFACTSFeaturesEnabled())
    }

    @Test
    fun moduleTree() {
        // Three modules: parent a7, child 8 naming its parent as A7, and child 9 naming parent 70,
        // which no module has.
        val home = Gson().fromJson("""{"modules": {"item": [{"moduleId": "a7", "moduleType": "web", "title": "Parent"},
            {"moduleId": "8", "parentModuleId": "A7", "moduleType": "web"},
            {"moduleId": "9", "parentModuleId": "70", "moduleType": "web"}]}}""", Home::class.java)
        // storeModules is private, so reflection saves this Home directly; fetchModules then
        // builds the tree from the stored data, with no network call.
        ConfigurationManager::class.java.getDeclaredMethod("storeModules", Home::class.java)
            .apply { isAccessible = true }.invoke(manager, home)
        manager.fetchModules()
        // A sub-module finds its parent ignoring case; one whose parent is missing is only in the full list.
        assertEquals(listOf("a7"), manager.modules.map { it.moduleId })
        assertEquals(listOf("8"), manager.modules[0].subModules.map { it.moduleId })
        // The stored container keeps every module in one flat list, the orphan 9 included.
        assertEquals(listOf("a7", "8", "9"), MyModulesContainer.storedMyModulesContainer(app).allModules.map { it.moduleId })
    }
}
