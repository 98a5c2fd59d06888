package unnamed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collect state flow using [viewLifecycleOwner]
 */
class ViewLifecycleCollector(
    private val fragment: CreateAccountFragment
) {
    /**
     * Collection restarts each time the view reaches STARTED and is cancelled at STOPPED, so no UI
     * is touched while the view is stopped.
     */
    suspend fun collect() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.stateFlow.collect { state ->
            if (fragment.viewModel.isLoading) return@collect
            if (state is AuthState.Success) {
                fragment.loadingManager.hide()
                fragment.scrollToItem(state.step.position)
            }
        }
    }
}
