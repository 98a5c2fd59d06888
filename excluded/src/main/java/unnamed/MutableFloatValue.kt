package unnamed

/** A mutable `Float` value. */
public class MutableFloatValue(public var value: Float) : Copyable() {
    /**
     * Expects another MutableFloatValue; any other Copyable makes the cast throw.
     */
    override fun copyFrom(value: Copyable) {
        this.value = (value as MutableFloatValue).value
    }

    override fun copy(): Copyable {
        return MutableFloatValue(value)
    }
}
