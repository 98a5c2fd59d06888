package unnamed

/** No-op callback that ignores its argument. */
object IgnoreResultFunction : (Any?) -> Unit {
    /**
     * Does nothing on purpose, for places that need a callback.
     */
    override fun invoke(p1: Any?) {
    }

}
