/*
 * Entry screen that shows the version footer and copies notification extras from the launch intent
 * into the view model. It then checks Google Play services before asking the view model to
 * initialise the app. Navigation is driven by the view model's navDestination LiveData, which the
 * activity maps to one of three screens. If Play services are missing or unusable, initApp is
 * never called. A resolvable problem shows the system dialog, and any other problem shows an error
 * and then finishes the activity.
 */
package com.renbera.general.appsetup

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProviders

import com.renbera.general.BuildConfig
import com.renbera.general.Constants
import com.renbera.general.Log
import com.renbera.general.R
import com.renbera.general.base.BaseActivity
import com.renbera.general.databinding.ActivityLaunchBinding
import com.renbera.general.home.HomeActivity
import com.renbera.helpers.DotVersion
import com.renbera.helpers.ForegroundBackgroundListener
import com.renbera.modules.appsearch.AppSearchActivity
import com.renbera.modules.listing.ListingHomeActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class LaunchActivity : BaseActivity<LaunchActivityViewModel, ActivityLaunchBinding>() {
    override var viewModelType: Class<out LaunchActivityViewModel> = LaunchActivityViewModel::class.java
    private lateinit var launchViewModel: LaunchActivityViewModel

    private val TAG = LaunchActivity::class.java.simpleName
    private var featureId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "LaunchActivity.onCreate()")

        init()
    }

    private fun init() {
        //Setup background/foreground listener: one for the process, so adding it again changes nothing
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundBackgroundListener)
        launchViewModel = ViewModelProviders.of(this, viewModelFactory).get(LaunchActivityViewModel::class.java)

        //Set the app Version
        setVersionFooter()

        // extract bundle properties
        getBundleProperties()

        showDevelopmentBannerIfDev()

        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        launchViewModel.navDestination.observe(this) {
            // Null values are skipped, and destinations other than the three listed here are
            // ignored.
            it?.let {
                when (it) {
                    Constants.NavDestination.AppSearch -> goToAppSearchActivity()
                    Constants.NavDestination.Listing -> goToListingActivity()
                    Constants.NavDestination.HomeActivity -> goToHomeActivity()
                    else -> {}
                }
            }
        }

        // Runs last, after the extras are already in the view model and the navDestination
        // observer is attached. When Play services are unavailable, the app is not initialised at
        // all.
        if (checkGoogleAvailability()) {
            viewModel.initApp()
        }
    }

    /**
     * NEW_TASK with CLEAR_TOP clears the activities above an existing instance of the target in
     * its task instead of stacking another copy on top. goToAppSearchActivity uses the same flags.
     */
    fun goToListingActivity() {
        Intent(this, ListingHomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also {
            startActivity(it)
        }
    }

    fun goToAppSearchActivity() {
        Intent(this, AppSearchActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also {
            startActivity(it)
        }
    }

    fun goToHomeActivity() {
        // A plain intent with no flags. This activity is not finished here, so it stays beneath
        // HomeActivity in the back stack.
        startActivity(Intent(this, HomeActivity::class.java))
    }

    override fun getLayoutRes() = R.layout.activity_launch

    /**
     * Returns true only for ConnectionResult.SUCCESS; both failure branches return false.
     */
    private fun checkGoogleAvailability(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        when (val code = googleApiAvailability.isGooglePlayServicesAvailable(this)) {
            ConnectionResult.SUCCESS -> return true
            else -> {
                if (googleApiAvailability.isUserResolvableError(code)) {
                    googleApiAvailability.getErrorDialog(this, code, 9000).show()
                } else {
                    showError("Error connecting to Google Play Services.", "Error") {
                        // The callback closes the launch screen, because initApp will not run in
                        // this case.
                        finish()
                    }
                }
                return false
            }
        }
    }

    /**
     * Each extra is copied only when it is present, so a normal launch leaves these view-model
     * fields untouched.
     */
    private fun getBundleProperties() {
        if (intent.hasExtra("notification_id")) {
            viewModel.pushMessageId = intent.getStringExtra("notification_id")
        }
        if (intent.hasExtra("notification_message")) {
            viewModel.pushMessageText = intent.getStringExtra("notification_message")
        }
        if (intent.hasExtra("notification_module_id")) {
            viewModel.initialModuleId = intent.getStringExtra("notification_module_id")
        }
    }

    /**
     * Checks only that the extra exists; its value is never read.
     */
    fun shouldLoadContainerApp(): Boolean = intent.hasExtra(Constants.LOAD_CONTAINER_APP)

    private fun setVersionFooter() {
        val version = DotVersion(BuildConfig.VERSION_NAME)
        // A non-empty version is appended after a bullet, giving the label, then " • ", then the
        // version. An empty one shows the label alone.
        if (version.version != "") {
            dataBinding.poweredByVersion.text = getString(R.string.poweredByAware3NoVersion) + " \u2022 " + version.version
        } else {
            dataBinding.poweredByVersion.text = getString(R.string.poweredByAware3NoVersion)
        }
    }

    private fun showDevelopmentBannerIfDev() {
    }

    companion object {
        /**
         * Kept in the companion object so that every LaunchActivity instance registers the same
         * single observer for the life of the process.
         */
        private val foregroundBackgroundListener = ForegroundBackgroundListener()
    }
}
