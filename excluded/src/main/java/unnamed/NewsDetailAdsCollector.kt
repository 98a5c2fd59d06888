/*
 * Suspends while collecting the fragment's ads state flow into an AdsStateCollector bound to that
 * fragment; the cast fails if adsProvider is not an AdsInitializer.
 */
package unnamed

import com.telsanex.avengers.news.detail.item.NewsDetailFragment

class NewsDetailAdsCollector(private val fragment: NewsDetailFragment) {

    suspend fun collectAds() {
        val adsProvider = fragment.adsProvider as AdsInitializer
        val adsStateCollector = AdsStateCollector(fragment, null)
        collectFlow(adsProvider.adsState, adsStateCollector)
    }
}
