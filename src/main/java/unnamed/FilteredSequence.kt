package unnamed

/**
 * A sequence which filters ([kind] 0) or transforms ([kind] 1) [source] with [function],
 * or otherwise generates elements from an initial value.
 */
internal class FilteredSequence : Sequence<Any?> {
    val kind: Int
    val source: Any
    val function: (Any?) -> Any?

    constructor(sequence: Sequence<Any?>, function: (Any?) -> Any?, kind: Int) {
        this.kind = kind
        source = sequence
        this.function = function
    }

    /**
     * The generator form fixes kind to 2 and stores the initial-value supplier as the source.
     */
    constructor(getNextValue: (Any?) -> Any?, getInitialValue: () -> Any?) {
        kind = 2
        source = getInitialValue
        function = getNextValue
    }

    /**
     * Any kind other than 0 or 1 falls back to the generator iterator.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> FilteringSequenceIterator(this)
        1 -> TransformingSequenceIterator(this)
        else -> GeneratorIterator(this)
    }
}
