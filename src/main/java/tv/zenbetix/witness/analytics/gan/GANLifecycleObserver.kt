/*
 * Marks the given analytics tracker as needing a recheck each time the observed lifecycle owner
 * reaches the stopped state; the other five lifecycle callbacks do nothing, and the flag is only
 * ever set to true here.
 */
package tv.zenbetix.witness.analytics.gan

import unnamed.GoogleAnalyticsProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

class GANLifecycleObserver(private val tracker: GoogleAnalyticsProvider) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = Unit
    override fun onStart(owner: LifecycleOwner) = Unit
    override fun onResume(owner: LifecycleOwner) = Unit
    override fun onPause(owner: LifecycleOwner) = Unit
    override fun onStop(owner: LifecycleOwner) {
        tracker.needsRecheck = true
    }

    override fun onDestroy(owner: LifecycleOwner) = Unit
}
