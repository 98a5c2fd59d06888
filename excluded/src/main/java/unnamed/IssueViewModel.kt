package unnamed
import androidx.lifecycle.LiveData
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.asFlow

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.telsanex.bliss.helpers.IssueHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job

class IssueViewModel(
    issue: Issue,
    dataService: DataService,
    mapper: ContentSync,
    apiService: ApiService,
    issueHelper: IssueHelper,
    coverHelper: IssueUrlBuilder,
    readerTrackerFactory: ReaderTrackerFactory,
    magazineRepository: MagazineRepository2,
    shareMagContentHelper: ShareContentHelper,
    pageLoaderFactory: CompositeHelper,
    networkInfo: ConnectionChecker,
    accountHelper: AccountHelper
) : ViewModel(), TrackerProvider {

    /**
     * Constructor arguments are kept as public properties so the coroutines and flows built in
     * init can read them from this instance.
     */
    val issue = issue
    val mapper = mapper
    val apiService = apiService
    val issueHelper = issueHelper
    val coverHelper = coverHelper
    val magazineRepository = magazineRepository
    val pageLoaderFactory = pageLoaderFactory
    val networkInfo = networkInfo
    val accountHelper = accountHelper
    val plOrigin: PageOrigin = PageOrigin.ISSUE

    /**
     * Assigned later, outside the constructor; null until a load has started.
     */
    var pdfSubscription: Job? = null
    var pdfLoader: PageLoader? = null
    var linksLoader: PageLoader? = null
    var linksLoaded = false
    var doublePageMode = false
    val loadDataErrorLiveData: MutableLiveData<Any?> =
        MutableLiveData<Any?>(
            EmptyFlows.EMPTY
        )
    val loadDataError: MutableLiveData<Any?> = loadDataErrorLiveData
    val loadLinksErrorLiveData: MutableLiveData<Any?>
    val loadLinksError: MutableLiveData<Any?>
    val readerTrackerLiveData: LiveData<*>
    val readerTracker: ReaderTrackerImpl
    val pdfPagesLiveData: LiveData<*>
    val pagesLiveData: LiveData<*>
    var pdfTokenSubscription: Job? = null
    val filteredDownloadStateLiveData: CombinedFlow
    val downloadStateOrErrorLiveData: CombinedFlow

    init {
        // Observes the issue by id; feeds the PDF page state together with the download rows.
        val issueLiveData: DataFlow = dataService.issues.observeIssue(issue.id)
        loadLinksErrorLiveData = MutableLiveData<Any?>()
        loadLinksError = loadLinksErrorLiveData
        val issueStore = dataService.issues
        // Reads the issue row on the store's IO dispatcher and emits null when no row matches the
        // id.
        val issueFlow: DataFlow = (issueStore.database as AppDatabase).issueQueries.selectById(issue.id).asFlow().mapToOneOrNull(issueStore.dispatchers.io)
        val issuePages = MappedFlow(issueFlow, 17)
        val downloadStore = dataService.downloads
        val downloadStateLiveData: DataFlow = downloadStore.selectByIssue(issue.id).asFlow().mapToList(downloadStore.dispatchers.io)
        // This mapped observable is created but not kept in any property.
        MappedFlow(downloadStateLiveData, 22).asLiveData()
        readerTrackerLiveData = MappedFlow(downloadStateLiveData, 23).asLiveData()
        // The tracker is bound to this issue id and to the ISSUE origin, so every event it sends
        // is attributed to this screen.
        readerTracker = ReaderTrackerImpl(
            readerTrackerFactory.context as Context,
            readerTrackerFactory.analytics as AnalyticsClient,
            issue.id,
            readerTrackerFactory.settings as TrackingSettings,
            plOrigin
        )
        pdfPagesLiveData = (
            StateFlowBase.of(
                issueLiveData,
                downloadStateLiveData,
                PageLoadingCoroutine(
                    1,
                    this,
                    null
                )
            )
        ).asLiveData()
        val pageStates: CombinedFlow = StateFlowBase.of(
            downloadStateLiveData,
            issuePages,
            PageLoadingCoroutine(0, this, null)
        )
        val trackedPages = IssueMappedFlow(issuePages, this, 0)
        pagesLiveData = IssueMappedFlow(issuePages, this, 1).asLiveData()
        // A fresh instance always has no job here, so the issue load is launched exactly once per
        // view model.
        if (pdfTokenSubscription == null) {
            pdfTokenSubscription = CoroutineLauncher.launch(
                viewModelScope,
                null,
                0,
                IssueLoadingCoroutine(this, issue, null),
                3
            )
        }
        // Runs in the view model scope, so clearing the view model cancels it.
        CoroutineLauncher.launch(viewModelScope, null, 0, InitialLoadCoroutine(this, null), 3)
        filteredDownloadStateLiveData = StateFlowBase.of(
            MappedFlow(downloadStateLiveData, 18),
            MappedFlow(trackedPages, 19),
            PageLoadingCoroutine(3, this, null)
        )
        // Combines the download rows with the page states so a consumer gets either a download
        // state or an error from one flow.
        downloadStateOrErrorLiveData = StateFlowBase.of(
            MappedFlow(downloadStateLiveData, 20),
            MappedFlow(pageStates, 21),
            PageLoadingCoroutine(2, this, null)
        )
    }

    override fun tracker(): ReaderTracker {
        return readerTracker
    }

    /**
     * Cancels both loaders, drops and cancels this issue's job held by the helper, then releases
     * the tracker; the loaders may still be null.
     */
    override fun onCleared() {
        linksLoader?.cancelAll()
        pdfLoader?.cancelAll()
        issueHelper.issueJobs.remove(issue.id)?.cancel(null)
        readerTracker.release()
    }
}
