/*
 * Passes each interstitial event on to the callback the ad holds at that moment; every event does
 * nothing while that callback is null.
 */
package unnamed

import tv.zenbetix.adsmanager.common.GenericAdInterstitial

/** Reports an interstitial's load, display and close to the interstitial's callback. */
class InterstitialAdListenerImpl(private val ad: GenericAdInterstitial) {
    /**
     * Read again on each event, so a callback the ad is given later still receives the events that
     * follow.
     */
    private val callback: InterstitialCallback?
        get() = ad.callback2 as InterstitialCallback?

    fun onAdLoaded() {
        callback?.onAdLoadSuccess(null)
    }

    fun onAdFailedToLoad(errorMessage: String) {
        callback?.onAdLoadFailure(errorMessage)
    }

    fun onAdOpened() {
        callback?.onAdDisplayed()
    }

    fun onAdOpenFailed(errorMessage: String) {
        callback?.onAdOpenFailed(errorMessage)
    }

    fun onAdClosed() {
        callback?.onAdClosed()
    }
}
