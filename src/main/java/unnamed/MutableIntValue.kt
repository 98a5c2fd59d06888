package unnamed

import androidx.compose.runtime.snapshots.StateRecord

/**
 * A [StateRecord] wrapper around mutable [Int] value.
 */
class MutableIntValue(
    var value: Int
) : StateRecord() {
    /**
     * Fails with ClassCastException if the source is any other StateRecord type.
     */
    override fun assign(value: StateRecord) {
        this.value = (value as MutableIntValue).value
    }

    override fun create(): StateRecord = MutableIntValue(value)
}
