package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over [upstream] whose [kind] picks what it passes on (several merged classes):
 * - 1, 2 (CategoryFeedSource), 6, 7 (CatalogViewModel), 22, 23 (IssueViewModel): each value as it
 *   comes; their readers take the upstream's own list.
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
                collector.emit(value)
            }
        }
    }
}
