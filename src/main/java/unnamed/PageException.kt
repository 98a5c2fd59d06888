package unnamed

/** A load that failed, with its cause or its HTTP status code, and a message for the log. */
class PageException(val cause: Throwable?, val message: String?, val code: Int?) : ViewEventState() {
    constructor(cause: Throwable?, message: String?) : this(cause, message, null)

    constructor(code: Int, message: String?) : this(null, message, code)

    override val isError: Boolean
        get() = true
}
