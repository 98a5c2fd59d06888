package unnamed

/** A result that stays pending until it is delivered as a success or with an error. */
interface PendingResult {
    fun isPending(): Boolean

    fun setSuccessful(successful: Boolean)

    fun setError(error: Throwable?)
}
