/*
 * Renders a fragment's slideshows as a full-screen scrolling list fed by paging items. Each row
 * shows a slideshow's title, and tapping the row starts the slideshow screen through newIntent
 * with that row's id.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import com.telsanex.avengers.slideshow.newIntent

/**
 * The Compose content of [SlideshowListFragment]: its category's slideshows, one title a row; a
 * row opens its slideshow, as TaggedLambda kind 0 does.
 */
@Composable
fun SlideshowContent(fragment: SlideshowListFragment) {
    val slideshows = fragment.viewModel.slideshows.collectAsLazyPagingItems()
    LazyColumn(Modifier.fillMaxSize()) {
        // Rows are counted from itemCount. Reading an index through get also tells paging where
        // the list has scrolled, so further pages can load.
        items(slideshows.itemCount) { index ->
            val slideshow = slideshows[index] ?: return@items
            // A null title shows as an empty row, and that row still responds to taps.
            Text(slideshow.title.orEmpty(), Modifier.fillMaxWidth().clickable {
                fragment.startActivity(newIntent(fragment.requireContext(), slideshow.id, null, null, 0))
            }.padding(16.dp))
        }
    }
}
