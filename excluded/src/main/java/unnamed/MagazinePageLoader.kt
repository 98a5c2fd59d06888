package unnamed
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
    private val _state = MutableErrorStateFlow(EmptyFlows)
    val state: ErrorStateFlow = _state

    /**
     * Passed to resolvePage on every fetch until changed.
     */
    var forceRefresh: Boolean = false

    suspend fun fetchPage() {
        // Set before the repository call, so observers see a refresh until a page or error state
        // replaces it.
        _state.value = ViewEventRefresh
        val result: PageOutcome = pageRepository.resolvePage(magazine, page, forceRefresh)

        when (result) {
            is PageSuccess -> {
                // Process success result
                val magazineId = magazine.id
                flow<ViewEventState> {
                    val pageFileState: FileState = fsHelper.resolveCachedPageFile(page, magazineId)

                    // A cached page file takes priority; otherwise the repository's result data is
                    // shown. The file state is emitted either way.
                    val cacheResult = when (pageFileState) {
                        is FileFound -> fsHelper.decodeCachedPage(pageFileState, page, magazineId)
                            .getOrFallbackEmpty()

                        else -> result.data
                    }

                    emit(
                        value = PageContentReady(
                            cacheResult.image,
                            cacheResult.text,
                            pageFileState,
                            quality = cacheResult.quality
                        )
                    )
                }.collectFlow { _state.value = it }
            }

            is PageFailure -> {
                // Process failure result
                _state.value = PageErrorState(result)
            }
        }
    }
}
