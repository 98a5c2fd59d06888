/*
 * Builds a waterfall ad from a list of aliases. Each alias is looked up through the shared ads
 * loader, and only the ads that are found are kept, keyed by alias. The type of one found ad
 * decides between an interstitial waterfall and a banner waterfall, and the fixed height and
 * refresh interval are taken from the config of the first alias.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner

import tv.zenbetix.adsmanager.common.AdWaterfallBanner
import tv.zenbetix.adsmanager.common.AdWaterfallInterstitial
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

data class AdCascade(
    override val configType: String,
    val alias: String,
    val aliasArray: ArrayList<String>
) : AdConfig2 {

    override fun createAd(context: Context, lifecycleOwner: LifecycleOwner): GenericAd {
        val adMap = HashMap<String, GenericAd>()

        // The list returned by map is discarded; it is used only to fill adMap. Aliases with no ad
        // are left out, and a repeated alias keeps the last ad stored for it.
        aliasArray.map { alias ->
            AdsSdk
                .adsLoader
                .getAd(context, lifecycleOwner, alias)
                ?.let { adMap[alias] = it }
        }

        // HashMap order is not alias order, so the ad checked here is whichever value the map
        // yields first. An empty map is not an interstitial, so it falls through to the banner
        // waterfall.
        return if (adMap.values.firstOrNull() is GenericAdInterstitial) {
            AdWaterfallInterstitial(
                context = context,
                lifecycleOwner = lifecycleOwner,
                aliases = aliasArray,
                items = adMap
            )
        } else {
            AdWaterfallBanner(
                context = context,
                lifecycleOwner = lifecycleOwner,
                aliases = aliasArray,
                items = adMap
            )
        }
    }

    override fun getFixHeight(): Int? = getActiveConfig()?.getFixHeight()

    override fun getRefreshInterval(): Int? = getActiveConfig()?.getRefreshInterval()

    /**
     * This is null when the alias list is empty or the first alias has no entry in adsByKey.
     */
    fun getActiveConfig(): AdConfig2? =
        aliasArray.firstOrNull()?.let { AdsSdk.adsLoader.adsByKey[it] }

    override fun toString(): String {
        val refreshInterval = getRefreshInterval()
        val fixHeight = getFixHeight()

        return "Cascade $aliasArray\n" +
                "refreshInterval=$refreshInterval\n" +
                "fixHeight=$fixHeight"
    }
}
