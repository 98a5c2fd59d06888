package unnamed

/**
 * A [Copyable] wrapper around mutable [Int] value.
 */
class MutableIntValue(
    var value: Int
) : Copyable() {
    /**
     * Fails with ClassCastException if the source is any other Copyable type.
     */
    override fun copyFrom(value: Copyable) {
        this.value = (value as MutableIntValue).value
    }

    override fun copy(): Copyable = MutableIntValue(value)
}
