package tv.zenbetix.witness.analytics.gan

import unnamed.GoogleAnalyticsProvider
import unnamed.ek4
import unnamed.xx1

class GANLifecycleObserver(private val tracker: GoogleAnalyticsProvider) : xx1 {
    override fun onCreate(owner: ek4) = Unit
    override fun onStart(owner: ek4) = Unit
    override fun j(owner: ek4) = Unit
    override fun onPause(owner: ek4) = Unit
    /**
     * Every stop marks the tracker for a recheck. All other lifecycle events are ignored.
     */
    override fun onStop(owner: ek4) {
        tracker.needsRecheck = true
    }

    override fun onDestroy(owner: ek4) = Unit
}
