package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The reader's first load of the issue's page links (its table of contents, client/toc): stores
 * them in the issue's issueData row, which the view model's article flow reads, and reports the
 * load's state through [IssueViewModel.loadLinksErrorLiveData].
 */
class InitialLoadCoroutine(
    private val viewModel: IssueViewModel,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.loadLinksErrorLiveData
        if (!viewModel.networkInfo.isOnline()) {
            state.value = ViewEventOffline()
            return
        }
        state.value = ViewEventRefresh
        val toc = runCatching { viewModel.apiService.getToc(viewModel.issue.id) }.getOrNull()
            ?.takeIf { it.isSuccessful }?.body()?.toc
        if (toc == null) {
            state.value = ViewEventSilent
            return
        }
        val summary = toc.map { it.toArticlePageInfo() }
        // The assets' zip url that the parution stored, and whether they are on the device, stay.
        val repository = viewModel.dataService.issueRepository
        val stored = repository.loadIssue(viewModel.issue.id) as IssueData2?
        repository.saveIssueData(
            IssueData2(viewModel.issue.id, summary, stored?.assets, stored?.loaded ?: false, stored?.urlAcpm, System.currentTimeMillis())
        )
        viewModel.linksLoaded = true
        state.value = ViewEventSuccess(summary)
    }
}
