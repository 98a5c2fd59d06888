package unnamed

/** Told once a connector has stored the signed-in account holder. */
fun interface SessionStore {
    operator fun invoke()
}
