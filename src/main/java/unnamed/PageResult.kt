package unnamed

/**
 * The outcome of one content request: whether it succeeded, whether it came from the cache, the
 * error's code and message when it failed, the id of the loaded item and its data.
 */
data class PageResult<out T>(
    val isSuccess: Boolean,
    val isFromCache: Boolean,
    val code: Int?,
    val message: String?,
    val id: String?,
    val data: T?,
)
