package unnamed

import androidx.compose.runtime.snapshots.StateRecord

/** A mutable `Float` value. */
public class MutableFloatValue(public var value: Float) : StateRecord() {
    /**
     * Expects another MutableFloatValue; any other StateRecord makes the cast throw.
     */
    override fun assign(value: StateRecord) {
        this.value = (value as MutableFloatValue).value
    }

    override fun create(): StateRecord {
        return MutableFloatValue(value)
    }
}
