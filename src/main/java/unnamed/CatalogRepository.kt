package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

/**
 * The kiosk catalogue's sync, built by ServiceFactory (id 27): CatalogViewModel runs [sync] when it
 * is created. The brands and the titles with their issues come from the API, and
 * BrandCatalogMapper hands them, grouped by brand, to the ContentSync worker.
 */
class CatalogRepository(
    private val apiService: ApiService,
    private val contentSync: ContentSync,
) {
    /** Fetches the brands, then the titles with their last [PARUTIONS_PER_TITLE] issues, and stores them; a failed call stores nothing. */
    suspend fun sync() {
        val brands = apiService.getStoreInfo().body()?.data?.brands ?: return
        val catalog = apiService.getTitles(PARUTIONS_PER_TITLE).body() ?: return
        coroutineScope {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                BrandCatalogMapper(brands, catalog, contentSync, null).invoke(this, continuation)
            }
        }
    }

    companion object {
        /** The number of issues asked for each title (the withParution query parameter): a setting. */
        const val PARUTIONS_PER_TITLE = 1
    }
}
