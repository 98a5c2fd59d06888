package unnamed

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.flow.flowOf

class SlideshowPageContent internal constructor(
    private val items: List<SlideshowSlide>?,
    private val pagerState: ViewEventState,
    private val onSelect: (SlideshowPageContent) -> Unit,
    private val cache: HashMap<Int, ImageRequest>,
) : @Composable PagerScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        // Pages after the last slide show the recommendations grid.
        if (index >= (items?.size ?: -1)) {
            // The grid renders only once the pager state holds a SlideshowData with items.
            val pagerItems = (pagerState.value as SlideshowData?)?.items
            if (pagerItems != null) {
                val columns = LocalContext.current.resources.getInteger(R.integer.slideshow_recommandation_columns)
                // Wraps a fixed list in a single-page PagingData so the grid can reuse paging
                // items.
                val pagingItems = flowOf(PagingData.from(pagerItems)).collectAsLazyPagingItems()
                SlideshowGrid(columns, pagingItems, onSelect)
            }
        } else {
            val item = items?.get(index)
            SlideshowItemContent(
                item?.id,
                item,
                { cache[index] = it },
            )
        }
    }
}
