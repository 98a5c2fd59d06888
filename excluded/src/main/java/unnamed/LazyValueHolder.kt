package unnamed

/**
 * A [ValueState] whose value is produced lazily on first access.
 */
class LazyValueHolder(valueProducer: () -> Any?) : ValueState {
    @JvmField
    val current: Lazy<Any?> = LazyValues.create(valueProducer)

    /**
     * Nothing is stored here; each read asks current.
     */
    override fun getValue(): Any? {
        return current.getValue()
    }
}
