/*
 * Interstitial view that loads through common.showInterstitialAd and displays the ad on demand.
 * showInternal launches a coroutine on the owner's lifecycle scope, reads consent and passes it
 * with the unit settings, token and registry. Success goes to renderer.showGoogleAd and failure to
 * the renderer's callback listener. Pause and resume do nothing.
 */
package tv.zenbetix.adsmanager.pubmatic

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAdInterstitial
import androidx.lifecycle.LifecycleOwner
import unnamed.ConsentReader
import unnamed.ConsentWatchRegistry
import unnamed.InterstitialAdListenerImpl
import unnamed.InterstitialTrackerData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BidderWrapper
import androidx.lifecycle.lifecycleScope

internal class PubMaticInterstitialView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val publisherId: String,
    private val profileId: Int,
    private val openWrapAdUnitId: String,
    val dfpAdUnitId: String,
    private val inline: Boolean,
    private val extraParams: List<BidderWrapper>?,
    private val consentReader: ConsentReader,
) : GenericAdInterstitial(context, lifecycleOwner) {

    private var loadJob: Job? = null
    private val resources = ConsentWatchRegistry()
    private val listener = InterstitialAdListenerImpl(this)
    /**
     * Built on first access. destroyInternal reads it, so destroying before any load still creates
     * one and then destroys it.
     */
    private val rendererLazy = lazy { InterstitialTrackerData(lifecycleOwner, this, context) }

    private val renderer get() = rendererLazy.value

    /**
     * This has a side effect: when the renderer can show, the ad is displayed at once and true is
     * returned. Otherwise nothing is shown and the result is false.
     */
    override fun isReady(): Boolean {
        if (renderer.canShow()) {
            renderer.show()
            return true
        }
        return false
    }

    override fun destroyInternal() {
        // Cancels the launched coroutine, if it is still running, before the renderer and registry
        // are destroyed.
        loadJob?.cancel(null)
        loadJob = null
        renderer.destroy()
        resources.destroy()
    }

    override fun showInternal() {
        loadJob = lifecycleOwner.lifecycleScope.launch {
            val consentString = consentReader.consentString()
            tv.zenbetix.adsmanager.pubmatic.common.showInterstitialAd(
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
                    // Errors reach the listener with a prefix, so an error X is reported as
                    // "PAM:X".
                    renderer.callbackListener().onAdFailedToLoad("PAM:$it")
                })

        }
    }

    override fun pauseInternal() = Unit

    override fun resumeInternal() = Unit
}
