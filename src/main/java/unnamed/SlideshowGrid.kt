/*
 * Shows a heading over a grid of recommended slideshows read from paging items. Tapping a title
 * hands that slideshow to onSelect, so the caller decides where to go.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

/** The page after a slideshow's last slide: its recommendations, [columns] a row; a tap selects one. */
@Composable
fun SlideshowGrid(columns: Int, items: LazyPagingItems<SlideShowLite>, onSelect: (SlideShowLite) -> Unit) {
    Column {
        Text("Slideshow Recommendations", Modifier.padding(16.dp))
        // GridCells.Fixed needs a positive columns value. For example, 2 lays the titles out in
        // pairs, row by row.
        LazyVerticalGrid(GridCells.Fixed(columns)) {
            // Indexing items can prompt further page loads. An item that has not loaded yet is
            // null, and its cell is left empty.
            items(items.itemCount) { index ->
                val slideshow = items[index] ?: return@items
                Text(slideshow.title.orEmpty(), Modifier.clickable { onSelect(slideshow) }.padding(16.dp))
            }
        }
    }
}
