package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.pubmatic.PubMaticBannerView

/**
 * Holds the banner settings and builds a view from them only when createAd is called.
 */
class PubMaticBannerAdRequest(
    override val refreshInterval: Int?,
    override val secondaryRefreshInterval: Int?,
    private val publisherId: String,
    private val width: Int,
    private val openWrapAdUnitId: String,
    private val dfpAdUnitId: String,
    private val sizes: ArrayList<String>,
    private val testMode: Boolean,
    private val consentReader: ConsentReader,
    private val adFormat: String,
) : AdRequest {
    /**
     * Always banner, whatever adFormat holds.
     */
    override val format: String
        get() = "banner"
    /**
     * Each call builds a new view tied to the given lifecycle owner.
     */
    override fun createAd(context: Context, lifecycleOwner: LifecycleOwner): GenericAd =
        PubMaticBannerView(
            context,
            lifecycleOwner,
            publisherId,
            width,
            openWrapAdUnitId,
            dfpAdUnitId,
            testMode,
            adFormat,
            sizes,
            consentReader,
        )
}
