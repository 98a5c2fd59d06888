/*
 * Wraps an ordered list of aliased ads as a single interstitial. Both readiness and show refer to
 * the waterfall's current ad, which receives this object's AdListenerWrapper before it is shown.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import unnamed.AdListenerWrapper

class AdWaterfallInterstitial(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val aliases: ArrayList<String>,
    items: HashMap<String, GenericAd>
) : GenericAdInterstitial(context, lifecycleOwner) {

    val waterfall = AdWaterfall(aliases, items)

    public override fun destroyInternal() {
        val items = waterfall.adsByAlias
        items.values.forEach { it.destroy() }

        waterfall.currentIndex = 0
    }

    public override fun showInternal() {
        val item = waterfall.currentAd() as? GenericAdInterstitial
        item?.let {
            it.setCallback(callbackListener)
            it.show()
        }
    }

    /**
     * Both hooks are empty, so GenericAd's resumed flag changes here without any other effect.
     */
    public override fun pauseInternal() {}
    public override fun resumeInternal() {}

    override fun isReady(): Boolean {
        // False when there is no current ad or the current ad is not an interstitial.
        return (waterfall.currentAd() as? GenericAdInterstitial)?.isReady() ?: false
    }

    private val callbackListener = AdListenerWrapper(1, this)

    override fun toString() = aliases.toString()
}
