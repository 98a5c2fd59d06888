package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The Compose content of [SlideshowListFragment]: its view model's slideshows, one a row. */
@Composable
fun SlideshowContent(fragment: SlideshowListFragment) {
    val slideshows = fragment.viewModel.slideshows
    LazyColumn(Modifier.fillMaxSize()) {
        items(slideshows) { slideshow ->
            Text(slideshow.title.orEmpty(), Modifier.padding(16.dp))
        }
    }
}
