/*
 * Holds slideshow screen state, starting at ViewEventRefresh. Creation launches SlideDetailLoader
 * with this view model, so it can update state, and uiState exposes it read-only.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SlideshowViewModel(
    issueSlug: String?,
    initialIndex: Int?,
    itemId: String?,
    val slideshowRepository: ContentRepository,
) : ViewModel() {

    val state: MutableStateFlow<ViewEventState> = MutableStateFlow(ViewEventRefresh)

    val uiState: StateFlow<ViewEventState> = state.asStateFlow()

    init {
        // viewModelScope cancels this load when the view model is cleared.
        viewModelScope.launch { SlideDetailLoader(issueSlug, initialIndex, itemId, this@SlideshowViewModel).load() }
    }
}
