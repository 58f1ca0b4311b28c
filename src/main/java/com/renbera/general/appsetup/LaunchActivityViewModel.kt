/*
 * Loads the app's setup through AppSetupManager, publishes it in LiveData, and decides where the
 * launch screen goes next. initApp fetches either the current app's setup or the setup for the
 * build's app id, blocking the caller while it does. handleAppSetupResult then stores the setup,
 * passes any encryption key to EncryptionUtil and branches on applicationType. The standalone path
 * loads the profile, signs into Firebase when the chat product is on, starts the notification and
 * token fetches in the background and sets navDestination. The container path looks up a linked
 * app by IP address and reruns initApp with it. Most LiveData here is written with setValue on the
 * caller's thread, so the blocking entry points have to be called from the main thread.
 */
package com.renbera.general.appsetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbera.general.Aware3Application
import com.renbera.general.BuildConfig
import com.renbera.general.Constants
import com.renbera.general.Constants.NavDestination
import com.renbera.general.LogUtils
import com.renbera.general.R
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.general.api.model.EndUser
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.helpers.DotVersion
import com.renbera.helpers.SharedPreferences.SharedPrefsHelper
import com.renbera.modules.notifications.api.model.Notification
import com.renbera.modules.profile.api.ProfileApiService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import org.apache.commons.lang3.StringUtils

