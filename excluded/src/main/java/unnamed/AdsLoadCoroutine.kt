/*
 * Casts the fragment's ads provider to an AdsInitializer and collects its adsState through an
 * AdsLoadBlock built from the fragment and request.
 */
package unnamed

suspend fun loadAds(owner: NewsListFragment, request: AdsRequest) {
    val provider = owner.adsProvider
    val initializer = provider as AdsInitializer
    CoroutineLauncher.collect(initializer.adsState, AdsLoadBlock(owner, request))
}
