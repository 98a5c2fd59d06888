package unnamed

import androidx.compose.runtime.snapshots.StateRecord as Copyable

/**
 * A [Copyable] wrapper around mutable [Int] value.
 */
class MutableIntValue(
    var value: Int
) : Copyable() {
    /**
     * Fails with ClassCastException if the source is any other Copyable type.
     */
    override fun assign(value: Copyable) {
        this.value = (value as MutableIntValue).value
    }

    override fun create(): Copyable = MutableIntValue(value)
}
