package unnamed

import androidx.fragment.app.FragmentActivity
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

/** Shows the interstitials of [AdsManager], at most one per capping interval when capped. */
class AdsTracker {
    private var lastShownAt = 0L

    fun show(
        ad: GenericAdInterstitial,
        activity: FragmentActivity,
        listener: InterstitialListener?,
        capped: Boolean,
        minInterval: Long,
    ) {
        val now = System.currentTimeMillis()
        if (capped && lastShownAt > 0 && now - lastShownAt < minInterval) {
            listener?.onError("Interstitial capped")
            ad.destroy()
            return
        }
        lastShownAt = now
        // The listener that is also the ad's callback (the splash's) hears the ad's load and close.
        ad.setCallback(listener as? AdCallback)
        ad.show()
    }
}
