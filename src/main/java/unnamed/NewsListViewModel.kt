package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.telsanex.data.model.news.Category
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * The news of one category tab (NewsListFragment, its "category" argument): the edito news, the
 * latest news and the most read news, each read from the feed database (section types 1, 0 and 2,
 * as CategoryFeedSource reads them), and their refresh through the news repository, which stores
 * what it fetches in that database.
 */
class NewsListViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val repository: CommentApi,
    feed: FeedDatabase,
) : AndroidViewModel(application) {

    /** What the fragment's factory builds: the application's component hands the repositories. */
    constructor(application: Application, handle: SavedStateHandle) :
        this(application, handle, EntryPointAccessors.fromApplication(application, AppComponent::class.java))

    private constructor(application: Application, handle: SavedStateHandle, component: AppComponent) : this(
        application,
        handle,
        component.contentProvider.get() as CommentApi,
        component.ratingProvider.get() as FeedDatabase,
    )

    val category: Category = requireNotNull(handle.get<Category>("category")) { "NewsListFragment needs its category" }

    val isHome: Boolean get() = category.isHome()

    val editoItems = feed.observeArticles(category, 1, 0).asLiveData()

    val topItems = feed.observeArticles(category, 0, 0).asLiveData()

    val bottomItems = feed.observeArticles(category, 2, 0).asLiveData()

    private val state = MutableLiveData<ViewEventState>()

    /** The refresh: running (ViewEventRefresh), done (ViewEventSuccess) or failed. */
    val uiState: LiveData<ViewEventState> get() = state

    init {
        refresh()
    }

    /** Fetches the category's news blocks again; the lists follow from the feed database. */
    fun refresh() {
        viewModelScope.launch {
            state.value = ViewEventRefresh
            val response = repository.refreshNewsByCategory(category, MAX_NEWS)
            state.value = when {
                response.isSuccessful -> ViewEventSuccess(response.data)
                response.isNetworkError -> ViewEventOffline()
                else -> PageException(response.error, response.errorMessage, response.errorCode)
            }
        }
    }

    companion object {
        /** How many news each block asks for. */
        const val MAX_NEWS = 20
    }
}
