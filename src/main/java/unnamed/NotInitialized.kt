package unnamed

/** The failure of a send before init: nothing is queued until the tracker has an account. */
object NotInitialized : IllegalStateException("The tracker is not initialized")
