package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.cash.sqldelight.db.SqlCursor
import com.telsanex.data.model.news.Tag
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.withContext

/**
 * The news detail of NewsDetailFragment: the news of its "id" argument (or, for a link, of its
 * "path" on the website, whose fetch answers the news's id), fetched through the news
 * repository (which stores it in the feed database) and read back from the feed database with its
 * tags and videos, so that a stored news still shows when the fetch fails.
 */
class NewsDetailViewModel(
    application: Application,
    private val handle: SavedStateHandle,
    private val repository: CommentApi,
    private val feed: FeedDatabase,
) : AndroidViewModel(application) {

    /** What the fragment's default factory builds: the application's component hands the repositories. */
    constructor(application: Application, handle: SavedStateHandle) :
        this(application, handle, EntryPointAccessors.fromApplication(application, AppComponent::class.java))

    private constructor(application: Application, handle: SavedStateHandle, component: AppComponent) : this(
        application,
        handle,
        component.contentProvider.get() as CommentApi,
        component.ratingProvider.get() as FeedDatabase,
    )

    private val news = MutableLiveData<NewsDetailResponse>()
    private val viewState = MutableLiveData<ViewEventState>()
    private val events = MutableLiveData<ViewEventState>()

    /** The loaded news; its detail is null while no stored news was found. */
    val state: LiveData<NewsDetailResponse> get() = news

    /** The load: running (ViewEventRefresh), done (ViewEventSuccess with the news) or failed. */
    val detailViewState: LiveData<ViewEventState> get() = viewState

    /** A failed fetch, to be reported once (getContentIfNotHandled), even when a stored news shows. */
    val eventState: LiveData<ViewEventState> get() = events

    /** The id of the news shown, once known. */
    private var apiId: String? = handle.get<String>("id")

    suspend fun loadNewsDetails() {
        viewState.value = ViewEventRefresh
        val path = handle.get<String>("path")
        val response = if (apiId != null || path != null) repository.fetchNewsDetail(apiId, null, null, path) else null
        apiId = apiId ?: response?.data?.id
        val failure = when {
            response == null -> PageException(null, "no news id")
            response.isSuccessful -> null
            response.isNetworkError -> ViewEventOffline()
            else -> PageException(response.error, response.errorMessage, response.errorCode)
        }
        val detail = apiId?.let { withContext(feed.appDispatchers.io) { readDetail(it) } }
        if (failure != null) events.value = failure
        news.value = NewsDetailResponse(detail)
        // Without a stored news the screen has nothing to show, even after a fetch that answered.
        viewState.value = if (detail != null) ViewEventSuccess(news.value) else failure ?: PageException(null, "news $apiId not stored")
    }

    /** Reads the stored news again, so the screen follows a change of it such as a bookmark toggle. */
    suspend fun readStoredDetail() {
        val apiId = apiId ?: return
        news.value = NewsDetailResponse(withContext(feed.appDispatchers.io) { readDetail(apiId) })
    }

    private fun readDetail(apiId: String): NewsDetail? {
        val content = feed.newsContent(apiId) ?: return null
        val database = feed.database
        @Suppress("UNCHECKED_CAST")
        val tags = SqlSelectQuery(database.newsQueries, apiId) { cursor: SqlCursor -> Tag(cursor.getString(0), cursor.getString(1)) }
            .executeAsList() as List<Tag>
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        val videos = SqlSelectQuery(
            database.videoQueries,
            apiId,
            CursorMapper(
                { provider: String, providerId: String?, title: String? -> NewsVideo(providerId!!, provider, title) }
                    as kotlin.jvm.functions.Function3<String, String?, String?, Any?>,
                0,
            ),
        ).executeAsList() as List<NewsVideo>
        return NewsDetail(content, tags, videos)
    }
}
