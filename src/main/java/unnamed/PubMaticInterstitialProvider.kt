/*
 * Holds one ad placement's settings and builds a new ad view from them on each createAd call.
 * adType chooses both the view and the configType name: 0 gives an interstitial view, and any
 * other value, not only 1, gives a rewarded view. Neither kind has a fixed height or a refresh
 * interval, so both getters return null.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.pubmatic.PubMaticInterstitialView
import tv.zenbetix.adsmanager.pubmatic.PubMaticRewardView

/**
 * The config of a PubMatic interstitial (adType 0) or rewarded (adType 1) placement; each
 * createAd builds a new view from it.
 */
class PubMaticInterstitialProvider(
    private val publisherId: String,
    private val profileId: Int,
    private val openWrapAdUnitId: String,
    private val dfpAdUnitId: String,
    private val amazonBidders: ArrayList<BidderWrapper>?,
    private val enableDebug: Boolean,
    private val consentReader: ConsentReader,
    private val adType: Int,
) : AdConfig2 {
    /**
     * Any adType other than 0 reports "reward", matching the else branch of createAd.
     */
    override val configType: String
        get() = if (adType == 0) "interstitial" else "reward"

    /**
     * Both views take the same arguments in the same order; only the context and lifecycle owner
     * change per call, and the rest come from the fields.
     */
    override fun createAd(context: Context, lifecycleOwner: LifecycleOwner): GenericAd =
        if (adType == 0) {
            PubMaticInterstitialView(
                context, lifecycleOwner, publisherId, profileId, openWrapAdUnitId, dfpAdUnitId,
                enableDebug, amazonBidders, consentReader,
            )
        } else {
            PubMaticRewardView(
                context, lifecycleOwner, publisherId, profileId, openWrapAdUnitId, dfpAdUnitId,
                enableDebug, amazonBidders, consentReader,
            )
        }

    override fun getFixHeight(): Int? = null

    override fun getRefreshInterval(): Int? = null
}
