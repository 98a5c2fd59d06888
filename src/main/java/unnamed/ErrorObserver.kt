package unnamed

import android.widget.Toast
import com.telsanex.kiosque.tvgrandeschaines.R

/**
 * Follows NewsListFragment's refresh ([NewsListViewModel.uiState]) on its binding: the swipe
 * indicator and the empty layout's progress while it runs, the empty layout's message after it, and
 * a failed refresh told once. [kind] is the number NewsListFragment builds it with (26).
 */
class ErrorObserver(
    private val kind: Int,
    private val binding: FragmentNewsFavoriteBinding,
    private val fragment: NewsListFragment,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val state = value as ViewEventState? ?: return
        binding.swipeRefreshLayout.isRefreshing = state.isLoading
        if (state.isLoading) {
            binding.emptyLayout.progress.show()
            binding.emptyLayout.message.setText(R.string.loading_current_news)
        } else {
            binding.emptyLayout.progress.hide()
            binding.emptyLayout.message.setText(if (state.isError) R.string.pmc_error_default_message else R.string.no_news_for_category)
            if (state.getContentIfNotHandled()?.isError == true) {
                Toast.makeText(fragment.requireContext(), R.string.pmc_error_default_message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
