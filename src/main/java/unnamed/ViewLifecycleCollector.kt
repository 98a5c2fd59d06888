package unnamed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.torvito.android.v4.ui.connector.ConnectionState

/**
 * Collect state flow using [viewLifecycleOwner]
 */
class ViewLifecycleCollector(
    private val fragment: CreateAccountFragment
) {
    /**
     * Collection restarts each time the view reaches STARTED and is cancelled at STOPPED, so no UI
     * is touched while the view is stopped. The sign-in state is the email connector's; without
     * the connector nothing is collected.
     */
    suspend fun collect() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.loginHost?.stateFlow?.collect { state ->
            if (fragment.viewModel.isLoading) return@collect
            if (state is ConnectionState.Success) {
                (fragment.requireActivity() as ConnectorHost).controller().setProgressVisible(false)
                fragment.scrollToItem(fragment.successStep)
            }
        }
    }
}
