package com.renbera.modules

import android.os.Looper
import com.renbera.general.api.Status
import com.renbera.general.api.model.EndUser
import com.renbera.general.appsetup.EncryptionUtil
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.modules.notifications.api.model.Notification
import com.renbera.modules.profile.api.ProfileApiService
import com.renbera.stub.AppTestRunner
import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.observers.TestObserver
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ApiServicesTest : StandInTest() {

    @Test
    fun searchAppsSendsTheQueryEncryptedAndGetsTheMatches() = runBlocking {
        signIn()
        val found = graph.launchApiService().searchApps("harbor", app.packageName)
        assertEquals(listOf("20001", "20002"), found.data!!.results!!.map { it.appId })
        // Giving the last call as the assertion message prints what was sent when the match fails.
        assertTrue(server.calls.last(), server.calls.last().contains("query=harbor results=2"))
    }

    @Test
    fun withoutAKeyEncryptionGivesEmptyAndTheRequestStillGoes() = runBlocking {
        // A fresh EncryptionUtil has no public key, since only signIn sets one on the graph's
        // instance, and encrypting then yields an empty string instead of throwing.
        assertEquals("", EncryptionUtil().encryptData("{}"))
        // The service is built by hand so that this keyless util replaces the graph's one.
        val service = LaunchApiService(graph.launchApi(), app.currentApp, EncryptionUtil())
        assertEquals(Status.ERROR, service.searchApps("harbor", app.packageName).status)
        // Even with an empty payload, the POST to the setup endpoint is still made.
        assertTrue(server.calls.last().startsWith("POST api.example/api/v1/system/setup"))
    }

    @Test
    fun chatChannelsOfTheUserOrTheServersError() = runBlocking {
        signIn()
        val channels = graph.chatApiService().getChatChannels()
        assertEquals(listOf("ch-5b", "ch-band"), channels.data!!.channels!!.map { it.channelId })
        // Only the current user's device id changes here, so the refusal shows that the channel
        // request depends on it.
        graph.appSetupManager().currentUser!!.setDeviceId("another-device")
        val refused = graph.chatApiService().getChatChannels()
        assertEquals(Status.ERROR, refused.status)
        assertEquals("Unknown chat user", refused.message)
    }

    @Test
    fun profileComesOnTheMainThreadAndNotWithoutAnApp() {
        val observer = TestObserver<EndUser>()
        graph.profileApiService().getProfile(deviceId, observer)
        assertEquals("501", await { observer.values().firstOrNull() }.endUserId)
        // The result is delivered on the main looper's thread, not on the thread that made the
        // request.
        assertSame(Looper.getMainLooper().thread, observer.lastThread())
        // Counting the server's calls before the next step proves that a service built without an
        // app sends nothing.
        val calls = server.calls.size
        val noApp = TestObserver<EndUser>()
        ProfileApiService(graph.profileApi(), null).getProfile(deviceId, noApp)
        // With a null app the observer is never subscribed, so it gets neither a value nor an
        // error.
        assertFalse(noApp.hasSubscription())
        assertEquals(calls, server.calls.size)
    }

    @Test
    fun profileAsResource() = runBlocking {
        // getProfileAsResource needs no signIn; it finds the user by the device id alone.
        assertEquals("Ada", graph.profileApiService().getProfileAsResource(deviceId).data!!.firstName)
        val missing = graph.profileApiService().getProfileAsResource("unknown-device")
        // Comparing status and message as one pair shows both of them when either differs.
        assertEquals(Status.ERROR to "No user for this device", missing.status to missing.message)
    }

    @Test
    fun notificationsOfTheCurrentAppsToken() {
        signIn()
        val observer = TestObserver<JSONAPIDocument<List<Notification>>>()
        // No token is passed here: the service takes it from the current app, which signIn set up.
        graph.notificationsApiService().fetchNotifications(observer)
        val document = await { observer.values().firstOrNull() }
        assertEquals(listOf("n-1001", "n-1002"), document.get()!!.map { it.notificationId })
        assertSame(Looper.getMainLooper().thread, observer.lastThread())
    }

    @Test
    fun everyCallSendsTheVersionHeader() {
        val sent = mutableListOf<String?>()
        // A network interceptor runs after the client's own application interceptors, so it sees
        // each request with the headers they added.
        val client = graph.okHttpClient().newBuilder()
            .addNetworkInterceptor { sent += it.request().header("X-A3-Version"); it.proceed(it.request()) }.build()
        // One address on the API host and one elsewhere show that the header is not limited to API
        // calls.
        for (url in listOf("https://api.example/api/push/retrieve/", "https://ip-lookup.example/ip/?json")) {
            // close releases each response, so no connection is left open between the two calls.
            client.newCall(Request.Builder().url(url).build()).execute().close()
        }
        assertEquals(listOf("38.4.0", "38.4.0"), sent)
    }
}
