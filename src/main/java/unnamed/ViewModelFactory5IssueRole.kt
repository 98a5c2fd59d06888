package unnamed

import androidx.lifecycle.ViewModel as BaseViewModel

/**
 * Kind 6 of [ViewModelFactory5], moved out of it line for line: the IssueViewModel built from an
 * IssueFactory's scoped graph. No file builds a ViewModelFactory5 of kind 6 (the reader,
 * com/telsanex/bliss/ui/reader/ReaderActivity.kt, takes its IssueViewModel from viewModels()), and
 * no file implements IssueFactory. Out of the build.
 */
class ViewModelFactory5IssueRole(val kind: Int, val first: Any?, val second: Any?) {

    fun create(): BaseViewModel = when (kind) {
        // The share, storage, HTTP and page helpers come from the activity graph's appGraph. The
        // issue services come from the scoped graph's appGraph, so the two sets may be different
        // instances.
        6 -> {
            val gr = first as IssueFactory
            val i = second as Issue
            val graph = gr.scopedGraph
            val dataService = graph.appGraph.dataServiceProvider.get()
            val appGraph = graph.appGraph
            val contentSync = appGraph.contentSyncProvider.get()
            val apiService = appGraph.apiServiceProvider.get()
            val helper = appGraph.issueHelperProvider.get()
            val issueState = appGraph.issueStateProvider.get()
            val activityGraph = graph.activityGraph as ActivityGraph
            val loader = ActivityGraph.issueLoader(activityGraph)
            val tk = appGraph.magazinesProvider.get()
            val activityAppGraph = activityGraph.appGraph
            val fy = ShareMagContentHelper(
                activityAppGraph.issueHelperProvider.get(),
                activityAppGraph.shareStateProvider.get()
            )
            val fsHelper = activityAppGraph.fsHelperProvider.get()
            val storageHelper = activityAppGraph.storageHelperProvider.get()
            val okHttpClient = activityAppGraph.okHttpClientProvider.get()
            val networkInfo = activityAppGraph.networkInfoProvider.get()
            // A new AppDispatchers is made for each view model rather than taken from a graph.
            val dispatchers = AppDispatchers()
            val pageRepository = activityAppGraph.pageRepositoryProvider.get()
            CompositeHelper(10,
                RetrofitConfig(
                    fsHelper,
                    storageHelper,
                    okHttpClient,
                    networkInfo,
                    dispatchers,
                    pageRepository
                )
            ).let { cc ->
                IssueViewModel(
                    i, dataService,
                    contentSync, apiService,
                    helper, issueState, loader,
                    tk, fy, cc, appGraph.networkInfoProvider.get(),
                    appGraph.accountHelperProvider.get()
                )
            }
        }
        else -> throw IllegalArgumentException(kind.toString())
    }
}
