package unnamed

/** Releases the resources handed to it. */
interface Releaser {
    fun release(o: Any)
}
