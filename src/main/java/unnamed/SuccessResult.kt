package unnamed

/** An account operation that succeeded, with what it returned. */
class SuccessResult(@JvmField val data: Any?) : UiResult() {
    override val success: Boolean
        get() = true
}
