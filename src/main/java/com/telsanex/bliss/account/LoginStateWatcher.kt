/*
 * Ties a login-observing coroutine to the lifecycle's resumed state. onResume launches
 * accountHelper.observeLogin(trackingHelper) on the background dispatcher, and onPause cancels it,
 * so observation only runs between those two callbacks.
 */
package com.telsanex.bliss.account

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AccountHelper
import unnamed.AnalyticsTracker
import unnamed.AppDispatchers

class LoginStateWatcher(
    val accountHelper: AccountHelper,
    val trackingHelper: AnalyticsTracker
) : DefaultLifecycleObserver {

    private var loginStateJob: Job? = null

    var observing = false

    override fun onResume(owner: LifecycleOwner) {
        // A job that exists and is not cancelled means observation was already launched, so
        // returning here avoids a second concurrent observeLogin call.
        loginStateJob?.let {
            if (!it.isCancelled) return
        }

        loginStateJob = CoroutineScope(AppDispatchers.background).launch {
            accountHelper.observeLogin(trackingHelper)
        }
    }


    override fun onStop(owner: LifecycleOwner) {
        // no-op
    }

    override fun onCreate(owner: LifecycleOwner) {
        // no-op
    }

    override fun onStart(owner: LifecycleOwner) {
        // no-op
    }

    override fun onPause(owner: LifecycleOwner) {
        loginStateJob?.cancel()
        // Clearing the reference lets the next onResume launch a fresh job.
        loginStateJob = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // no-op
    }
}
