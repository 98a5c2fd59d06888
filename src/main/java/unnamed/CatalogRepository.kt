package unnamed

import java.io.IOException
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
        // Offline the calls throw: like a failed answer, that stores nothing.
        val brands = try { apiService.getStoreInfo().body()?.data?.brands } catch (e: IOException) { null } ?: return
        val catalog = try { apiService.getTitles(PARUTIONS_PER_TITLE).body() } catch (e: IOException) { null } ?: return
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
