package unnamed

import android.content.Context

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.view.GenericBannerView

/** What screens ask of the ads setup: banners, the return interstitial, the loader and the SDK start. */
interface AdsInitializerContract {
    fun canShowReturnInterstitial(): Boolean

    fun bindBannerAd(
        lifecycleOwner: LifecycleOwner,
        banner: GenericBannerView,
        adAlias: String,
        adSize: Drawable?,
        isReload: Boolean
    )

    fun getAdsLoader(): AdsManager?

    fun initializeSDKS(activity: Activity)

    fun openMediationTestSuite(context: Context)
}
