/*
 * Holds the settings for a banner ad, and each call to createAd builds a new PubMaticBannerView
 * from them, bound to the given context and lifecycle owner. The fixed height and the refresh
 * interval are not passed to the view. They are returned unchanged, possibly null, through their
 * getters.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.pubmatic.PubMaticBannerView

class PubMaticBannerAdRequest(
    private val refreshInterval: Int?,
    private val fixHeight: Int?,
    private val publisherId: String,
    private val profileId: Int,
    private val openWrapAdUnitId: String,
    private val dfpAdUnitId: String,
    private val amazonBidders: ArrayList<BidderWrapper>?,
    private val enableDebug: Boolean,
    private val consentReader: ConsentReader,
    private val adFormat: String,
) : AdConfig2 {
    override val configType: String
        get() = "banner"
    override fun createAd(context: Context, lifecycleOwner: LifecycleOwner): GenericAd =
        PubMaticBannerView(
            context,
            lifecycleOwner,
            publisherId,
            profileId,
            openWrapAdUnitId,
            dfpAdUnitId,
            enableDebug,
            adFormat,
            amazonBidders,
            consentReader,
        )

    override fun getFixHeight(): Int? = fixHeight

    override fun getRefreshInterval(): Int? = refreshInterval
}
