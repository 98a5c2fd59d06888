package unnamed

/** State of the rights request: nothing running, running, or failed with a message. */
sealed class ReadyState {
    object Inactive : ReadyState()

    object Loading : ReadyState()

    data class Error(val message: String, val cause: Throwable? = null) : ReadyState()
}
