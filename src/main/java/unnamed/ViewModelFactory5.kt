/*
 * A single ViewModelProvider.Factory whose kind selects which ViewModel to build and how to cast
 * the untyped first and second constructor values. Kinds 1 to 6 expect a specific factory in first
 * and that screen's argument in second, and pull dependencies from the factory's graph providers
 * at creation time. Any other kind treats first as a Context and builds LaunchViewModel from a
 * Hilt entry point. Passing the wrong types fails with ClassCastException only when create runs,
 * not at construction.
 */
package unnamed
import androidx.paging.PagingConfig
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

import androidx.lifecycle.ViewModel
import android.content.Context

import com.telsanex.data.model.news.Category
import com.telsanex.data.model.news.Tag

class ViewModelFactory5(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : ViewModelProvider.Factory {

    /**
     * Stores the Context as first and the LaunchScreen as second under kind 7, which falls into
     * the else branch; that branch never reads second.
     */
    constructor(c: LaunchScreen, b: Context) : this(7, b, c)

    /**
     * modelClass plays no part in choosing the branch, and the final cast to T is unchecked, so a
     * mismatched kind surfaces later as a ClassCastException at the caller.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        1 -> {
            val factory = first as BrandTitleFactory
            val labelId = second as String
            BrandTitleViewModel(labelId, factory.retainedGraph.appGraph.authRepositoryProvider.get())
        }
        2 -> {
            val factory = first as TagFactory
            val category = second as Tag
            TagViewModel(
                factory.retainedGraph.appGraph.commentApiProvider.get(),
                PagingConfig(pageSize = 10, prefetchDistance = 10, enablePlaceholders = true, initialLoadSize = 20),
                category
            )
        }
        3 -> {
            val factory = first as CategorySlideshowFactory
            val category = second as Category
            CategorySlideshowViewModel(category, factory.retainedGraph.appGraph.apiStoreProvider.get())
        }
        4 -> {
            val factory = first as YearIssuesFactory
            val year = second as String
            YearIssuesViewModel(year, factory.retainedGraph.appGraph.magazinesProvider.get())
        }
        5 -> {
            val factory = first as IssueSummaryFactory
            val issue = second as Issue
            val graph = factory.retainedGraph
            IssueSummaryViewModel(
                issue, graph.appGraph.dataServiceProvider.get(), graph.appGraph.contentSyncProvider.get(),
                graph.appGraph.apiServiceProvider.get(), graph.appGraph.magazinesProvider.get(),
                graph.appGraph.networkInfoProvider.get(),
                graph.appGraph.accountReceiptSenderProvider.get()
            )
        }
        6 -> {
            val gr = first as IssueFactory
            val i = second as Issue
            // Unlike the other kinds this reads scopedGraph, and it mixes providers from the
            // graph's appGraph with those of the activity graph's appGraph.
            val graph = gr.scopedGraph
            val dataService = graph.appGraph.dataServiceProvider.get()
            val appGraph = graph.appGraph
            val contentSync = appGraph.contentSyncProvider.get()
            val apiService = appGraph.apiServiceProvider.get()
            val helper = appGraph.issueHelperProvider.get()
            val issueState = appGraph.issueStateProvider.get()
            // The activity graph must be an ActivityGraph, or this cast throws before any
            // dependency is fetched.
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
            // A new AppDispatchers is built on every create call instead of being taken from a
            // graph.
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
        else -> {
            val application = first as Context
            // Resolving through the application context lets any Context be passed, such as an
            // Activity.
            val coreServices = (EntryPoints.get(
                Contexts.getApplication(application.applicationContext),
                LaunchEntryPoint::class.java
            ) as AppGraph).root
            LaunchViewModel(LaunchDependencies(coreServices))
        }
    } as T

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Delegates the CreationExtras variant to createViewModel and casts its result to T
        // without checking it.
        return createViewModel(this, modelClass, extras) as T
    }
}
