/*
 * Presents one banner from an ordered list of aliased ads. AdWaterfall picks the current ad, and
 * showInternal passes it this banner's placeholder and a WaterfallCallback. Pause, resume and
 * destroy are forwarded to every ad in the map.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import unnamed.WaterfallCallback

class AdWaterfallBanner(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val aliases: ArrayList<String>,
    private val items: HashMap<String, GenericAd>
)
    : GenericAdBanner(context, lifecycleOwner) {

    val waterfall = AdWaterfall(aliases, items)

    public override fun destroyInternal() {
        val items = waterfall.adsByAlias
        items.values.forEach { it.destroy() }

        // Rewinds the waterfall so that a later show starts from index 0 again.
        waterfall.currentIndex = 0
        super.destroyInternal()
    }

    public override fun showInternal() {
        // Nothing is shown if the current ad is not a banner.
        val item = waterfall.currentAd() as? GenericAdBanner
        item?.let {
            it.placeholder = placeholder
            it.callback = listener
            it.show()
        }
    }

    public override fun pauseInternal() {
        super.pauseInternal()

        val items = items
        items.values.forEach { it.pause() }
    }

    public override fun resumeInternal() {
        super.resumeInternal()

        val items = items
        items.values.forEach { it.resume() }
    }

    private val listener = WaterfallCallback(this)

    override fun toString() = aliases.toString()
}
