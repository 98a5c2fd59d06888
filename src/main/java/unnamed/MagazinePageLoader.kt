/*
 * Loads one magazine page and publishes progress through a state flow: refreshing first, then
 * either ready content or an error. fetchPage asks the repository for the page and, on success,
 * uses a cached page file in place of the fetched content when one is found. Callers observe state
 * and may set forceRefresh before calling fetchPage.
 */
package unnamed
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient

class MagazinePageLoader(
    private val fsHelper: FileCacheManager,
    val storageHelper: IssueStore,
    val okHttpClient: OkHttpClient,
    private val networkInfo: ConnectionChecker,
    private val appDispatchers: AppDispatchers,
    private val pageRepository: PageLoaderContract,
    private val magazine: Magazine,
    private val page: PageInfo
) {
    /**
     * Holds EmptyFlows until fetchPage first runs.
     */
    private val _state = MutableStateFlow<ViewEventState>(EmptyFlows)
    val state: StateFlow<ViewEventState> = _state

    /**
     * Read by the next fetchPage call and passed to the repository.
     */
    var forceRefresh: Boolean = false

    suspend fun fetchPage() {
        // Refreshing is published before the repository call, so observers see it even when the
        // call fails.
        _state.value = ViewEventRefresh
        // The repository hands the page's source, or throws when it has none (no token, no url).
        val result: PageOutcome = runCatching { pageRepository.resolvePage(magazine, page, forceRefresh) }
            .onFailure { if (it is CancellationException) throw it }
            .fold({ PageSuccess(PageContent.from(it)) }, ::PageFailure)

        // Cancellation is rethrown above, so only other failures reach the PageFailure branch,
        // with the exception as its error.
        when (result) {
            is PageSuccess -> {
                // Process success result
                val magazineId = magazine.id
                // The flow emits exactly one value, which collect writes into state.
                flow<ViewEventState> {
                    val pageFileState: FileState = fsHelper.resolveCachedPageFile(page, magazineId)

                    // A found cached file is decoded through getOrFallbackEmpty; any other file
                    // state uses the content just fetched.
                    val cacheResult = when (pageFileState) {
                        is FileFound -> fsHelper.decodeCachedPage(pageFileState, page, magazineId)
                            .getOrFallbackEmpty()

                        else -> result.data
                    }

                    // The file state is emitted together with the content, whichever source the
                    // content came from.
                    emit(
                        value = PageContentReady(
                            cacheResult.image,
                            cacheResult.text,
                            pageFileState,
                            quality = cacheResult.quality
                        )
                    )
                }.collect { _state.value = it }
            }

            is PageFailure -> {
                // Process failure result
                _state.value = PageException(result.error, result.error.message)
            }
        }
    }
}
