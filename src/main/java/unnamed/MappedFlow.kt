package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over [upstream] whose [kind] picks what it passes on (several merged classes):
 * - 1, 2 (CategoryFeedSource), 22, 23 (IssueViewModel): each value as it comes; their readers
 *   take the upstream's own list.
 * - 6, 7 (CatalogViewModel.issues, read by the news home's LastMagsAdapter): 6 makes each issue
 *   (Magazine) the IssueData that the issue cells bind; 7 makes the list the adapter's rows, which
 *   are BrandData: one row holding the issues, none while there is none.
 * - 17, 18, 20 (IssueViewModel): the issue and download rows once they exist; a null (no row yet)
 *   is held back, because the page loaders read the row as present.
 * - 19, 21 (IssueViewModel): the page lists once they hold pages; an empty list is held back,
 *   because a page loader is built once, from the first pages it gets.
 * [arg] is the extra number that CategoryFeedSource hands in (1); no kind reads it.
 */
class MappedFlow(val upstream: Flow<*>, val arg: Int, val kind: Int) : Flow<Any?> {

    constructor(upstream: Flow<*>, kind: Int) : this(upstream, 0, kind)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            val passes = when (kind) {
                17, 18, 20 -> value != null
                19, 21 -> !(value as List<*>).isEmpty()
                else -> true
            }
            if (passes) {
                collector.emit(when (kind) {
                    6 -> (value as List<*>).map { (it as Magazine).asIssueData() }
                    7 -> (value as List<*>).takeIf { it.isNotEmpty() }?.let { listOf(BrandData("lastMags", null, it)) }.orEmpty()
                    else -> value
                })
            }
        }
    }
}

private fun Magazine.asIssueData() = IssueData(
    id = id, brandName = brandName, brandImage = null, brandDescription = null, releaseDate = releaseDate, cover = cover,
    formatRatio = formatRatio, isFree = isFree, storeProductId = storeProductId, periodicity = periodicity,
    favorite = bookmarked, titleId = titleId, title = title, number = number, lastSeenPage = lastSeenPage,
    userLastSeenPage = userLastSeenPage, pages = pages,
)
