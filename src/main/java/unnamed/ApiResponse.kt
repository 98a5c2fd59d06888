package unnamed

/**
 * The outcome of a remote call: its status and error fields, and the payload when there is one.
 */
class ApiResponse<out T>(
    val isSuccessful: Boolean,
    val isNetworkError: Boolean,
    val error: Throwable?,
    val errorMessage: String?,
    val errorCode: Int?,
    val data: T?,
)
