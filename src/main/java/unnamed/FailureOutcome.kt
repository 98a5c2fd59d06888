package unnamed

/**
 * The result of a query that threw instead of answering.
 */
data class FailureOutcome(val exception: Exception) : ApiOutcome<Nothing> {
    override fun valueOrNull(): Nothing? = null
}
