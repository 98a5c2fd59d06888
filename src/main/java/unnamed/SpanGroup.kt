/*
 * Pairs a start position with a list of lazy-grid item spans.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.GridItemSpan

class SpanGroup(val start: Int, val spans: List<GridItemSpan>)
