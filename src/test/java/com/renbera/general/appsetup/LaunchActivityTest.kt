/*
 * Drives LaunchActivity under Robolectric against the test server and a Firebase database to check
 * where each kind of app is routed. It also checks what a standalone launch writes for the
 * signed-in user and what is reported when the profile or notifications fetch fails. Missing Play
 * Services must stop the launch before any request. The helpers launch for an app id and idle the
 * main looper, take the next started activity, and read a database path once. Further tests cover
 * suspending setup, the version text and push extras, DotVersion ordering and the unread flag.
 */
package com.renbera.general.appsetup

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import com.renbera.general.Aware3Application
import com.renbera.general.R
import com.renbera.general.appsetup.api.LaunchApi
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.general.home.HomeActivity
import com.renbera.helpers.DotVersion
import com.renbera.modules.StandInTest
import com.renbera.modules.appsearch.AppSearchActivity
import com.renbera.modules.listing.ListingHomeActivity
import com.renbera.modules.notifications.api.model.Notification
import com.renbera.stub.AppTestRunner
import com.renbera.stub.ShadowGoogleApiAvailability
import com.google.android.gms.common.ConnectionResult
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonPrimitive
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class LaunchActivityTest : StandInTest() {

    /**
     * The id has to be set on the current app before setup() runs the activity's lifecycle; idling
     * afterwards lets posted main-thread work finish.
     */
    private fun launch(appId: String, intent: Intent = Intent(app, LaunchActivity::class.java)): LaunchActivity {
        app.currentApp!!.appId = appId
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Each call pops one started activity, so null means nothing more was launched.
     */
    private fun opened(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * The single-value listener fills snapshot from a callback and await waits for it; a path with
     * no data gives a null map.
     */
    private fun read(path: String): Map<*, *>? {
        var snapshot: DataSnapshot? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) { snapshot = dataSnapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        return await { snapshot }.value as Map<*, *>?
    }

    @Test
    fun standaloneChatAppSignsInAndOpensHome() {
        // The first launch of app 10001 opens HomeActivity, signs in, and writes the user's
        // records to the database.
        var activity = launch("10001")
        assertEquals(HomeActivity::class.java.name, opened())
        assertEquals("tile", activity.viewModel.appSetup.value!!.layout!!.style)
        // The auth token is set asynchronously after sign-in, so the test waits for it.
        await { app.currentApp!!.authToken }
        assertFalse(graph.appSetupManager().hasUnreadNotifications())
        // The user record must hold the app id as a number, the names and avatar URL from the
        // profile, and last_seen as a Long.
        val user = await { read("users/fb-501") }
        assertEquals(10001, user["app_id"])
        assertEquals(listOf("Ada", "Moss", "https://app-host.example/api/image/u501.png"),
            listOf(user["first_name"], user["last_name"], user["avatar"]))
        assertTrue(user["last_seen"] is Long)
        // Presence is written twice: online_since under the app and last_seen in the user's
        // history.
        assertNotNull(read("apps/10001/online/fb-501")!!["online_since"])
        assertNotNull(read("user_history/fb-501")!!["last_seen"])

        // On a second launch unread notifications must turn up, and joined must keep its first
        // value rather than being rewritten.
        activity = launch("10001")
        assertEquals(HomeActivity::class.java.name, opened())
        await { graph.appSetupManager().hasUnreadNotifications().takeIf { it } }
        assertEquals(user["joined"], read("users/fb-501")!!["joined"])
    }

    @Test
    fun setupFetchSuspendsItsCallerInsteadOfBlockingIt() {
        val gate = CountDownLatch(1)
        // Every request waits on the latch, so the setup call cannot finish until the gate opens.
        val client = graph.okHttpClient().newBuilder().addInterceptor { gate.await(); it.proceed(it.request()) }.build()
        val api = graph.retrofit().newBuilder().client(client).build().create(LaunchApi::class.java)
        // This manager is built on the gated api alone, so only its requests are held.
        val manager = AppSetupManager(app, LaunchApiService(api, app.currentApp, graph.encryptionUtil()), graph.sharedPrefsHelper())
        val caller = Executors.newSingleThreadExecutor()
        // getAppSetup runs as a coroutine on the single thread of caller.
        val setup = CoroutineScope(caller.asCoroutineDispatcher()).async { manager.getAppSetup() }
        try {
            // While the request waits, the caller's thread is free for other work.
            caller.submit {}.get(5, TimeUnit.SECONDS)
        } finally {
            // Opening the gate in finally lets the held request finish even if the caller's thread
            // was blocked and get timed out.
            gate.countDown()
        }
        assertEquals("standalone", runBlocking { setup.await() }.data!!.applicationType)
        caller.shutdown()
    }

    @Test
    fun deviceWithoutProfileStillOpensHome() {
        // An ANDROID_ID that the server holds no profile for makes the profile fetch fail.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "unknown-device")
        val before = read("users")
        val activity = launch("10001")
        assertEquals("Error retrieving Profile", activity.viewModel.errorMessage.value)
        assertNull(graph.appSetupManager().currentUser)
        assertEquals(HomeActivity::class.java.name, opened())
        // The users node is unchanged, so a failed profile writes no user record, yet Home still
        // opens.
        assertEquals(before, read("users"))
    }

    @Test
    fun aFailedNotificationsFetchIsReported() {
        // With this token the notifications fetch gets HTTP 401, which must surface as the launch
        // error.
        app.currentApp!!.authToken = "expired"
        val activity = launch("10001")
        val message = await { activity.viewModel.errorMessage.value }
        // The message doubles as the assertion text, so a mismatch shows what was reported.
        assertTrue(message, message.startsWith("Could not initialize app: HTTP 401"))
    }

    @Test
    fun containerRoutesByTheLinkedApp() {
        // links and the 20002 app entry are edited in place here and put back in finally.
        val links = server.data.getAsJsonObject("links")
        val linked = server.data.getAsJsonArray("apps").map { it.asJsonObject }.first { it["app_id"].asString == "20002" }
        try {
            // App 20001 reaches 20002 through the links entry for 127.0.0.1. 20002 then becomes
            // the current app in both holders, receives the setup call and supplies the user 601.
            launch("20001")
            assertEquals("20002", app.currentApp!!.appId)
            assertEquals("20002", graph.appSetupManager().currentApp!!.appId)
            assertTrue(server.calls.any { it.contains("/api/system/app/setup app_id=20002") })
            assertEquals("601", graph.appSetupManager().currentUser!!.endUserId)
            assertEquals(HomeActivity::class.java.name, opened())

            // Marking the linked app listing_only routes to ListingHomeActivity instead of
            // HomeActivity.
            linked.add("listing_only", JsonPrimitive(true))
            launch("20001")
            assertEquals(ListingHomeActivity::class.java.name, opened())

            // Without a link entry the launch falls back to AppSearchActivity.
            links.remove("127.0.0.1")
            launch("20001")
            assertEquals(AppSearchActivity::class.java.name, opened())
        } finally {
            links.addProperty("127.0.0.1", "20002")
            linked.remove("listing_only")
        }
    }

    @Test
    fun cancelledAndListingOnlyAppsStayOnTheLaunchScreen() {
        // Each of these two apps makes exactly one server call and starts no activity.
        for (appId in listOf("40001", "30001")) {
            val calls = server.calls.size
            launch(appId)
            assertNull(opened())
            assertEquals(1, server.calls.size - calls)
        }
    }

    @Test
    fun missingPlayServicesShowTheDialogAndFetchNoSetup() {
        // With SERVICE_MISSING a dialog shows and no request is sent; availability is shared
        // state, so finally resets it to SUCCESS.
        ShadowGoogleApiAvailability.availability = ConnectionResult.SERVICE_MISSING
        try {
            val calls = server.calls.size
            launch("10001")
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(calls, server.calls.size)
            assertNull(opened())

            // With INTERNAL_ERROR the dialog names Google Play Services, and dismissing it
            // finishes the activity, still with no request.
            ShadowGoogleApiAvailability.availability = ConnectionResult.INTERNAL_ERROR
            val activity = launch("10001")
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.contains("Google Play Services"))
            dialog.dismiss()
            // Idling runs the dismiss handling before isFinishing is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
            assertEquals(calls, server.calls.size)
        } finally {
            ShadowGoogleApiAvailability.availability = ConnectionResult.SUCCESS
        }
    }

    @Test
    fun launchScreenShowsTheVersionAndTakesTheNotificationExtras() {
        // The push extras in the start intent must reach the view model as message id, text and
        // initial module id.
        val intent = Intent(app, LaunchActivity::class.java).putExtra("notification_id", "n-1001")
            .putExtra("notification_message", "School closes early").putExtra("notification_module_id", "2")
        val activity = launch("40001", intent)
        // The version line is the localized prefix, a bullet and the app version.
        assertEquals(app.getString(R.string.poweredByAware3NoVersion) + " \u2022 38.4.0",
            activity.findViewById<TextView>(R.id.poweredByVersion).text.toString())
        with(activity.viewModel) {
            assertEquals(listOf("n-1001", "School closes early", "2"), listOf(pushMessageId, pushMessageText, initialModuleId))
        }
    }

    @Test
    fun aClosedLaunchScreenLeavesNoRouteObserverBehind() {
        app.currentApp!!.appId = "40001"
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val destination = controller.get().viewModel.navDestination
        // After destroy, navDestination must have no observers, so the view model keeps no
        // reference to the closed activity.
        controller.destroy()
        assertFalse(destination.hasObservers())
    }

    @Test
    fun dotVersionsCompareByNumberAndTheEmptyOneIsLowest() {
        // A version made from an int, or one with no dot, has an empty string.
        assertEquals("", DotVersion(1613756614).version)
        assertEquals("", DotVersion("38").version)
        // Parts compare as numbers, so 10 beats 4; a missing part counts as 0, so 38.4 is below
        // 38.4.1 and equal to 38.4.0.
        assertEquals(1, DotVersion("38.10.0").compareTo(DotVersion("38.4.0")))
        assertEquals(-1, DotVersion("38.4").compareTo(DotVersion("38.4.1")))
        assertEquals(0, DotVersion("38.4").compareTo(DotVersion("38.4.0")))
        // The empty version sorts below any real one; an int-built version is empty too, so 0.0.1
        // is above it.
        assertEquals(-1, DotVersion("").compareTo(DotVersion("0.0.1")))
        assertEquals(1, DotVersion("0.0.1").compareTo(DotVersion(1)))
    }

    @Test
    fun unreadFlagFollowsReadAndDeletedIds() {
        // commit writes the id set at once, so it is stored before the next unread check reads it.
        fun prefs(name: String, key: String, vararg ids: String) =
            app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putStringSet(key, ids.toSet()).commit()
        fun unread(vararg ids: String): Boolean {
            // Each check clears the flag first, then feeds notifications with only these ids.
            val manager = graph.appSetupManager().apply { setHasUnreadNotifications(false) }
            manager.updateReadUnreadNotifications(ids.map { id -> Notification().apply { notificationId = id } })
            return manager.hasUnreadNotifications()
        }
        // Trace: no ids gives false, and n-1 alone is unread. Once n-1 and n-2 are deleted, only
        // an added n-3 counts. Marking n-3 read clears it, while n-4 is neither deleted nor read,
        // so it sets the flag.
        assertFalse(unread())
        assertTrue(unread("n-1"))
        prefs(Aware3Application.NOTIFICATION_DELETED_PREF, Aware3Application.NOTIFICATION_DELETED_MESSAGES, "n-1", "n-2")
        assertFalse(unread("n-1", "n-2"))
        assertTrue(unread("n-1", "n-2", "n-3"))
        prefs(Aware3Application.NOTIFICATION_SHARED_PREF, Aware3Application.NOTIFICATION_READ_MESSAGES, "n-3")
        assertFalse(unread("n-1", "n-2", "n-3"))
        assertTrue(unread("n-2", "n-4"))
    }
}
