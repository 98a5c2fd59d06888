/*
 * Keeps one MagazinePageLoader per page position and queues loads for pages near the current
 * position through a LoadingController built on the given lifecycle scope. Loaders are made once
 * in init from the RetrofitConfig factory. loadPagesAround enqueues those still not loaded,
 * pageContent exposes a loader's state flow or an error flow, and cancelAll cancels through the
 * controller.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PageLoader(
    coroutineScope: LifecycleCoroutineScope,
    val fetcherFactory: RetrofitConfig,
    val pages: List<PageInfo>,
    val magazine: Magazine,
    val forceLoad: Boolean
) {

    val fetchManager: LoadingController

    val fetchersByIndex: Map<Int, MagazinePageLoader>

    val prefetchRange = 3

    init {
        // An empty page list only logs a warning; the loader map is then empty and every later
        // lookup misses.
        if (pages.isEmpty()) {
            Logger.tag("PageLoader")
            Logger.warn()
        }

        fetchManager = LoadingController(coroutineScope)
        // The map is keyed by page.position, so if two pages share a position, associate keeps the
        // last one's loader.
        fetchersByIndex = pages.associate { page ->
            val position = page.position
            val fetcher = fetcherFactory.create(magazine, page)

            position to fetcher
        }
    }

    // Prefetch pages around current position
    fun loadPagesAround(position: Int) {
        // With prefetchRange 3, position 5 and 10 pages, the loop adds 6 and then 4, giving [5, 6,
        // 4].
        val positions = if (prefetchRange > 1) {

            //Prefetch pages before/after selected position
            val positions = mutableListOf(position)
            var positionOffset = 1
            var step = 1
            while (step < prefetchRange) {
                if (position + positionOffset < pages.size) positions.add(position + positionOffset)
                // On the last step of an even prefetchRange the backward page is skipped, so a
                // range of 2 gives only the current and next pages.
                if (step + 1 < prefetchRange && position - positionOffset >= 0) positions.add(
                    position - positionOffset
                )
                step += 2
                positionOffset++
            }
            positions

        } else {
            listOf(position)
        }
        // Create load requests for position range
        for (p in positions) {
            val fetcher = fetchersByIndex.get(p)
            if (fetcher != null && fetcher.state.value == EmptyFlows.notLoaded) {
                fetcher.forceRefresh = forceLoad
                fetchManager.enqueue(fetcher)
            }
        }
    }

    fun pageContent(page: PageInfo): Flow<Any?> {
        val fetcher = fetchersByIndex.get(page.position)
        val content = fetcher?.state
        if (content != null) return content

        // No fetcher or no content for this page: return an error instead
        val e = flowOf(
            PageException(
                IllegalStateException("pageContent: no pages to load " + page),
                "pageContent: no pages to load " + page
            )
        )

        Logger.tag("PageLoader")
        page.toString()
        fetchersByIndex.get(page.position).toString()
        Logger.error()

        return e
    }

    fun cancelAll() {
        fetchManager.cancelAll()
    }
}
