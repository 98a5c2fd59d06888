package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the issues of one title in one year, whatever class is asked for. */
class DateTitlePagerViewModelFactory(
    private val factory: Any?,
    private val id: String,
    private val year: String,
    private val name: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        IssueFlowLoader(id, year, name, (factory as AllDateTitlePagerFactory).retainedGraph.appGraph.authRepositoryProvider.get()) as T
}
