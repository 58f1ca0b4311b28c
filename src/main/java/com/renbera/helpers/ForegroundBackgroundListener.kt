package com.renbera.helpers

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Observes the process lifecycle and logs when the app moves to the foreground or background.
 */
class ForegroundBackgroundListener : LifecycleObserver {

    /**
     * Logging only: no state is kept, so repeated events cause no further effect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d(TAG, "App moved to foreground")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Log.d(TAG, "App moved to background")
    }

    companion object {
        private const val TAG = "ForegroundBackground"
    }
}
