package com.renbera.general

import android.app.Application

import com.renbera.di.component.AppComponent
import com.renbera.di.component.DaggerAppComponent
import com.renbera.modules.appsearch.AppObject

/**
 * The application: builds the object graph and holds the one current app, which starts as the
 * build's own app and is replaced when a container links another.
 */
class Aware3Application : Application() {

    lateinit var component: AppComponent
        private set

    /**
     * Nullable, but onCreate always sets it before the component is built.
     */
    var currentApp: AppObject? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, so getAppContext() already answers while the graph is built.
        instance = this
        // The build's numeric APP_ID becomes text, for example 10001 gives "10001".
        currentApp = AppObject().apply { appId = BuildConfig.APP_ID.toString() }
        component = DaggerAppComponent.builder().application(this).build()
    }

    companion object {
        const val NOTIFICATION_SHARED_PREF = "notification_shared_pref"
        const val NOTIFICATION_READ_MESSAGES = "notification_read_messages"
        const val NOTIFICATION_DELETED_PREF = "notification_deleted_pref"
        const val NOTIFICATION_DELETED_MESSAGES = "notification_deleted_messages"

        /**
         * Null until onCreate runs; getAppContext() returns null before then.
         */
        private var instance: Aware3Application? = null

        @JvmStatic
        fun getAppContext(): Aware3Application? = instance
    }
}
