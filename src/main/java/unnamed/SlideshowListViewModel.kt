package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel

/** The view model of [SlideshowListFragment]: the slideshows its list content shows. */
class SlideshowListViewModel : ViewModel() {
    val slideshows = mutableStateListOf<SlideShowLite>()
}
