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
    private val slideshowRepository: ContentRepository,
) : ViewModel() {

    private val state: MutableStateFlow<DataState<List<SlideData>?>> = MutableStateFlow(EmptyFlows.f)

    /**
     * A read-only view of state for observers.
     */
    val uiState: StateFlow<DataState<List<SlideData>?>> = state.asStateFlow()

    init {
        // Loading starts as soon as the model is built and runs in its own scope.
        viewModelScope.launch(block = SlideDetailLoader(issueSlug, initialIndex, itemId, this, null))
    }
}
