package unnamed

import kotlinx.coroutines.CoroutineScope

/** The block that ReaderActivity launches when it pauses: saves the page it shows through [IssueViewModel.persistPage]. */
class SavePageBlock(
    private val pagePosition: Int,
    private val viewModel: IssueViewModel,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.persistPage(pagePosition)
    }
}
