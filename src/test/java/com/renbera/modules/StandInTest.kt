package com.renbera.modules

import android.os.Looper
import android.provider.Settings
import com.renbera.general.Aware3Application
import com.renbera.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Tests through the application's graph against the stand-in server, on the device its data file names. */
abstract class StandInTest {
    protected val app = RuntimeEnvironment.getApplication() as Aware3Application
    protected val graph = app.component
    /**
     * This is read when JUnit builds the test, which is after startServer has set server. The
     * server's data file names the device.
     */
    protected val deviceId: String = server.data["device_id"].asString

    @Before
    fun device() {
        // This is set before every test, so the app reads this device's id as ANDROID_ID.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    }

    /** As the launch does: the setup's public key, this device's profile as current user, its auth token. */
    protected fun signIn() = runBlocking {
        val manager = graph.appSetupManager()
        graph.encryptionUtil().setPublicKey(manager.fetchAppSetup()!!.data!!.encryption!!)
        manager.currentUser = graph.profileApiService().getProfileAsResource(deviceId).data!!.also { it.setDeviceId(deviceId) }
        manager.getAuthToken()
    }

    /** Runs the main looper until [get] gives a value. */
    protected fun <T> await(get: () -> T?): T {
        // 400 rounds of 25 ms give about ten seconds before giving up.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing arrived")
    }

    companion object {
        lateinit var server: StubServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StubServer.start(System.getProperty("stub.data"))
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
