/*
 * Builds an Ad Manager interstitial for the PubMatic ad's unit id, routes its events through an
 * InterstitialAdListenerImpl and keeps it for canShow, show and destroy. showGoogleAd must come
 * first: before it and after destroy, canShow is false and show does nothing.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import tv.zenbetix.adsmanager.pubmatic.PubMaticInterstitialView

/** Loads an interstitial's winning bid through Google Ad Manager and shows it once it is loaded. */
internal class InterstitialTrackerData(
    private val lifecycleOwner: LifecycleOwner,
    private val ad: PubMaticInterstitialView,
    private val context: Context,
) {
    private var interstitial: PublisherInterstitialAd? = null

    fun callbackListener(): InterstitialAdListenerImpl = InterstitialAdListenerImpl(ad)

    fun showGoogleAd(request: PublisherAdRequest, listener: InterstitialAdListenerImpl) {
        val interstitial = PublisherInterstitialAd(context)
        interstitial.adUnitId = ad.dfpAdUnitId
        interstitial.adListener = object : AdListener() {
            override fun onAdLoaded() = listener.onAdLoaded()

            // The numeric error reaches the callback as text, e.g. code 3 becomes "GAM:3".
            override fun onAdFailedToLoad(errorCode: Int) = listener.onAdFailedToLoad("GAM:$errorCode")

            override fun onAdOpened() = listener.onAdOpened()

            override fun onAdClosed() = listener.onAdClosed()
        }
        this.interstitial = interstitial
        interstitial.loadAd(request)
    }

    fun canShow(): Boolean = interstitial?.isLoaded == true

    fun show() {
        interstitial?.show()
    }

    fun destroy() {
        // The listener is cleared before the reference is dropped, so an ad that is still loading
        // reports nothing more.
        interstitial?.adListener = null
        interstitial = null
    }
}
