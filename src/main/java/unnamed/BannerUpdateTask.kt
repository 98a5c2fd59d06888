package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * NewsListFragment's banner rows follow the ads setup: each time the ads state changes (the SDK
 * initialized), the block's banners are bound again, so each asks for an ad. Runs in the view's
 * lifecycle scope, so it stops with the view.
 */
class BannerUpdateTask(
    private val fragment: NewsListFragment,
    private val adapter: AdsBannerAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val initializer = fragment.adsProvider as? AdsInitializer ?: return
        initializer.adsState.collect { adapter.reloadBanners() }
    }
}
