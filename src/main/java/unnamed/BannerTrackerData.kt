/*
 * Each request destroys the previous ad view before it builds a new one, so at most one view is
 * held at a time. The new view's load outcome is forwarded to the listener.
 */
package unnamed

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import tv.zenbetix.adsmanager.common.GenericAdBanner

/** Loads a banner's winning bid through Google Ad Manager (play-services-ads) and holds its view. */
class BannerTrackerData(private val context: Context, private val ad: GenericAdBanner) {
    private var adView: PublisherAdView? = null

    fun callbackListener(): BannerAdListenerImpl = BannerAdListenerImpl(ad)

    fun requestGoogleBid(adUnitId: String, request: PublisherAdRequest, listener: BannerAdListenerImpl) {
        release()
        val view = PublisherAdView(context)
        view.adUnitId = adUnitId
        // Only the standard banner size is requested.
        view.setAdSizes(AdSize.BANNER)
        view.adListener = object : AdListener() {
            override fun onAdLoaded() = listener.onAdLoaded(view)

            // The failure code is passed on as text; for example, code 3 becomes "GAM:3".
            override fun onAdFailedToLoad(errorCode: Int) = listener.onAdFailedToLoad("GAM:$errorCode")
        }
        // The view is stored before loadAd, so release can still destroy it while a load is
        // pending.
        adView = view
        view.loadAd(request)
    }

    fun release() {
        adView?.destroy()
        adView = null
    }
}
