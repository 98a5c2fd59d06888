/*
 * Backs the issue reader by building LiveData and flows from the repository's issue data and from
 * SQLDelight rows for the issue's pages and its stored record. These feed the table of contents,
 * pager state, thumbnails, and the single- and double-page lists. All wiring happens in init,
 * which also launches the token loader and the initial load in viewModelScope. The page-mode jobs
 * are lazy and collect nothing until the reader starts one. startTracking and stopTracking must be
 * called in pairs to accumulate reading time. onCleared cancels the loaders and the issue's job,
 * then flushes the tracker.
 */
package unnamed
import androidx.lifecycle.LiveData
import app.cash.sqldelight.coroutines.mapToOneOrNull
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.asFlow

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.telsanex.bliss.data.model.ArticlePage
import com.telsanex.bliss.helpers.IssueHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import androidx.lifecycle.map
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class IssueViewModel(
    issue: Issue,
    dataService: DataService,
    mapper: ContentSync,
    apiService: ApiService,
    issueHelper: IssueHelper,
    coverHelper: IssueUrlBuilder,
    readerTrackerFactory: ReaderTrackerFactory,
    magazineRepository: MagazineRepository2,
    shareMagContentHelper: ShareMagContentHelper,
    pageLoaderFactory: CompositeHelper,
    networkInfo: ConnectionChecker,
    accountHelper: AccountHelper
) : ViewModel(), TrackerProvider, ReadingTracker {

    val issue = issue
    val dataService = dataService
    val mapper = mapper
    val apiService = apiService
    val issueHelper = issueHelper
    val coverHelper = coverHelper
    val magazineRepository = magazineRepository
    val pageLoaderFactory = pageLoaderFactory
    val networkInfo = networkInfo
    val accountHelper = accountHelper
    val plOrigin: PageOrigin = PageOrigin.ISSUE

    var pdfSubscription: Job? = null
    var pdfLoader: PageLoader? = null
    var linksLoader: PageLoader? = null
    var linksLoaded = false
    var doublePageMode = false
    /**
     * Starts out holding EmptyFlows.EMPTY rather than null. loadDataError is the same object under
     * a second name.
     */
    val loadDataErrorLiveData: MutableLiveData<Any?> =
        MutableLiveData<Any?>(
            EmptyFlows.EMPTY
        )
    val loadDataError: MutableLiveData<Any?> = loadDataErrorLiveData
    val loadLinksErrorLiveData: MutableLiveData<Any?>
    val loadLinksError: MutableLiveData<Any?>
    val readerTrackerLiveData: LiveData<*>
    val readerTracker: ReaderTrackerImpl
    val pdfPagesLiveData: LiveData<Any?>
    val thumbnails: LiveData<Any?>
    var pdfTokenSubscription: Job? = null
    val singlePages: Flow<Any?>
    val doublePages: Flow<Any?>
    val issueFlow: Flow<Any?>
    // Each article of the table of contents in the article pager's order, with the one-based page
    // it starts on.
    val pageData: LiveData<List<Map.Entry<ArticlePage, Int>>>

    init {
        // This issue-data flow is shared by pageData and pdfPagesLiveData.
        val issueLiveData: Flow<Any?> = dataService.issueRepository.observeIssueData(issue.id)
        // A null row gives an empty list. A summary entry with pages [5, 6] and two articles
        // yields two entries, both mapped to 5. An entry with no pages maps its articles to 0.
        pageData = issueLiveData.map { row ->
            (row as IssueData2?)?.summary.orEmpty().flatMap { info -> info.articles.map { java.util.AbstractMap.SimpleEntry(it, info.pages.firstOrNull() ?: 0) } }
        }.asLiveData()
        loadLinksErrorLiveData = MutableLiveData<Any?>()
        loadLinksError = loadLinksErrorLiveData
        val issueStore = dataService.issueStore
        // The issue's page rows (issuePage), read again on the store's IO dispatcher each time they
        // change.
        issueFlow = SqlSelectQuery(issueStore.database.issuePageQueries, issue.id) { cursor ->
            IssuePage(cursor.getLong(1)!!.toInt(), cursor.getLong(4)!!, cursor.getString(0)!!, cursor.getString(2)!!, cursor.getBoolean(3)!!)
        }.asFlow().mapToList(issueStore.dispatchers.io)
        // issuePages feeds pageStates, trackedPages and thumbnails.
        val issuePages = MappedFlow(issueFlow, 17)
        // Reads the issue row with its stored right (IssueQuery's with-right statement, as
        // IssueHelper.fetchApiToken does) and emits null when no row matches the id.
        val issueRows = RowMapper(ItemFactoryFunction(dataService.catalog), issueStore.database.issueQueries, 1)
        // The stored issue row, or null, drives pdfPagesLiveData, pageStates,
        // readerTrackerLiveData and both page lists. mapRow returning null for a present row
        // throws.
        val downloadStateLiveData: Flow<Any?> = IssueQuery(issueStore.database.issueQueries, issue.id, { issueRows.mapRow(it)!! }, 4).asFlow().mapToOneOrNull(issueStore.dispatchers.io)
        MappedFlow(downloadStateLiveData, 22).asLiveData()
        readerTrackerLiveData = MappedFlow(downloadStateLiveData, 23).asLiveData()
        // Each component of the factory is cast to the type the tracker needs, so a component of
        // another type fails here with ClassCastException.
        readerTracker = ReaderTrackerImpl(
            readerTrackerFactory.first as Context,
            readerTrackerFactory.second as ClientInfo,
            issue.id,
            readerTrackerFactory.third as ReaderEventQueue,
            plOrigin
        )
        // combine waits until the issue data and the stored row have each emitted once. After that
        // it recomputes on every change of either.
        pdfPagesLiveData = (
            combine(
                issueLiveData,
                downloadStateLiveData,
                PageLoadingCoroutine(
                    1,
                    this
                )::invoke
            )
        ).asLiveData()
        // Only doublePages consumes these page states.
        val pageStates: Flow<Any?> = combine(
            downloadStateLiveData,
            issuePages,
            PageLoadingCoroutine(0, this)::invoke
        )
        // trackedPages and thumbnails each collect issuePages on their own, through separate
        // ThumbnailMapper modes.
        val trackedPages = flow<Any?> { issuePages.collect(ThumbnailMapper(this, this@IssueViewModel, 0)) }
        thumbnails = flow<Any?> { issuePages.collect(ThumbnailMapper(this, this@IssueViewModel, 1)) }.asLiveData()
        if (pdfTokenSubscription == null) {
            pdfTokenSubscription = viewModelScope.launch { ElisaTokenLoader(this@IssueViewModel, issue).load() }
        }
        // Launched in viewModelScope, so it is cancelled when the view model is cleared.
        CoroutineLauncher.launch(viewModelScope, null, 0, InitialLoadCoroutine(this, null), 3)
        // Both page lists cast the combined value to IssuePages. Any other result fails with
        // ClassCastException when collected.
        singlePages = combine(
            MappedFlow(downloadStateLiveData, 18),
            MappedFlow(trackedPages, 19),
            PageLoadingCoroutine(3, this)::invoke
        ).map { ReaderPages((it as IssuePages).pages as List<PageInfo>, it.magazine) }
        doublePages = combine(
            MappedFlow(downloadStateLiveData, 20),
            MappedFlow(pageStates, 21),
            PageLoadingCoroutine(2, this)::invoke
        ).map { ReaderPages((it as IssuePages).pages as List<PageInfo>, it.magazine) }
    }

    // The issue as the reader shows it (bookmark, cover, page ratio, resume page) and its table of
    // contents, both from the issue's article pages.
    val pagerState: LiveData<Magazine> = pdfPagesLiveData.map { (it as IssuePages).magazine }
    /**
     * events and pagerState both read from pdfPagesLiveData, so they update together.
     */
    val events: LiveData<List<Any>> = pdfPagesLiveData.map { (it as IssuePages).pages }

    // Started by the reader for its page mode only; each keeps that mode's page loader fed.
    val doublePageJob: Job? = viewModelScope.launch(start = CoroutineStart.LAZY) { doublePages.collect {} }
    val singlePageJob: Job? = viewModelScope.launch(start = CoroutineStart.LAZY) { singlePages.collect {} }

    /**
     * Stamps the start of a reading interval. stopTracking adds the time since this stamp.
     */
    override fun startTracking() {
        readerTracker.startTime = System.currentTimeMillis()
    }

    override fun stopTracking() {
        // Starting at 1000 ms and stopping at 4000 ms adds 3000. A second stop without a new start
        // adds again from the same stamp.
        readerTracker.pendingDuration += System.currentTimeMillis() - readerTracker.startTime
    }

    override fun tracker(): ReaderTracker {
        return readerTracker
    }

    override fun onCleared() {
        linksLoader?.cancelAll()
        pdfLoader?.cancelAll()
        // Removing the entry and cancelling it means a later lookup of this issue's id in
        // issueJobs does not find the cancelled job.
        issueHelper.issueJobs.remove(issue.id)?.cancel(null)
        // Flushed after the loaders are cancelled, so the tracker's accumulated duration is
        // written out once on teardown.
        readerTracker.flushPendingEvent()
    }
}
