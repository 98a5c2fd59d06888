package unnamed

/** A content API call that got its response (which may still carry GraphQL errors). */
data class SuccessOutcome<out T>(val value: T) : ApiOutcome<T> {
    override fun valueOrNull(): T = value
}
