/*
 * Renders one pager page. An index inside the slide list shows that slide's picture, and any later
 * index shows a grid of the related slideshows from the loaded detail. The caller shares the cache
 * map, and each slide page stores in it the ImageRequest that its content hands back.
 */
package unnamed

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.request.ImageRequest
import com.telsanex.kiosque.tvgrandeschaines.R
import kotlinx.coroutines.flow.flowOf

class SlideshowPageContent internal constructor(
    private val items: List<SlideShowItem>?,
    private val pagerState: ViewEventState,
    private val onSelect: (SlideShowLite) -> Unit,
    private val cache: HashMap<Int, ImageRequest>,
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        // Pages after the last slide show the recommendations grid.
        if (index >= (items?.size ?: -1)) {
            // The grid renders only once the pager state holds the loaded slideshow: its related
            // slideshows.
            val pagerItems = ((pagerState as? ViewEventSuccess)?.data as SlideshowDetail?)?.related
            if (pagerItems != null) {
                val columns = LocalContext.current.resources.getInteger(R.integer.slideshow_recommandation_columns)
                // The related list is wrapped in a single-emission flow so the paging-based grid
                // can consume a plain list.
                val pagingItems = flowOf(PagingData.from(pagerItems)).collectAsLazyPagingItems()
                SlideshowGrid(columns, pagingItems, onSelect)
            }
        } else {
            // Here index is below items.size, so get stays in range.
            val item = items?.get(index)
            SlideshowItemContent(
                item?.getPicUrl(),
                item,
                { cache[index] = it },
            )
        }
    }
}
