package unnamed

/** The failure of a second init: the tracker keeps the account it was first started with. */
object AlreadyInitialized : IllegalStateException("The tracker is already initialized")
