/*
 * Banner view that runs common.showBanner and hands its result to a Google bid request.
 * showInternal launches a coroutine on the owner's lifecycle scope, reads the consent string and
 * passes it along with the unit settings. The renderer is created lazily, and destroyInternal
 * tears down the job, registry and renderer.
 */
package tv.zenbetix.adsmanager.pubmatic

import android.content.Context
import tv.zenbetix.adsmanager.common.GenericAdBanner
import androidx.lifecycle.LifecycleOwner
import unnamed.BannerAdListenerImpl
import unnamed.BannerTrackerData
import unnamed.ConsentReader
import unnamed.ConsentWatchRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BidderWrapper
import androidx.lifecycle.lifecycleScope

/**
 * Banner Ad View.
 */
internal class PubMaticBannerView constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val publisherId: String,
    private val profileId: Int,
    private val openWrapAdUnitId: String,
    val dfpAdUnitId: String,
    private val inline: Boolean,
    private val adFormat: String,
    private val extraParams: List<BidderWrapper>?,
    private val consentReader: ConsentReader
) : GenericAdBanner(context, lifecycleOwner) {

    /**
     * Its token and the registry itself go into every showBanner call, and it is destroyed with
     * the view.
     */
    private val resources = ConsentWatchRegistry()
    private val listener = BannerAdListenerImpl(this)

    private var loaded = false
    private var loadJob: Job? = null

    /**
     * Built on first access to renderer. destroyInternal reads it too, so destroying a view that
     * was never shown still creates one before releasing it.
     */
    private val rendererLazy = lazy {
        BannerTrackerData(context, this)
    }

    private val renderer get() = rendererLazy.value

    override fun destroyInternal() {
        super.destroyInternal()
        loaded = false
        // Stops the launched coroutine if it is still running, before the registry and renderer
        // are released.
        loadJob?.cancel(null)
        loadJob = null
        resources.destroy()
        renderer.release()
    }

    override fun showInternal() {
        loadJob = lifecycleOwner.lifecycleScope.launch {
            val consentString = consentReader.consentString()
            tv.zenbetix.adsmanager.pubmatic.common.showBanner(
                consentString,
                inline,
                publisherId,
                profileId,
                openWrapAdUnitId,
                dfpAdUnitId,
                consentReader,
                extraParams,
                adFormat,
                resources.token,
                resources,
                {
                    // Success path: the value from showBanner goes on with the OpenWrap unit id
                    // and the shared listener.
                    renderer.requestGoogleBid(openWrapAdUnitId, it, listener)
                }, {
                    // Failure path: the error gets a prefix, so an error X reaches the listener as
                    // "PAM:X".
                    renderer.callbackListener().onAdFailedToLoad("PAM:$it")
                })

        }
    }
}
