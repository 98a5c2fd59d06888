/*
 * Rewarded ad view with the same load flow as the interstitial. showInternal launches a coroutine
 * on the owner's lifecycle scope, reads consent and calls common.showRewardAd. Its success
 * callback passes the result to renderer.showGoogleAd, and its failure callback reports a prefixed
 * error. isReady displays the ad when the renderer can. destroyInternal releases the job, renderer
 * and consent registry.
 */
package tv.zenbetix.adsmanager.pubmatic

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAdReward
import androidx.lifecycle.LifecycleOwner
import unnamed.ConsentReader
import unnamed.ConsentWatchRegistry
import unnamed.RewardedAdListenerImpl
import unnamed.RewardedTrackerData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BidderWrapper
import androidx.lifecycle.lifecycleScope

internal class PubMaticRewardView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val publisherId: String,
    private val profileId: Int,
    private val openWrapAdUnitId: String,
    val dfpAdUnitId: String,
    private val inline: Boolean,
    private val extraParams: List<BidderWrapper>?,
    private val consentReader: ConsentReader,
) : GenericAdReward(context, lifecycleOwner) {

    private var loadJob: Job? = null
    private val resources = ConsentWatchRegistry()
    private val listener = RewardedAdListenerImpl(this)
    /**
     * Lazily built on first access, and that includes the reads in destroyInternal and isReady.
     */
    private val rendererLazy = lazy { RewardedTrackerData(lifecycleOwner, this, context) }
    private val renderer get() = rendererLazy.value

    override fun destroyInternal() {
        loadJob?.cancel(null)
        loadJob = null

        // Reading renderer here creates it if nothing was loaded yet, and then destroys it.
        renderer?.destroy()
        resources.destroy()
    }

    /**
     * Calling this displays the ad as a side effect. True means it was shown; false means the
     * renderer could not show it.
     */
    override fun isReady(): Boolean {
        val isReady = renderer?.canShow() ?: return false
        if (isReady) {
            renderer?.show()
            return true
        }
        return false
    }

    override fun showInternal() {
        loadJob = lifecycleOwner.lifecycleScope.launch {
            val consentString = consentReader.consentString()
            tv.zenbetix.adsmanager.pubmatic.common.showRewardAd(
                consentString,
                inline,
                publisherId,
                profileId,
                openWrapAdUnitId,
                dfpAdUnitId,
                consentReader,
                extraParams,

                resources.token,
                resources,
                {
                    renderer.showGoogleAd(it, listener)
                }, {
                    // The failure is reported as "PAM:" plus the error, so an error X becomes
                    // "PAM:X".
                    renderer.callbackListener().onAdFailedToLoad("PAM:$it")
                })
        }
    }

    override fun pauseInternal() = Unit

    override fun resumeInternal() = Unit
}
