package unnamed

/** The check the input adapters run on a value before writing it. */
object InputValues {
    fun verify(value: Any?) {
        checkNotNull(value) { "value" }
    }
}
