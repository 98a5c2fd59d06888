package unnamed

import androidx.compose.runtime.snapshots.StateRecord as Copyable

/** A mutable `Float` value. */
public class MutableFloatValue(public var value: Float) : Copyable() {
    /**
     * Expects another MutableFloatValue; any other Copyable makes the cast throw.
     */
    override fun assign(value: Copyable) {
        this.value = (value as MutableFloatValue).value
    }

    override fun create(): Copyable {
        return MutableFloatValue(value)
    }
}
