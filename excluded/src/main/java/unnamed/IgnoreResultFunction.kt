package unnamed

/** No-op callback that ignores its argument. */
object IgnoreResultFunction : (IgnoredValue) -> Unit {
    /**
     * Does nothing on purpose, for places that need a callback.
     */
    override fun invoke(p1: IgnoredValue) {
    }

}
