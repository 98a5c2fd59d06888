package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneNotNull
import app.cash.sqldelight.db.SqlCursor
import com.telsanex.bliss.helpers.IssueHelper
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The model of the magazine screen (MagFragment): the issue it shows, read from the catalogue that
 * the kiosk syncs, the newest other issues (IssueSelectQuery's listing 1), and the screen's
 * download, library and reader actions on the issue.
 */
class MagazineViewModel(
    private val catalog: MagazineRepository2,
    private val issueHelper: IssueHelper,
    private val favorites: IssueStateHandler,
) : ViewModel() {

    private val issueData = MutableLiveData<Magazine>()
    val issue: LiveData<Magazine> = issueData

    private val loadingData = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingData

    private val lastIssuesData = MutableLiveData<List<IssueData>>()
    val lastIssues: LiveData<List<IssueData>> = lastIssuesData

    /** Reads the issue and the newest others; an issue that the catalogue lacks leaves [issue] unset. */
    suspend fun loadMagazine(issueId: String) {
        loadingData.value = true
        val queries = catalog.database.issueQueries
        val magazine = withContext(catalog.appDispatcher.io) { catalog.getMagazine(issueId) }
        @Suppress("UNCHECKED_CAST")
        val others = withContext(catalog.appDispatcher.io) {
            IssueSelectQuery(queries, issueId, LAST_ISSUES, { lastIssue(queries, it) }, 1).executeAsList() as List<IssueData>
        }
        magazine?.let { issueData.value = it }
        lastIssuesData.value = others
        loadingData.value = false
    }

    /** The issue with its stored right (IssueQuery's with-right statement), read again as either changes. */
    fun issueWithRight(issueId: String): LiveData<IssueWithRight> {
        val queries = catalog.database.issueQueries
        val rowMapper = RowMapper(ItemFactoryFunction(catalog), queries, 1)
        return IssueQuery(queries, issueId, { rowMapper.mapRow(it)!! }, 4).asFlow().mapToOneNotNull(catalog.appDispatcher.io).map { it as IssueWithRight }.asLiveData()
    }

    /** Starts the issue's download, unless one already runs. */
    fun download() {
        issue.value?.let { issueHelper.scheduleIssueDownload(it) }
    }

    /** Adds the issue to the user's library, or takes it out when it is there. */
    fun addToLibrary() {
        val magazine = issue.value ?: return
        val toggled = magazine.copy(bookmarked = !magazine.bookmarked)
        viewModelScope.launch {
            favorites.save(toggled)
            issueData.value = toggled
        }
    }

    /**
     * Records the issue's last access as the reader opens it, at its last page seen as stored (a
     * reader opened from this screen before has stored its page since [issue] was read).
     */
    suspend fun onReaderOpened() {
        val id = issue.value?.id ?: return
        val page = withContext(catalog.appDispatcher.io) { catalog.getMagazine(id) }?.lastSeenPage ?: 0
        catalog.syncMagazinePageDataAsync(page, IssuePagePosition(id, page))
    }

    /** One row of listing 1: id, cover, title name, title id, number, release date, format ratio, free, product, periodicity, favourite. */
    private fun lastIssue(queries: IssueTableQueries, cursor: SqlCursor): IssueData {
        val date = cursor.getString(5)?.let { (queries.adapters as Issue.Adapter).releaseDateAdapter.decode(it) }
        return IssueData(
            id = cursor.getString(0)!!, brandName = null, brandImage = null, brandDescription = null,
            releaseDate = date, cover = cursor.getString(1), formatRatio = cursor.getDouble(6)!!.toFloat(),
            isFree = cursor.getBoolean(7)!!, storeProductId = cursor.getString(8), periodicity = cursor.getString(9),
            favorite = cursor.getBoolean(10)!!, titleId = cursor.getString(3), title = cursor.getString(2),
            number = cursor.getLong(4)!!.toInt(),
        )
    }

    private companion object {
        /** As many other issues as the kiosk home shows per title (R.integer.kiosk_home_display_number). */
        const val LAST_ISSUES = 6L
    }
}
