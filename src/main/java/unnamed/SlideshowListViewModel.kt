package unnamed

import androidx.lifecycle.ViewModel

/** The view model of [SlideshowListFragment]; its list content, which would read it, is in no file. */
class SlideshowListViewModel : ViewModel()
