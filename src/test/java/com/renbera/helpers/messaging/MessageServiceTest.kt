/*
 * Checks MessageService's token registration with the server. registerIfNotSet must register only
 * while the status is not set, unRegister must opt out, and register must keep its caller free and
 * allow a failed try to be repeated. Without a stored token, register takes one from Firebase;
 * onNewToken stores and registers a token, but only while an app is current. Status is read
 * through getMessagingStatus as not_set, registered or opted_out, and each test installs the
 * setup's public key first.
 */
package com.renbera.helpers.messaging

import android.content.Context
import com.renbera.general.R
import com.renbera.modules.StandInTest
import com.renbera.stub.AppTestRunner
import com.renbera.stub.StubServer
import com.google.firebase.iid.FirebaseInstanceId
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPausedAsyncTask

@RunWith(AppTestRunner::class)
class MessageServiceTest : StandInTest() {
    private val service = MessageService.getInstance()
    private val prefs = app.getSharedPreferences(app.getString(R.string.shared_preferences_key), Context.MODE_PRIVATE)

    @Before
    fun publicKey() = runBlocking {
        // This is run again after the server restarts mid-test, because the new server needs the
        // key as well.
        graph.encryptionUtil().setPublicKey(graph.appSetupManager().fetchAppSetup()!!.data!!.encryption!!)
    }

    /**
     * Counts token-add requests, so a test can prove that no new registration was sent.
     */
    private fun adds() = server.calls.count { it.startsWith("POST service.example/api/system/token/add") }

    @Test
    fun registersWhileNotSetAndUnRegisterOptsOut() {
        prefs.edit().putString("fcm_token", "tok-1").commit()
        service.registerIfNotSet(app)
        val sent = await { server.registrations["tok-1"] }
        // The registration carries platform, package name, app id and device identifier.
        assertEquals(listOf("GCM", "com.renbera.general", "10001", deviceId),
            listOf("platform", "package_name", "app_id", "identifier").map { sent[it].asString })
        await { service.getMessagingStatus(app).takeIf { it == "registered" } }
        val adds = adds()
        // Once registered, a second registerIfNotSet sends no request.
        service.registerIfNotSet(app)
        assertEquals(adds, adds())

        // The instance token is kept so the wait below can see it replaced after opting out.
        val instanceToken = FirebaseInstanceId.getInstance().instanceId.result.token
        service.unRegister(app)
        assertNull(server.registrations["tok-1"])
        assertFalse(prefs.contains("fcm_token"))
        assertEquals("opted_out", service.getMessagingStatus(app))
        await { FirebaseInstanceId.getInstance().instanceId.result.token.takeIf { it != instanceToken } }
        // After opting out, registerIfNotSet still sends nothing.
        service.registerIfNotSet(app)
        assertEquals(adds, adds())
        // The token and the device identifier stay out of the remote log.
        val remote = ShadowLog.getLogsForTag("LogUtils").map { it.msg }
        // The log list is the failure message, so an offending entry shows up in the report.
        assertTrue(remote.toString(), remote.isNotEmpty() && remote.none { it.contains("tok-1") || it.contains(deviceId) })
    }

    @Test
    fun registerLeavesItsCallerFreeAndAFailedOneIsTriedAgain() {
        val queued = ArrayList<Runnable>()
        // Background tasks are queued instead of run, so the test decides when register's work
        // happens.
        ShadowPausedAsyncTask.overrideExecutor { queued += it }
        prefs.edit().putString("fcm_token", "tok-5").commit()
        val caller = thread(isDaemon = true) { service.register(app) }
        // The caller must return within five seconds while its work still sits in the queue.
        caller.join(5000)
        assertFalse("register blocked its caller", caller.isAlive)
        // With the server stopped, running the queued task makes the registration fail.
        server.stop()
        try {
            queued.removeAt(0).run()
        } finally {
            // A new server starts from the same data, and the key is installed again for it.
            server = StubServer.start(System.getProperty("stub.data"))
            publicKey()
        }
        // The failure leaves the status not_set, so registerIfNotSet queues another try, and this
        // one succeeds.
        assertEquals("not_set", service.getMessagingStatus(app))
        service.registerIfNotSet(app)
        queued.removeAt(0).run()
        assertNotNull(server.registrations["tok-5"])
        assertEquals("registered", service.getMessagingStatus(app))
    }

    @Test
    fun withoutATokenRegisterTakesOneFromTheInstanceId() {
        // With no stored token, register takes the instance token, stores it and registers it.
        service.register(app)
        val token = await { prefs.getString("fcm_token", null) }
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result.token, token)
        await { server.registrations[token] }
        await { service.getMessagingStatus(app).takeIf { it == "registered" } }
    }

    @Test
    fun newTokenIsStoredAndRegisteredButNotWithoutAnApp() {
        // onNewToken stores and registers the token before returning, since the checks do not
        // wait.
        Robolectric.buildService(MessageService::class.java).create().get().onNewToken("tok-2")
        assertEquals("tok-2", prefs.getString("fcm_token", null))
        assertEquals("10001", server.registrations["tok-2"]!!["app_id"].asString)
        assertEquals("registered", service.getMessagingStatus(app))

        // With no current app, neither register nor onNewToken sends a request, and the status
        // stays not_set.
        app.currentApp = null
        prefs.edit().clear().putString("fcm_token", "tok-3").commit()
        val adds = adds()
        service.register(app)
        Robolectric.buildService(MessageService::class.java).create().get().onNewToken("tok-4")
        assertEquals(adds, adds())
        assertEquals("not_set", service.getMessagingStatus(app))
    }
}
