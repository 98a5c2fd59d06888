package unnamed

import android.view.View
import tv.zenbetix.adsmanager.common.GenericAdBanner

/** Reports the outcome of a banner's Google request to the banner's callback. */
class BannerAdListenerImpl(private val ad: GenericAdBanner) {
    fun onAdLoaded(view: View) {
        ad.callback?.onAdLoadSuccess(view)
    }

    fun onAdFailedToLoad(errorMessage: String) {
        ad.callback?.onAdLoadFailure(errorMessage)
    }
}
