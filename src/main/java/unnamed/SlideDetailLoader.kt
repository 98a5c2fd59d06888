/*
 * Fetches a slideshow by key, index or title and publishes the result to the view model's state.
 * The state goes to refresh while loading, then to success with the content or to a PageException.
 */
package unnamed

class SlideDetailLoader(private val key: String?, private val index: Int?, private val title: String?, private val repository: SlideshowViewModel) {
    suspend fun load() {
        // One non-null parameter is enough; when all three are null, it fails without making a
        // request.
        if (null == key && null == index && null == title) {
            repository.state.value =
                PageException(null, "At least one of the parameters mus not be null")
            return
        }
        repository.state.value = ViewEventRefresh
        runCatching {
            ((repository.slideshowRepository as ShareHelper).remoteRepository as ApiContentRepository).getSlideshow(key, index, title)
        }.fold(
            onSuccess = {
                repository.state.value =
                    it.content.takeIf { content -> null != content }
                        ?.let { content -> ViewEventSuccess(content) }
                        ?: PageException(IllegalStateException(), "Missing content")
            },
            onFailure = {
                repository.state.value = PageException(it, "slideDetail")
            })
    }
}
