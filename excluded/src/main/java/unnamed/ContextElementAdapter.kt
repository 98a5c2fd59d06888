package unnamed

/**
 * Chain element that hands itself to fold operations and uses the default chaining behaviour.
 */
class ContextElementAdapter(
    val value: ElementValue,
    val variant: Int
) : ChainElement {
    override fun then(other: ElementChain): ElementChain =
        super.then(other)

    /**
     * Both branches pass this element once to the operation, so variant does not change the
     * result.
     */
    override fun <R> foldIn(initial: R, operation: (R, ChainElement) -> R): R =
        when (variant) {
            0 -> operation(initial, this)
            else -> operation(initial, this)
        }

    override fun all(predicate: (ChainElement) -> Boolean): Boolean =
        super.all(predicate)
}
