package unnamed

/** What a content API call gives back: its response ([SuccessOutcome]) or what stopped it ([FailureOutcome]). */
sealed interface ApiOutcome<out T> {
    fun valueOrNull(): T?
}
