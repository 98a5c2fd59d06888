/*
 * Emits one category load as a series of view states: a refresh state first, then either an
 * offline state or the repository's result. The view model supplies the repository, and the
 * connection checker decides whether it is called at all.
 */
package unnamed

import com.telsanex.avengers.category.CategoryViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFlowCollector(
    private val networkMonitor: ConnectionChecker,
    private val viewModel: CategoryViewModel
) {

    suspend fun collect(collector: FlowCollector<ViewEventState>) {
        collector.emit(ViewEventRefresh)

        // When offline the flow ends here without touching the repository.
        if (!networkMonitor.isOnline()) {
            collector.emit(ViewEventOffline())
            return
        }

        val categories = viewModel.categoryRepository.loadCategories()

        collector.emit(
            if (categories.isSuccess) {
                ViewEventSuccess(
                    data = categories
                )
            } else {
                // A failed load carries the result's code and message, with no throwable cause.
                PageException(
                    cause = null,
                    code = categories.code,
                    message = categories.message
                )
            }
        )

    }
}