class LaunchActivityViewModel @Inject constructor(private val profileService: ProfileApiService,
                                                  internal val appSetupManager: AppSetupManager,
                                                  internal val encryptionUtil : EncryptionUtil,
                                                  internal val sharedPrefsHelper: SharedPrefsHelper) : ViewModel() {

    private val TAG = LaunchActivityViewModel::class.java.simpleName

    lateinit var initialModuleId: String
    lateinit var pushMessageId: String
    lateinit var pushMessageText: String
    /**
     * Latest setup; handleAppSetupResult writes it, and isFeatureEnabled and loadHomeScreen read
     * it back.
     */
    val appSetup = MutableLiveData<AppSetup>()
    var errorMessage = MutableLiveData<String>()
    var isAppDisabled = MutableLiveData(false)
    var versionFooterText = MutableLiveData<String>()
    var currentUserProfile = MutableLiveData<EndUser>()
    var notifications = MutableLiveData<List<Notification?>?>()
    /**
     * Navigation target for observers, set to AppSearch by initContainerApp or to Listing or
     * HomeActivity by loadHomeScreen.
     */
    var navDestination = MutableLiveData<NavDestination?>()


    fun initApp() {

        // When a current app exists, its setup is refreshed, and any result other than SUCCESS is
        // ignored without a message.
        if (appSetupManager.currentApp != null) {
            // app already loaded: refresh its setup
            runBlocking {
                val appSetupResource = appSetupManager.fetchAppSetup()
                if (appSetupResource?.status == Status.SUCCESS) {
                    handleAppSetupResult(appSetupResource.data!!)
                }
            }

        } else {
            // fetch App setup
            runBlocking {
                // With no current app, the setup is fetched by the id baked into BuildConfig.
                val appSetupResource = appSetupManager.fetchAppSetupForId(BuildConfig.APP_ID.toString())
                // Only a SUCCESS result continues; a null resource, ERROR or LOADING throws
                // NotImplementedError out of initApp.
                when (appSetupResource?.status ?: throw NotImplementedError()) {
                    Status.SUCCESS -> handleAppSetupResult(appSetupResource.data!!)
                    Status.ERROR -> {
                        throw NotImplementedError()
                    }
                    Status.LOADING -> {
                        throw NotImplementedError()
                    }
                    else -> {}
                }
            }
        }


    }


    /**
     * Stores the setup first, so the helpers called from here see the new value through appSetup.
     */
    fun handleAppSetupResult(setup: AppSetup) {
        appSetup.value = setup
        // The public key is handed over before any branch, so it is set even when the app is
        // cancelled or needs an update.
        setup.encryption?.let { encryptionUtil.setPublicKey(it) }
        // A null or empty appStatus, "cancelled", or a needed update ends the flow here; an
        // unknown applicationType also does nothing.
        if (StringUtils.isNotEmpty(appSetup.value?.appStatus)) {
            if (appSetup.value!!.appStatus.contentEquals("cancelled") || isUpdateNeeded()) {
            } else {
                when (appSetup.value?.applicationType) {
                    "standalone" -> initStandaloneApp()
                    "container" -> initContainerApp()
                    "listingOnly" -> {}
                }
            }
        }
    }


    /**
     * Resolves a linked app for a container build; nothing is published when the IP lookup returns
     * null or the linked-app call does not succeed.
     */
    private fun initContainerApp() {
        var destination: NavDestination? = null
        // The destination is only recorded inside the blocking call and published after it
        // returns, so the LiveData is set on the caller's thread.
        runBlocking {
            try {
                val ipAddress = appSetupManager.getIpAddress()
                if (ipAddress != null) {
                    val linkedAppResource = appSetupManager.getLinkedApp(ipAddress)
                    if ((linkedAppResource != null) && (linkedAppResource.status == Status.SUCCESS)) {
                        val app = linkedAppResource.data
                        // A fetched app with an appId becomes current, so the nested initApp takes
                        // the refresh branch; a missing app or appId sends the user to app search
                        // instead.
                        if ((app != null) && (app.appId != null)) { // app has been fetched and nothing is explicitly wrong..
                            appSetupManager.setLinkedAppAsCurrent(app)
                            initApp()
                        } else {
                            destination = NavDestination.AppSearch
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logException(e, LaunchActivityViewModel::class.simpleName!!,
                        "com.renbera.general.appsetup  )",
                        "initContainerApp()")
            }
        }
        if (destination != null) {
            navDestination.value = destination!!
        }

    }


    fun initStandaloneApp() {

        // The profile getter blocks and fills currentUserProfile before buildFirebaseData, which
        // does nothing while that value is null.
        val endUser = profile
        if (endUser?.endUserId != null && endUser?.firebaseToken != null) {
            if (isFeatureEnabled("chat")){
                buildFirebaseData(endUser.firebaseToken)
            }

        }

        // Fetch notifications and auth token in parallel
        viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps one failed fetch from cancelling the other; the failing await
            // rethrows into the catch.
            supervisorScope {
                val notificationsDeferred = async { appSetupManager.getNotifications() }
                val tokenDeferred = async { appSetupManager.getAuthToken() }
                try {
                    notificationsDeferred.await()
                    tokenDeferred.await()
                } catch (e: Exception) {
                    errorMessage.postValue("Could not initialize app: " + e.localizedMessage)
                }
            }

        }

       loadHomeScreen()
    }


    /**
     * Chooses the home destination from the current app's listing-only flag.
     */
    private fun loadHomeScreen() {
        val onboardingShown = sharedPrefsHelper.getBooleanValue(Constants.PREF_KEY_ONBOARDING_SHOWN)
        if (!onboardingShown && (currentUserProfile.value != null)) {
            if ((currentUserProfile.value?.endUserId != null) && (currentUserProfile.value?.endUserId?.length ?: 0) > 0) {
            }}

                // Forward to listing
                if(appSetupManager.currentApp?.isListingOnly!!){
                    navDestination.value = NavDestination.Listing
                }else {

                    // The layout style is changed in place on the stored setup before HomeActivity
                    // is published; appSetup itself is not set again.
                    appSetup.value?.layout?.style = "tile"
                    navDestination.value = NavDestination.HomeActivity

                }

    }


    /**
     * Each read makes a blocking profile request and updates currentUserProfile as a side effect.
     */
    private val profile: EndUser?
        get() {
            return runBlocking {
                val deviceId = sharedPrefsHelper.getDeviceIdentifier()

                val response = profileService.getProfileAsResource(deviceId)
                if (response.status == Status.SUCCESS) {
                    // A profile with an endUserId is stored, shared with
                    // appSetupManager.currentUser, and tagged with this device's id.
                    if ((response.data != null) && (response.data.endUserId != null)) {
                        currentUserProfile.value = response.data
                        appSetupManager.currentUser = currentUserProfile.value
                        currentUserProfile.value?.setDeviceId(deviceId)

                    } else {
                        // Null data yields a blank EndUser carrying the device id; data without an
                        // endUserId leaves the previous value in place.
                        if (response.data == null) {
                            currentUserProfile.value = EndUser()
                            currentUserProfile.value?.setDeviceId(deviceId)
                        }
                    }
                } else {
                    errorMessage.value = ("Error retrieving Profile")
                }
                // Returns whatever currentUserProfile holds, which can be null or an earlier value
                // after a failed call.
                currentUserProfile.value
            }
        }


    /**
     * Compares two fixed DotVersion values; an update is reported only when the string check
     * passes and compareTo returns exactly 1.
     */
    private fun isUpdateNeeded(): Boolean {
        var updateNeeded = false
        val dotVerSDK = DotVersion(1613756614)
        val dotVerAPP = DotVersion("38.4.0")
        if (!"com.example.sampleapp_10001".contains("com.aware3.universal")) {
            if (dotVerSDK.compareTo(dotVerAPP) == 1) {
                updateNeeded = true
            }
        }
        return updateNeeded
    }


    /**
     * True only when products maps the key to true; a missing setup, map or key, or a false value,
     * gives false. For example, with products {"chat": true}, "chat" gives true and "news" gives
     * false.
     */
    fun isFeatureEnabled(featureKey: String): Boolean {
        var isEnabled = false
        val setup = appSetup.value
        if (setup != null) {
            if (setup.products?.get(featureKey) != null) {
                if (setup.products?.get(featureKey) == true) {
                    isEnabled = true
                }
            }
        }
        return isEnabled
    }


    /**
     * Signs into Firebase with the user's custom token; the database writes happen later in
     * SignInCompleteListener, and exceptions thrown by the sign-in call itself are swallowed.
     */
    fun buildFirebaseData(firebaseToken: String?) {
        if ((firebaseToken != null) && (currentUserProfile.value != null)) {
            try {
                val auth = FirebaseAuth.getInstance()
                auth.signInWithCustomToken(firebaseToken).addOnCompleteListener(SignInCompleteListener())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Suspending pass-through to AppSetupManager for callers that need the raw Resource.
     */
    suspend fun fetchAppSetup(): Resource<AppSetup>? {
        return appSetupManager.fetchAppSetup()
    }

    private fun handleException(exception: Exception) {
        val context = Aware3Application.getAppContext()
        errorMessage.value = context?.getString(R.string.parents_web_error)

    }

    fun checkForLoadedApp() {
    }

    /**
     * After a successful sign-in, records the Firebase uid on the profile, then reads users/uid
     * once before rewriting it.
     */
    private inner class SignInCompleteListener : OnCompleteListener<AuthResult?> {
        override fun onComplete(task: Task<AuthResult?>) {
            if (task.isSuccessful) {
                val result = task.result
                val current_user = result?.user
                val uid = current_user?.uid
                currentUserProfile.value?.setFireBaseUser(uid)
                val database = FirebaseDatabase.getInstance()
                val myRef = database.getReference("users/$uid")
                myRef.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // The whole users/uid node is replaced with this map. An avatar entry is
                        // added only for a non-empty photo path, and the stored joined value is
                        // copied forward, so the first join time survives later sign-ins.
                        val map = HashMap<String, Any?>()
                        map["app_id"] = appSetupManager.currentApp?.appId!!.toInt()
                        if (currentUserProfile.value?.profilePhotoUrl != null && !currentUserProfile.value?.profilePhotoUrl.equals("", ignoreCase = true)) {
                            map["avatar"] = "https://app-host.example/api/image/" + currentUserProfile.value?.profilePhotoUrl
                        }
                        map["first_name"] = currentUserProfile.value?.firstName
                        map["last_name"] = currentUserProfile.value?.lastName
                        map["last_seen"] = ServerValue.TIMESTAMP
                        if (!dataSnapshot.exists()) {
                            map["joined"] = ServerValue.TIMESTAMP
                        } else {
                            // An existing node is read back as a map only to recover its joined
                            // field.
                            val fieldMap = dataSnapshot.value as HashMap<String, Any>?
                            map["joined"] = fieldMap!!["joined"]
                        }
                        myRef.setValue(map)

                        // add to online users list...
                        val online_ref = database.getReference("apps/" + appSetupManager.currentApp?.appId + "/online/" + uid)
                        // The disconnect handler is registered before online_since is written, so
                        // the server removes this presence entry once the client drops.
                        online_ref.onDisconnect().removeValue()
                        online_ref.child("online_since").setValue(ServerValue.TIMESTAMP)


                        // update user history
                        val userHistoryRef = database.getReference("user_history/" + uid)
                        // Only last_seen is written under user_history, leaving any other fields
                        // there untouched.
                        userHistoryRef.child("last_seen").setValue(ServerValue.TIMESTAMP)
                    }

                    // If the read is cancelled, nothing is written: no profile, presence or
                    // history update.
                    override fun onCancelled(error: DatabaseError) {
                        // Failed to read value
                    }
                })
            }
        }

    }

    /**
     * Exposes the setup as read-only LiveData so observers cannot write to it.
     */
    fun getAppSetup(): LiveData<AppSetup> {
        return appSetup


    }

}
